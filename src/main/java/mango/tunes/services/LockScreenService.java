/*
 * Keeps a LockScreenServiceReceiver registered for ACTION_SCREEN_OFF from onCreate until
 * onDestroy. The receiver is given this service, and ShowLockScreen starts LockScreenActivity only
 * when the lock_screen preference is set. Start commands also carry a message: the finish action
 * is passed on as a Close_LockScreen broadcast.
 */
package mango.tunes.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.preference.PreferenceManager;

import mango.tunes.R;
import mango.tunes.activities.LockScreenActivity;

import unnamed.LockScreenServiceReceiver;

/**
 * Shows the lock screen player when the screen turns off, if the lock screen preference is on.
 * Finish_Lockscreen_Activity (sent on an incoming call) closes the lock screen.
 */
public class LockScreenService extends Service {

	private LockScreenServiceReceiver m_receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		m_receiver = new LockScreenServiceReceiver(this);
		// ACTION_SCREEN_OFF reaches only receivers registered in code, not ones declared in the
		// manifest, so the running service holds the registration.
		registerReceiver(m_receiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The intent is null when the system recreates the sticky service, hence the null check.
		// Any other action just keeps the service running.
		if(intent != null && "mango.music.service.lockscreen.Finish_Lockscreen_Activity".equals(intent.getAction())) {
			sendBroadcast(new Intent("mango.music.service.lockscreen.Close_LockScreen"));
		}
		return Service.START_STICKY;
	}

	public void ShowLockScreen() {
		if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getResources().getString(R.string.lock_screen_key), false)) {
			Intent intent = new Intent(this, LockScreenActivity.class);
			// A Service has no task of its own, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(m_receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
