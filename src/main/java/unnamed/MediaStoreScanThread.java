/*
 * Scans the MediaStore on its own thread and saves the tracks as JSON. It then posts
 * ScanCompleteRunnable to the activity handler to rebuild the UI. Last, it dismisses and clears
 * the scan dialog if one is set.
 */
package unnamed;

import java.util.List;

import mango.tunes.activities.BaseActivity;
import mango.tunes.app.Constants;
import mango.tunes.app.Track;
import mango.tunes.controllers.TrackController;

public class MediaStoreScanThread extends Thread{
	
	final BaseActivity activity;
	
	public MediaStoreScanThread(BaseActivity a)
	{
		activity = a;
	}
	
	@Override
	public void run() {
		// Set before the query; only ScanCompleteRunnable clears them again.
		activity.m_isScanning = true;
		activity.app_preferences.edit().putBoolean("isScanning", true).commit();
		
		// This uses the content resolver of the static BaseActivity.m_Activity. A null list skips
		// the JSON write, but completion is still posted.
		List<Track> tracks = TrackController.GetTracksFromMediaStore(BaseActivity.m_Activity.getContentResolver());
		
		//store the scanned tracks as json
		if(tracks != null)
			TrackController.SerializeTracksToJson(tracks, Constants.ALL_AUDIO_JSON_TRACKS);

		Runnable processTracks = new ScanCompleteRunnable(this);
		activity.m_handler.post(processTracks);
		
		if (BaseActivity.getScanDialog(activity) != null) {
			BaseActivity.getScanDialog(activity).dismiss();
			BaseActivity.setScanDialog(activity, null);
		}
	}
	
}
