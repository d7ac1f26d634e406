/*
 * A broadcast receiver that asks the lock screen service to show its screen when the display turns
 * off.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mango.tunes.services.LockScreenService;

/** Opens the lock screen player when the screen turns off. */
public class LockScreenServiceReceiver extends BroadcastReceiver {

	final LockScreenService service;

	public LockScreenServiceReceiver(LockScreenService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions are ignored; SCREEN_OFF reaches only receivers registered in code, so this
		// one has to be registered by the service.
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
			service.ShowLockScreen();
	}
}
