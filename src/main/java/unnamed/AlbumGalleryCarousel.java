package unnamed;

import android.os.AsyncTask;
import android.os.Handler;

import java.util.List;

import mango.tunes.app.Constants;
import mango.tunes.app.Track;
import mango.tunes.controllers.TrackController;
import mango.tunes.view.AlbumGalleryView;

/**
 * Reads the queue off the UI thread, then gives the gallery's cover flow an adapter of its tracks
 * and centres it on the track the view runs for.
 */
public class AlbumGalleryCarousel extends AsyncTask<Void, Void, List<Track>> {
	private final AlbumGalleryView albumGalleryView;
	private final Handler handler;
	private final Track track;
	private AlbumGalleryAdapter adapter;

	public AlbumGalleryCarousel(AlbumGalleryView view, Handler handler, Track track) {
		this.albumGalleryView = view;
		this.handler = handler;
		this.track = track;
	}

	/**
	 * Null until the queue has been loaded.
	 */
	public AlbumGalleryAdapter GetAdapter() {
		return adapter;
	}

	/**
	 * The queue position of the track (matched by SD card location), or 0.
	 */
	public int IndexOf(Track track) {
		for (int i = 0; adapter != null && track != null && i < adapter.getCount(); i++) {
			if (adapter.getItem(i).GetSDCardLocation() != null
					&& adapter.getItem(i).GetSDCardLocation().equals(track.GetSDCardLocation()))
				return i;
		}
		return 0;
	}

	@Override
	protected List<Track> doInBackground(Void... params) {
		return TrackController.DeserializeTracksFromJson(Constants.QUE_AUDIO_JSON_TRACKS);
	}

	@Override
	protected void onPostExecute(List<Track> tracks) {
		if (tracks == null)
			return;
		adapter = new AlbumGalleryAdapter(AlbumGalleryView.getActivity(albumGalleryView), tracks);
		AlbumGalleryView.getCoverFlow(albumGalleryView).setAdapter(adapter);
		if (AlbumGalleryView.getAutoFlip(albumGalleryView))
			AlbumGalleryView.setSelectedIndex(albumGalleryView, IndexOf(track));
		new AlbumGalleryDelayThread(albumGalleryView, handler).start();
	}
}
