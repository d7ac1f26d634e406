/*
 * Reacts to the audio-becoming-noisy broadcast, for example when headphones are unplugged. If
 * pause-on-noisy is enabled (default true), it sends the pause action to the app's service.
 * Otherwise, if dimming is enabled (default false), it sends the dim action. Other broadcast
 * actions send nothing.
 */
package mango.tunes.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;

public class MusicNoisyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
						
		if(PausePlayback(context)) {
			if(intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
				Intent serviceIntent = new Intent();
				serviceIntent.setAction("mango.tunes.app.PAUSE_ACTION");			
				serviceIntent.setPackage(context.getPackageName());
				context.startService(serviceIntent);
			}
		}
		
		// The pause preference is read again here, so the two branches exclude each other and at
		// most one intent goes out per broadcast.
		if(PausePlayback(context) == false && DimPlayback(context)) {
			if(intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
				Intent serviceIntent = new Intent();
				serviceIntent.setAction("mango.tunes.app.DIM_ACTION");			
				serviceIntent.setPackage(context.getPackageName());
				context.startService(serviceIntent);
			}
		}
	}

	private boolean PausePlayback(Context context) {
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);		
		return preferences.getBoolean(context.getResources().getString(R.string.music_noisy_pause_playback_key), true);	
	}
	
	/**
	 * Public and static so other code can query the dim setting without an instance.
	 */
	public static boolean DimPlayback(Context context) {
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);		
		return preferences.getBoolean(context.getResources().getString(R.string.music_noisy_dim_playback_key), false);	
	}
}
