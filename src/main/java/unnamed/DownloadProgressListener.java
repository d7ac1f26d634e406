/*
 * Receives progress callbacks through the DownloadListener binder stub and passes each Download to
 * DownloadActivity.postDownloadUpdate for its activity.
 */
package unnamed;

import mango.tunes.activities.DownloadActivity;
import mango.tunes.download.Download;
import mango.tunes.download.DownloadListener;

/** track progress is rebroadcast to UI */
public class DownloadProgressListener extends DownloadListener.Stub {
	
	final DownloadActivity activity;
	
	public DownloadProgressListener(DownloadActivity a)
	{
		activity = a;
	}
	
	@Override
	public void UpdateProgress(Download download)
	{
		DownloadActivity.postDownloadUpdate(activity, download);
	}
	
}
