/*
 * Runs the cover search off the UI thread and shows the results in a gallery. onPreExecute shows a
 * progress indicator, doInBackground checks the user's settings and connection before calling
 * AlbumSearch, and onPostExecute wraps the covers in a CoverSearchAdapter and hides the indicator.
 * The AsyncCover is held through a weak reference, so this task alone does not keep it from being
 * collected.
 */
package cover.art.downloader;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Gallery;

import java.lang.ref.WeakReference;
import java.util.List;

import mango.tunes.app.AppUtils;
import mango.tunes.app.Cover;
import mango.tunes.app.MangoApplication;
import mango.tunes.app.R;

public class AsyncDownloadAlbum extends AsyncTask<AsyncCover, Void, List<Cover>>
{
	private final WeakReference<AsyncCover> coverRef;
	private CoverSearchAdapter adapter;
	
	//Animations properties
	private Animation animation;
	
	//Settings properties
    protected SharedPreferences app_preferences;
    protected SharedPreferences.Editor editor;
	
	public AsyncDownloadAlbum(AsyncCover cover)
	{
		this.coverRef = new WeakReference<AsyncCover>(cover);
		
        // The constructor needs a non-null AsyncCover whose activity is already set, because the
        // preferences are read from that activity.
        app_preferences = PreferenceManager.getDefaultSharedPreferences(cover.GetActivity());
	}
	
	public CoverSearchAdapter GetAdapter()
	{
		return this.adapter;
	}
	
	protected void onProgressUpdate(Integer... values)
	{
	    
	}

	@Override
	protected List<Cover> doInBackground(AsyncCover... params) 
	{
		String trackTitle = params[0].GetTrackTitle();
		
		Activity activity = params[0].GetActivity();
		
		MangoApplication mangoApplication = (MangoApplication)activity.getApplication();
		
		List<Cover> covers = null;
		
		try
		{
			AlbumSearch albumSearch = new AlbumSearch();
			
			// The search runs only when the cover-search setting is on, which is the default.
			// Wi-Fi is tried before mobile data, and each is used only when its setting allows it
			// and that connection is active. If neither applies, covers stays null.
			if(app_preferences.getBoolean(activity.getResources().getString(R.string.album_cover_search_key), true))
			{
				if(app_preferences.getBoolean(activity.getResources().getString(R.string.wifi_connectivity_key), true) && mangoApplication.isConnectedToWIFI(activity))
					covers = albumSearch.GetAlbumCovers(trackTitle);
				else if(app_preferences.getBoolean(activity.getResources().getString(R.string.mobile_connectivity_key), true) && mangoApplication.isConnectedToMobile(activity))
					covers = albumSearch.GetAlbumCovers(trackTitle);
			}
		}
		catch(Throwable t)
		{
			// Any failure leaves covers null, which onPostExecute treats as no results.
			t.printStackTrace();
		}
		
		return covers;
	}	

	@Override
	protected void onPreExecute()
	{
		AsyncCover asyncCover = coverRef.get();
		
		if(asyncCover != null)
			AppUtils.StartProgressBarAnimation(asyncCover.GetActivity(), View.VISIBLE, animation, R.id.album_art_menu);
	}

	@Override
	protected void onPostExecute(List<Cover> covers)
	{	
		AsyncCover asyncCover = coverRef.get();
	
		// A null list means the search was skipped or failed. An empty list still gets an adapter,
		// so the gallery shows no items.
		if(covers != null)
		{
			try
			{
				adapter = new CoverSearchAdapter(asyncCover.GetActivity(), covers);
				
				// The activity's layout must contain the coverSearchGallery view; otherwise the
				// failure is caught and printed, and the indicator stays visible.
				Gallery gallery = (Gallery) asyncCover.GetActivity().findViewById(R.id.coverSearchGallery);
				
				gallery.setAdapter(adapter);
				
				AppUtils.StartProgressBarAnimation(asyncCover.GetActivity(), View.GONE, animation, R.id.album_art_menu);
			}
			catch(Throwable t)
			{
				t.printStackTrace();
			}
		}
		else
		{
			//There are no covers available				
			AppUtils.StartProgressBarAnimation(asyncCover.GetActivity(), View.GONE, animation, R.id.album_art_menu);
		}	
	}

}
