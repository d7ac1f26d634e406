/*
 * Dialog button listener whose click does nothing; it holds the activity but never reads it, so
 * the button it is attached to has no action of its own.
 */
package unnamed;

import android.content.DialogInterface;

import mango.tunes.activities.MediaSelectFragmentActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener
{
	final MediaSelectFragmentActivity   activity;

	public NoOpDialogListener(MediaSelectFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{

	}
}
