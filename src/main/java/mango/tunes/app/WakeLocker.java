package mango.tunes.app;

import android.content.Context;
import android.os.PowerManager;

/** Holds the wake lock that lets the wake alarm turn the screen on. */
public class WakeLocker {

	private static PowerManager.WakeLock wakeLock;

	@SuppressWarnings("deprecation")
	public static void acquire(Context context) {
		if (wakeLock != null && wakeLock.isHeld())
			wakeLock.release();

		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "mango:WakeLock");
		wakeLock.acquire();
	}
}
