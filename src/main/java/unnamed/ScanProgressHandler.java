/*
 * Limits scan progress to at most one UI update per 100 ms, and returns to the scanner whether the
 * scan dialog is still displayed.
 */
package unnamed;

import java.io.File;

import mango.tunes.activities.BaseActivity;
import mango.tunes.app.ScanProgressListener;

public class ScanProgressHandler implements ScanProgressListener {

	final BaseActivity activity;
	
	public ScanProgressHandler(BaseActivity a)
	{
		activity = a;
	}
	
	@Override
	public boolean reportProgress(File file, Runnable postUpdate) {
		long now = System.currentTimeMillis();
		// Example: if the last update was at 1000 ms, a report at 1080 is dropped and one at 1101
		// records the file, posts the update and stamps 1101.
		if (now - BaseActivity.getLastUpdateTime(activity) > 100) {
			activity.m_file = file;
			if (postUpdate != null) {
				activity.m_handler.post(postUpdate);
			}
			BaseActivity.setLastUpdateTime(activity, now);
		}
		return BaseActivity.isDialogDisplayed(activity);
	}

}
