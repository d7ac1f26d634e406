/*
 * Dialog button listener that closes the given MediaSelectFragmentActivity, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import mango.tunes.activities.MediaSelectFragmentActivity;

public class FinishDialogListener implements DialogInterface.OnClickListener
{
	final MediaSelectFragmentActivity   activity;

	public FinishDialogListener(MediaSelectFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		//finish the activity
		activity.finish();
	}
}
