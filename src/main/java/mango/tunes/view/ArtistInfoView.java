/*
 * Shows artist information for the activity's current track inside a ViewFlipper. The constructor
 * inflates the artist_info layout and sets the favourite checkbox and label icon from the track's
 * favourite flag. It also sends every button's clicks to one shared ArtistInfoButtonListener. Each
 * Load method builds or inflates a child view, rebuilds viewStack as the navigation path from the
 * root layout down, and swaps the child in through SetView. Most Load methods also start an
 * AsyncArtistInfoSearch with an AsyncTag that carries the tag type, track, target view and
 * activity. Static accessors expose private fields to other classes.
 */
package mango.tunes.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

import mango.tunes.R;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.app.Album;
import mango.tunes.app.AsyncArtistInfoSearch;
import mango.tunes.app.AsyncTag;
import mango.tunes.app.Gig;
import mango.tunes.view.navigation.IMangoView;

import unnamed.ArtistInfoButtonListener;

public class ArtistInfoView extends ViewFlipper implements IMangoView {
	/**
	 * Depth of the shown view, set only by SetView: 0 for the root layout, 1 for a first-level
	 * view, 2 for a second-level one.
	 */
	private int currentIndex = 0;

	public SharedPreferences app_preferences;
	public SharedPreferences.Editor editor;
	private Animation slideAnimation;
	/**
	 * Holds whatever view SetView last showed, not only second-level ones. LoadTweetUserView and
	 * LoadSecondLayerView push it onto the stack before SetView overwrites it.
	 */
	private View secondLayerView;
	private View layout;
	private LayoutInflater inflater;
	private PlayerFragmentActivity activity;
	private View selfView = this;
	/**
	 * Returned by GetViews. Every Load method clears it and rebuilds it from the root, so it
	 * always lists the path to the shown view.
	 */
	private List<View> viewStack;
	private CheckBox favoriteBox;
	private TextView favoriteLabel;

	/*
	 * Constructor
	 */
	public ArtistInfoView(Context act) {
		super(act);
		app_preferences = PreferenceManager.getDefaultSharedPreferences(act);
		editor = app_preferences.edit();
		// The context must be a PlayerFragmentActivity, or this cast throws ClassCastException.
		activity = (PlayerFragmentActivity) act;
		viewStack = new ArrayList<View>();
		inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.artist_info, null);
		favoriteBox = (CheckBox) layout.findViewById(R.id.add_to_faves);
		favoriteLabel = (TextView) layout.findViewById(R.id.favorite_label);

		// With no current track, the unchecked state and the pressed icon are used.
		if (activity.getCurrentTrack() != null
				&& activity.getCurrentTrack().GetFavorite()) {

			favoriteLabel.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_fav_normal, 0, 0, 0);
			favoriteBox.setChecked(true);
		} else {

			favoriteLabel.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.ic_fav_normal_pressed, 0, 0, 0);
			favoriteBox.setChecked(false);
		}

		// The layout is added before the findViewById calls on this view below; those calls search
		// this view's own children and would find nothing otherwise.
		addView(layout);

		ArtistInfoButtonListener artistInfoButtonListener = new ArtistInfoButtonListener(
				this, null);

		Button artistIButton = (Button) findViewById(R.id.artistInfo_button);
		artistIButton.setOnClickListener(artistInfoButtonListener);

		Button tourDatesButton = (Button) findViewById(R.id.tourDates_button);
		tourDatesButton.setOnClickListener(artistInfoButtonListener);

		LinearLayout TweetsButton = (LinearLayout) findViewById(R.id.tweets_button);
		TweetsButton.setOnClickListener(artistInfoButtonListener);

		LinearLayout AlbumsButton = (LinearLayout) layout
				.findViewById(R.id.albums_button);
		AlbumsButton.setOnClickListener(artistInfoButtonListener);

		LinearLayout ArtistBioButton = (LinearLayout) layout
				.findViewById(R.id.bio_button);
		ArtistBioButton.setOnClickListener(artistInfoButtonListener);

		TextView share = (TextView) layout.findViewById(R.id.share_label);
		share.setOnClickListener(artistInfoButtonListener);

		ImageView add_to_faves = (ImageView) layout
				.findViewById(R.id.image);
		add_to_faves.setOnClickListener(artistInfoButtonListener);

		LinearLayout songsButton = (LinearLayout) layout
				.findViewById(R.id.songs_button);
		songsButton.setOnClickListener(artistInfoButtonListener);

		// Starts the async image fetch as soon as the panel is built, with the root layout as the
		// target.
		LoadArtistImage();
	}

	@Override
	public List<View> GetViews() {
		return viewStack;
	}

	public void LoadTweetSearchView() {
		TweetUsersView view = new TweetUsersView(activity);
		// removeAll with the list itself empties it, so the path is rebuilt rather than pushed
		// onto.
		viewStack.removeAll(viewStack);
		viewStack.add(layout);
		viewStack.add(view);
		SetView(view, 1);
		// RunView runs after SetView, so the view is already attached when it starts loading.
		view.RunView(activity.getCurrentTrack());
	}

	public void LoadTweetUserView(Cursor c) {
		TweetUserView view = new TweetUserView(activity);
		viewStack.removeAll(viewStack);
		viewStack.add(layout);
		// At this point secondLayerView is the previously shown view, for example the
		// TweetUsersView from LoadTweetSearchView; it becomes the middle of the path.
		viewStack.add(secondLayerView);
		viewStack.add(view);
		SetView(view, 2);
		view.RunView(c);
	}

	public void LoadArtistImage() {
		AsyncTag async = new AsyncTag();
		// Tag type 4 is sent with the root layout as the view to fill.
		async.SetTagType(4);
		async.SetTrack(activity.getCurrentTrack());
		async.SetView(layout);
		async.SetActivity(activity);

		AsyncArtistInfoSearch task = new AsyncArtistInfoSearch(async);
		task.execute(async);
	}

	/**
	 * view is a layout resource id; type is passed unchanged as the AsyncTag tag type for the
	 * search.
	 */
	public void LoadArtistView(int view, int type) {
		View v = inflater.inflate(view, null);
		viewStack.removeAll(viewStack);
		viewStack.add(layout);
		viewStack.add(v);
		SetView(v, 1);
		AsyncTag async = new AsyncTag();
		async.SetTagType(type);
		async.SetTrack(activity.getCurrentTrack());
		async.SetView(v);
		async.SetActivity(activity);

		AsyncArtistInfoSearch task = new AsyncArtistInfoSearch(async);
		task.execute(async);
	}

	/**
	 * Only inflates and shows the view; it starts no search, so callers such as LoadAlbumView and
	 * LoadVenueView start their own.
	 */
	public void LoadSecondLayerView(int view, int type) {
		View v = inflater.inflate(view, null);
		viewStack.removeAll(viewStack);
		viewStack.add(layout);
		viewStack.add(secondLayerView);
		viewStack.add(v);
		SetView(v, 2);
	}

	public void LoadAlbumView(int layoutView, int tagType, Album album) {
		LoadSecondLayerView(layoutView, tagType);

		AsyncTag async = new AsyncTag();
		async.SetTagType(tagType);
		async.SetTrack(activity.getCurrentTrack());
		// After LoadSecondLayerView, secondLayerView is the newly inflated view, so the search
		// fills the view just shown.
		async.SetView(secondLayerView);
		async.SetAlbum(album);
		async.SetActivity(activity);

		AsyncArtistInfoSearch task = new AsyncArtistInfoSearch(async);
		task.execute(async);
	}

	public void LoadVenueView(int layoutView, int tagType, Gig gig) {
		LoadSecondLayerView(layoutView, tagType);

		AsyncTag async = new AsyncTag();
		async.SetTagType(tagType);
		async.SetTrack(activity.getCurrentTrack());
		async.SetView(secondLayerView);
		async.SetGig(gig);
		async.SetActivity(activity);

		AsyncArtistInfoSearch task = new AsyncArtistInfoSearch(async);
		task.execute(async);
	}

	public static Animation getSlideAnimation(ArtistInfoView artistInfoView) {
		return artistInfoView.slideAnimation;
	}

	public static TextView getFavoriteLabel(ArtistInfoView artistInfoView) {
		return artistInfoView.favoriteLabel;
	}

	public static CheckBox getFavoriteBox(ArtistInfoView artistInfoView) {
		return artistInfoView.favoriteBox;
	}

	public static PlayerFragmentActivity getActivity(
			ArtistInfoView artistInfoView) {
		return artistInfoView.activity;
	}

	public static View getSelfView(ArtistInfoView artistInfoView) {
		return artistInfoView.selfView;
	}

	@Override
	public void SetView(View view, int index) {
		secondLayerView = view;
		currentIndex = index;
		// Only one child is kept at a time, so showNext animates in the single view just added.
		removeAllViews();
		addView(view);
		setAnimation(AnimationUtils.loadAnimation(activity, R.anim.flipin));
		showNext();
	}

	@Override
	public int GetCurrentIndex() {
		return currentIndex;
	}

	@Override
	public void UseCache(boolean cached) {
	}

}
