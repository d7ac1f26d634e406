/*
 * Dialog button listener that hands its stored activity and cursor to
 * MediaSelectFragmentActivity.handleCursor when a button is pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.database.Cursor;

import mango.tunes.activities.MediaSelectFragmentActivity;

public class CursorConfirmListener implements DialogInterface.OnClickListener
{
	final MediaSelectFragmentActivity   activity;

	 private final Cursor cursor;

	 public CursorConfirmListener(MediaSelectFragmentActivity activity, Cursor cursor)
	 {
		 this.activity=activity;
		 this.cursor= cursor;
	 }

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The which argument is ignored, so every button this listener is attached to has the same
		// effect.
		MediaSelectFragmentActivity.handleCursor(activity, cursor);
	}
}
