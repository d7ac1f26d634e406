package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mango.tunes.services.MediaScannerService;

/** Rescans the music folder when a track's tags were changed (mango.tunes.Scanner.Scan). */
public class ScanRequestReceiver extends BroadcastReceiver {

	final MediaScannerService service;

	public ScanRequestReceiver(MediaScannerService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		service.Scan();
	}
}
