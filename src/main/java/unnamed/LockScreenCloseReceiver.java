/*
 * Finishes the lock screen when the Close_LockScreen action arrives and ignores every other
 * action. It finishes the activity returned by LockScreenActivity.getActivity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mango.tunes.activities.LockScreenActivity;

public class LockScreenCloseReceiver extends BroadcastReceiver {
	
	final LockScreenActivity activity;
	
	public LockScreenCloseReceiver(LockScreenActivity a)
	{
		activity = a;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		if (intent.getAction().equals("mango.music.service.lockscreen.Close_LockScreen"))
		{
			LockScreenActivity.getActivity(activity).finish();
		}
		
	}

}
