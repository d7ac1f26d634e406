/*
 * Lock-screen button handler that sends PREV_ACTION through LockScreenActivity.sendPlayAction on
 * every click, with no state check.
 */
package unnamed;

import android.view.View;

import mango.tunes.activities.LockScreenActivity;

public class PrevClickListener implements View.OnClickListener
{
	final LockScreenActivity activity;

	private PrevClickListener(LockScreenActivity activity) {
		this.activity = activity;
	}

	public PrevClickListener(LockScreenActivity activity, PrevClickListener unused) {
		this(activity);
	}

	@Override
	public void onClick(View v)
	{
		// The clicked view is not read.
		LockScreenActivity.sendPlayAction(activity, "mango.tunes.app.PREV_ACTION");
	}

}
