/*
 * Starts four services from its own thread. The first answers SERVICE_INIT_ACTION within this
 * package; then the lock screen, media scanner and headphones services are started by class.
 */
package unnamed;

import android.content.Intent;

import mango.tunes.activities.Home;
import mango.tunes.services.HeadPhonesService;
import mango.tunes.services.LockScreenService;
import mango.tunes.services.MediaScannerService;

/** Starts the app's background services from a separate thread */
public class ServiceStarterThread extends Thread {

	final Home home;
	
	public ServiceStarterThread(Home h)
	{
		home = h;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setAction("mango.tunes.app.SERVICE_INIT_ACTION");
		// Android 5.0 and later reject implicit service intents, so the action-only intent needs a
		// package to start.
		intent.setPackage(home.getPackageName());
		home.startService(intent);
		home.startService(new Intent(Home.m_Activity, LockScreenService.class));
		home.startService(new Intent(Home.m_Activity, MediaScannerService.class));
		home.startService(new Intent(Home.m_Activity, HeadPhonesService.class));
	}

}
