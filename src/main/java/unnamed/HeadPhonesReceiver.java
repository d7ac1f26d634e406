/*
 * Receiver for headset plug broadcasts that sends play or pause action intents to the service's
 * own package, depending on the service's settings. A state extra of 1 counts as plugged in and 0
 * as unplugged, and any other value does nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mango.tunes.app.MusicNoisyReceiver;
import mango.tunes.services.HeadPhonesService;

public class HeadPhonesReceiver extends BroadcastReceiver {
	final HeadPhonesService service;
	
	public HeadPhonesReceiver(HeadPhonesService ref) {
		
		service = ref;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
			int state = (Integer) intent.getExtras().get("state");
			// plugged in
			if (state == 1) {
				if (service.CanPlayAfterHeadPhonePluggedIn()) {
					Intent play = new Intent();
					play.setAction("mango.tunes.app.PLAY_ACTION");
					// Restricting the intent to the service's package keeps the action from
					// resolving to another app.
					play.setPackage(service.getPackageName());
					service.startService(play);
				}
			}
			// plugged out
			else if (state == 0) {
				// Pausing is also skipped when MusicNoisyReceiver.DimPlayback returns true for
				// this context.
				if ((service.CanPauseAfterHeadPhonePluggedOut()) &&  (!MusicNoisyReceiver.DimPlayback(context))) {
					Intent pause = new Intent();
					pause.setAction("mango.tunes.app.PAUSE_ACTION");
					pause.setPackage(service.getPackageName());
					service.startService(pause);
				}
			}
		}
	}
}
