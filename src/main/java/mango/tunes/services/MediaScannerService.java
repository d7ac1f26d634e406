package mango.tunes.services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.os.IBinder;

import unnamed.MediaScanListener;
import unnamed.ScanRequestReceiver;

/**
 * Has the platform's media scanner scan the music folder when started and whenever
 * mango.tunes.Scanner.Scan is broadcast; MediaScanListener scans once connected and marks the
 * scan complete.
 */
public class MediaScannerService extends Service {

	public MediaScannerConnection scannerConnection;
	private boolean scanCompleted = false;
	private ScanRequestReceiver m_receiver;

	public static void setScanCompleted(MediaScannerService service, boolean completed) {
		service.scanCompleted = completed;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		m_receiver = new ScanRequestReceiver(this);
		registerReceiver(m_receiver, new IntentFilter("mango.tunes.Scanner.Scan"));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Scan();
		return Service.START_STICKY;
	}

	public void Scan() {
		scanCompleted = false;
		scannerConnection = new MediaScannerConnection(this, new MediaScanListener(this));
		// MediaScanListener scans once the connection is up
		scannerConnection.connect();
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
