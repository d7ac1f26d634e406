/*
 * Handles phone-state broadcasts. When the state is ringing it asks the playback service to pause,
 * unless the user has disabled that, and asks the lock-screen service to finish. Off-hook and idle
 * states cause no action.
 */
package mango.tunes.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

public class MangoCallReciever extends BroadcastReceiver {

	protected SharedPreferences app_preferences; 
	protected SharedPreferences.Editor editor;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Preferences are fetched on each broadcast before the helpers run, because PausePlayback
		// reads app_preferences.
		app_preferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = app_preferences.edit();		
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
              
		if(state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {			
			PausePlayback(context);
			CloseLockScreen(context);
		}	
	}
		
	private void PausePlayback(Context context) {
		
		// This preference defaults to true, so pausing on a call is on until the user turns it
		// off.
		if(app_preferences.getBoolean(context.getResources().getString(R.string.playback_pause_with_phone_call_key), true)) {
			Intent serviceIntent = new Intent();
			serviceIntent.setAction("mango.tunes.app.PAUSE_ACTION");			
			serviceIntent.setPackage(context.getPackageName());
			context.startService(serviceIntent);
		}		
	}
	
	private void CloseLockScreen(Context context) {
		
		Intent intent = new Intent();
		// Sent as a service start restricted to this package, so only this app's lock-screen
		// service receives it.
		intent.setAction("mango.music.service.lockscreen.Finish_Lockscreen_Activity");
		intent.setPackage(context.getPackageName());
		context.startService(intent);
	}

}
