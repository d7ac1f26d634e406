/*
 * Registers HeadPhonesReceiver for ACTION_HEADSET_PLUG in onCreate and unregisters it in
 * onDestroy, so the receiver lives exactly as long as the service. The receiver is given this
 * service, whose two checks read the headphone preferences. START_STICKY asks the system to
 * recreate the service after killing it, and onCreate then registers the receiver again.
 */
package mango.tunes.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import mango.tunes.R;

import unnamed.HeadPhonesReceiver;

/**
 * Listens for the headset being plugged in or out; HeadPhonesReceiver plays or pauses as the
 * preferences allow.
 */
public class HeadPhonesService extends Service {

	private HeadPhonesReceiver m_receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		m_receiver = new HeadPhonesReceiver(this);
		registerReceiver(m_receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return Service.START_STICKY;
	}

	public boolean CanPlayAfterHeadPhonePluggedIn() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Playing on plug-in is off unless the user turned it on.
		return preferences.getBoolean(getResources().getString(R.string.headphones_plugged_in_key), false);
	}

	public boolean CanPauseAfterHeadPhonePluggedOut() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Pausing on unplug is on unless the user turned it off.
		return preferences.getBoolean(getResources().getString(R.string.headphones_plugged_out_key), true);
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
