package unnamed;

import mango.tunes.activities.BaseActivity;

/** this runs on the ui thread once GetTracksFromMediaStore has finished */
class ScanCompleteRunnable implements Runnable {
	
	final MediaStoreScanThread scanThread;
	
	ScanCompleteRunnable(MediaStoreScanThread thread)
	{
		scanThread = thread;
	}
	
	@Override
	public void run() {

		// Order matters: cache, Init, players, adapter, then view; m_isScanning is cleared only
		// after the view is set.
		scanThread.activity.RefreshCache();
		
		/** initialise activity */
		scanThread.activity.Init();
		
		scanThread.activity.SetPlayers();
		
		/** load the data into the adapter */
		scanThread.activity.SetAdapter();
		
		/** set the view for this activity */
		scanThread.activity.SetView();
		
		/** scan is now complete */
		scanThread.activity.m_isScanning = false;
		scanThread.activity.app_preferences.edit().putBoolean("isScanning", false).commit();
		
		// Hides the scan path and drops the progress bar and path text references.
		BaseActivity.setShowScanPath(scanThread.activity, false);
		
		BaseActivity.setScanProgressBar(scanThread.activity, null);
		BaseActivity.setScanPathText(scanThread.activity, null);
	}
	
}
