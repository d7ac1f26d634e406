/*
 * Broadcast receiver that closes the unlock screen: a close-lock-screen action finishes the
 * activity returned by UnLockActivity.getActivity, and other actions are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mango.tunes.activities.UnLockActivity;

public class UnLockReceiver extends BroadcastReceiver {

	final UnLockActivity activity;

	public UnLockReceiver(UnLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("mango.music.service.lockscreen.Close_LockScreen"))
			UnLockActivity.getActivity(activity).finish();
	}

}
