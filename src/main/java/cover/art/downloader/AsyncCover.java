/*
 * Carries the activity and track title that AsyncDownloadAlbum reads to run a cover search and
 * show its results.
 */
package cover.art.downloader;

import android.app.Activity;

public class AsyncCover 
{
	private Activity activity;
	private String trackTitle;
	
	public void SetActivity(Activity activity)
	{
		this.activity = activity;
	}
	
	public Activity GetActivity()
	{
		return this.activity;
	}

	public void SetTrackTitle(String trackTitle)
	{
		this.trackTitle = trackTitle;
	}
	
	public String GetTrackTitle()
	{
		return this.trackTitle;
	}
}
