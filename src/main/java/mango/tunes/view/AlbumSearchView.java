package mango.tunes.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Gallery;
import android.widget.LinearLayout;

import cover.art.downloader.AsyncCover;
import cover.art.downloader.AsyncDownloadAlbum;

import java.util.ArrayList;
import java.util.List;

import mango.tunes.R;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.app.Track;
import mango.tunes.view.navigation.IMangoView;

import unnamed.AlbumSearchItemClickListener;

/**
 * The artist page's cover search: a gallery of the covers found on the web for the track. Tapping
 * the selected cover asks whether to assign it to the track's album.
 */
public class AlbumSearchView extends LinearLayout implements IMangoView {
	private PlayerFragmentActivity activity;
	private Gallery gallery;
	// kept here because the download task only holds it weakly
	private AsyncCover asyncCover;
	private AsyncDownloadAlbum downloadTask;
	private boolean useCache;
	private List<View> views;

	public AlbumSearchView(PlayerFragmentActivity activity) {
		super(activity);
		this.activity = activity;
		LayoutInflater.from(activity).inflate(R.layout.album_search_view, this, true);
		gallery = (Gallery) findViewById(R.id.coverSearchGallery);
		views = new ArrayList<View>();
		views.add(this);
	}

	/**
	 * Searches covers for the track's title; with the cache on, a search already made is kept.
	 */
	public void RunView(Track track) {
		if (useCache && downloadTask != null)
			return;

		asyncCover = new AsyncCover();
		asyncCover.SetActivity(activity);
		asyncCover.SetTrackTitle(track.GetTitle());

		gallery.setOnItemClickListener(new AlbumSearchItemClickListener(this, track));

		downloadTask = new AsyncDownloadAlbum(asyncCover);
		downloadTask.execute(asyncCover);
	}

	@Override
	public void SetView(View v, int idx) {
	}

	@Override
	public List<View> GetViews() {
		return views;
	}

	@Override
	public void UseCache(boolean useCache) {
		this.useCache = useCache;
	}

	@Override
	public int GetCurrentIndex() {
		return 0;
	}

	public static Gallery getGallery(AlbumSearchView view) {
		return view.gallery;
	}

	public static AsyncDownloadAlbum getDownloadTask(AlbumSearchView view) {
		return view.downloadTask;
	}

	public static PlayerFragmentActivity getActivity(AlbumSearchView view) {
		return view.activity;
	}
}
