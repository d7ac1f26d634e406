package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mango.tunes.activities.LockScreenActivity;

/**
 * Turning the screen off re-arms the lock screen, so the next play state closes it when nothing
 * plays or opens the unlock slider when playing.
 */
public class ScreenStateReceiver extends BroadcastReceiver {

	final LockScreenActivity activity;

	public ScreenStateReceiver(LockScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
			LockScreenActivity.setActive(activity, true);
	}
}
