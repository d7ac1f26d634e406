/*
 * Lists Twitter users in one of two modes: friends rows from the users content provider, or a
 * SearchUsersTask search for the current track's artist title. Two buttons act as tabs; the tab
 * for the active mode is disabled and the other is enabled. RunView must run first, because it
 * stores the track that search mode reads. Static accessors let outside code reach the list,
 * adapter, cursor, empty text, progress bar and track.
 */
package mango.tunes.view;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.app.Track;
import mango.tunes.twitter.TwitterUserAdapter;
import mango.tunes.view.navigation.IMangoView;

import unnamed.TweetUsersFirstTabListener;
import unnamed.TweetUsersSecondTabListener;
import unnamed.TweetUsersItemClickListener;
import unnamed.SearchUsersTask;

public class TweetUsersView extends LinearLayout implements IMangoView {

	public static final int SHOW_FRIENDS = 1;
	public static final int SHOW_SEARCH_USERS = 2;

	private PlayerFragmentActivity activity;
	private LayoutInflater inflater;
	private View rootView;
	private ListView listView;
	private TextView emptyView;
	private ProgressBar progressBar;

	private Cursor cursor;
	private ListAdapter adapter;
	private Button friendsButton;
	private Button searchButton;
	private Track track;

	/**
	 * Starts as SHOW_FRIENDS; RunView and setFilter update it.
	 */
	private int filterMode = SHOW_FRIENDS;

	public static TextView getEmptyView(TweetUsersView view) {
		return view.emptyView;
	}

	public static ProgressBar getProgressBar(TweetUsersView view) {
		return view.progressBar;
	}

	public TweetUsersView(Context context) {
		super(context);
		// The context must be a PlayerFragmentActivity, since it is cast here.
		activity = (PlayerFragmentActivity) context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.tweetusersview, null);
			listView = (ListView) rootView.findViewById(R.id.listview);
			addView(rootView, 0);
		}

		friendsButton = (Button) findViewById(R.id.friendbutton);
		friendsButton.setOnClickListener(new TweetUsersFirstTabListener(this));
		searchButton = (Button) findViewById(R.id.searchbutton);
		searchButton.setOnClickListener(new TweetUsersSecondTabListener(this));

		emptyView = (TextView) findViewById(R.id.empty_text);
		progressBar = (ProgressBar) findViewById(R.id.tweetusers_progress);
	}

	public static View getRootView(TweetUsersView view) {
		return view.rootView;
	}

	public static ListView getListView(TweetUsersView view) {
		return view.listView;
	}

	public static PlayerFragmentActivity getActivity(TweetUsersView view) {
		return view.activity;
	}

	public static void setAdapter(TweetUsersView view, ListAdapter adapter) {
		view.adapter = adapter;
	}

	public static ListAdapter getAdapter(TweetUsersView view) {
		return view.adapter;
	}

	public static void setCursor(TweetUsersView view, Cursor cursor) {
		view.cursor = cursor;
	}

	public static Cursor getCursor(TweetUsersView view) {
		return view.cursor;
	}

	public static Track getTrack(TweetUsersView view) {
		return view.track;
	}

	public void RunView(Track track) {
		resetButtons();
		this.track = track;

		// The search for the artist's title starts at once, and then the search tab is disabled to
		// mark it active while the friends tab stays enabled.
		new SearchUsersTask(
				this, null).execute(new String[] { track.GetArtist()
				.GetTitle() });
		filterMode = SHOW_SEARCH_USERS;
		if (searchButton != null) {
			searchButton.setEnabled(false);
		}
	}

	public static void applyFilter(TweetUsersView view, int filterMode) {
		view.setFilter(filterMode);
	}

	private void setFilter(int filterMode) {
		resetButtons();
		Button buttonToDisable = null;
		// The previous cursor is closed on every filter change, including a switch to search mode,
		// so any adapter still over it should not be read afterwards.
		if (cursor != null) {
			cursor.close();
		}
		// An unknown mode still closes the cursor, leaves both tabs enabled and keeps the stored
		// mode.
		switch (filterMode) {
		case SHOW_FRIENDS:
			buttonToDisable = friendsButton;
			cursor = activity.getContentResolver().query(
					Uri.parse("content://mango.tunes.twitter.TwitterUsers/users/friends"),
					null, null, null, null);
			this.filterMode = SHOW_FRIENDS;
			break;
		case SHOW_SEARCH_USERS:
			buttonToDisable = searchButton;
			// Reads the track stored by RunView, so RunView must have run before search mode is
			// chosen.
			new SearchUsersTask(this, null)
					.execute(new String[] { track.GetArtist().GetTitle() });
			this.filterMode = SHOW_SEARCH_USERS;
			break;
		default:
		}
		if (buttonToDisable != null) {
			buttonToDisable.setEnabled(false);
		}
		// This tests the parameter, not the field. Only friends mode hides the empty text, binds a
		// new TwitterUserAdapter over the fresh cursor and sets the item click listener here.
		if (filterMode == SHOW_FRIENDS) {
			emptyView.setVisibility(View.INVISIBLE);
			adapter = new TwitterUserAdapter(activity, cursor);
			listView.setAdapter(adapter);
			listView.setClickable(true);
			listView.setOnItemClickListener(new TweetUsersItemClickListener(
					this));
		}
	}

	private void resetButtons() {
		// Both tabs are enabled first, so callers then disable only the active one.
		friendsButton.setEnabled(true);
		searchButton.setEnabled(true);
	}

	/**
	 * The IMangoView hooks do nothing here: caching is ignored, the index is 0, the view list is
	 * null and SetView has no effect.
	 */
	@Override
	public void UseCache(boolean use) {
	}

	@Override
	public int GetCurrentIndex() {
		return 0;
	}

	@Override
	public List<View> GetViews() {
		return null;
	}

	@Override
	public void SetView(View view, int viewIndex) {

	}
}
