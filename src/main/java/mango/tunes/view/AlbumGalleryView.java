package mango.tunes.view;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import mango.tunes.R;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.app.Track;
import mango.tunes.view.navigation.IMangoView;
import mango.tunes.widget.CoverFlow;

import unnamed.AlbumGalleryCarousel;
import unnamed.AlbumGalleryItemClickListener;
import unnamed.AlbumGalleryRetryThread;

/**
 * The artist page's carousel: a cover flow of the queue's tracks, centred on the playing one.
 * Tapping the centred cover skips playback to its track.
 */
public class AlbumGalleryView extends FrameLayout implements IMangoView {
	private PlayerFragmentActivity activity;
	private CoverFlow coverFlow;
	private AlbumGalleryCarousel carousel;
	private int selectedIndex;
	// while on, running the view centres the cover flow on the track it is given
	private boolean autoFlip = true;
	private boolean useCache;
	private Handler handler;
	private List<View> views;

	public AlbumGalleryView(PlayerFragmentActivity activity) {
		super(activity);
		this.activity = activity;
		handler = new Handler();
		LayoutInflater.from(activity).inflate(R.layout.album_gallery, this, true);
		coverFlow = (CoverFlow) findViewById(R.id.album_gallery_cover_flow);
		coverFlow.setOnItemClickListener(new AlbumGalleryItemClickListener(this));
		views = new ArrayList<View>();
		views.add(this);
	}

	/**
	 * Loads the queue's covers, or with the cache on and the queue loaded, only centres the cover
	 * flow again.
	 */
	public void RunView(Track track) {
		if (useCache && carousel != null && carousel.GetAdapter() != null) {
			if (autoFlip)
				selectedIndex = carousel.IndexOf(track);
			new AlbumGalleryRetryThread(this, handler).start();
		} else {
			carousel = new AlbumGalleryCarousel(this, handler, track);
			carousel.execute();
		}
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

	public static CoverFlow getCoverFlow(AlbumGalleryView view) {
		return view.coverFlow;
	}

	public static int getSelectedIndex(AlbumGalleryView view) {
		return view.selectedIndex;
	}

	public static void setSelectedIndex(AlbumGalleryView view, int selectedIndex) {
		view.selectedIndex = selectedIndex;
	}

	public static AlbumGalleryCarousel getCarousel(AlbumGalleryView view) {
		return view.carousel;
	}

	public static boolean getAutoFlip(AlbumGalleryView view) {
		return view.autoFlip;
	}

	public static void setAutoFlip(AlbumGalleryView view, boolean autoFlip) {
		view.autoFlip = autoFlip;
	}

	public static PlayerFragmentActivity getActivity(AlbumGalleryView view) {
		return view.activity;
	}
}
