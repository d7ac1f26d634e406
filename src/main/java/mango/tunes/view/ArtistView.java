/*
 * Hosts one of three panels in a ViewFlipper: album gallery, album cover search, or artist info.
 * viewId picks the panel and index sets its position. Panels are created lazily and kept in
 * fields, so later loadView calls reuse them; resetView and resetAllButCarousel drop them so they
 * are rebuilt. init stores the activity and loads the artist info panel. When the view is built
 * with XML attributes, the constructor only reads viewId and leaves activity unset until init
 * runs.
 */
package mango.tunes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import mango.tunes.R;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.app.Track;
import mango.tunes.controllers.ArtistTagController;
import mango.tunes.view.navigation.IMangoView;

public class ArtistView extends ViewFlipper {
	private int index;
	private int viewId;
	public static final int ALBUM_CAROUSEL_VIEW = R.id.comments_carousel;
	public static final int ALBUM_SEARCH_VIEW = R.id.album_search;
	public static final int ARTIST_INFO_VIEW = R.id.artist_info;
	private AlbumGalleryView galleryView;
	private AlbumSearchView coverSearchView;
	private Track track;
	private PlayerFragmentActivity activity;
	private boolean useCache;
	private IMangoView currentView;
	private ArtistInfoView artistInfoView;

	public void SetUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	public IMangoView GetCurrentView() {
		return currentView;
	}

	public void SetView(int viewId) {
		this.viewId = viewId;
	}

	public void AddIndex(int index) {
		this.index = index;
	}

	public void SetCurrentTrack(Track track) {
		this.track = track;
	}

	/**
	 * Left empty so flipping never changes the panel; only loadView does.
	 */
	@Override
	public void showNext() {
	}

	public ArtistView(Context context) {
		this(context, null);
	}

	public ArtistView(Context context, AttributeSet attrs) {
		super(context, attrs);

		String XML_NAMESPACE = "http://schemas.android.com/apk/res/";
		String CAROUSEL = "ArtistView";
		String xmlns = XML_NAMESPACE + context.getPackageName();

		// Reads an integer attribute named ArtistView in the app's namespace. The default of -1
		// matches no case in loadView, which then adds nothing.
		if (attrs != null)
			viewId = attrs.getAttributeIntValue(xmlns, CAROUSEL, -1);
		else
			init(context, false);
	}

	public void init(Context context, boolean useCache) {
		this.activity = (PlayerFragmentActivity) context;

		// The useCache parameter, not the field, decides whether children and cached panels are
		// cleared first.
		if (useCache) {
			removeAllViews();
			resetView();
		}

		SetView(ARTIST_INFO_VIEW);
		loadView();
	}

	public void resetView() {
		galleryView = null;
		coverSearchView = null;
		artistInfoView = null;
	}

	public void resetAllButCarousel() {
		coverSearchView = null;
		artistInfoView = null;
	}

	public void loadView() {
		switch (viewId) {
		case ALBUM_CAROUSEL_VIEW:
			if (galleryView == null)
				galleryView = new AlbumGalleryView(activity);
			currentView = galleryView;
			addView(galleryView, index);
			galleryView.UseCache(useCache);
			galleryView.RunView(track);
			break;

		case ALBUM_SEARCH_VIEW:
			if (coverSearchView == null)
				coverSearchView = new AlbumSearchView(activity);
			currentView = coverSearchView;
			addView(coverSearchView, index);
			coverSearchView.UseCache(useCache);
			coverSearchView.RunView(track);
			break;
		case ARTIST_INFO_VIEW:
			// A new panel resets ArtistTagController's cache. An existing panel instead gets
			// UseCache and a fresh image load.
			if (artistInfoView == null) {
				artistInfoView = new ArtistInfoView(activity);
				ArtistTagController.ResetCache();
			} else {
				artistInfoView.UseCache(useCache);
				artistInfoView.LoadArtistImage();
			}
			currentView = artistInfoView;
			addView(artistInfoView, index);
			break;

		default:
			break;
		}
	}
}
