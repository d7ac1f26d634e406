/*
 * Sends NEXT_ACTION through LockScreenActivity.sendPlayAction on each click. The public
 * constructor delegates to the private one and does not keep its second argument.
 */
package unnamed;

import android.view.View;

import mango.tunes.activities.LockScreenActivity;

public class NextClickListener implements android.view.View.OnClickListener {
	
	final LockScreenActivity activity;
	
	private NextClickListener(LockScreenActivity a)
	{
		activity = a;
	}
	
	public NextClickListener(LockScreenActivity a, NextClickListener listener)
	{
		this(a);
	}
	
	@Override
	public void onClick(View v) {
		LockScreenActivity.sendPlayAction(activity, "mango.tunes.app.NEXT_ACTION");
	}
}
