/*
 * Shows one Twitter user's profile from the users content provider: avatar, names, location,
 * description, counts, and the follow, following, blocked or own-account controls. RunView is the
 * entry point. It finds the user from the _id of the given row, ORs flag bits into the stored
 * u_flags, asks TwitterService to sync that row, and then fills the widgets through bindUser. Bits
 * 2 and 4 of u_flags decide which follow controls show, and the static helpers build values that
 * set one of these bits and clear the other.
 */
package mango.tunes.view;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.twitter.TwitterService;
import mango.tunes.twitter.util.InternalStorageHelper;
import mango.tunes.view.navigation.IMangoView;

import unnamed.TweetUserToggleListener;

public class TweetUserView extends LinearLayout implements IMangoView {

	private Activity activity;
	private LayoutInflater inflater;
	private View rootView;
	private ListView listView;
	/**
	 * Copy of u_flags taken by updateFollowState, which outside code can pass to followValues or
	 * blockValues.
	 */
	public int userFlags;

	private ImageView avatarView;
	private TextView screenNameView;
	private TextView nameView;
	private TextView locationView;
	private TextView statsView;
	private TextView followButton;
	private LinearLayout followingLayout;
	private LinearLayout blockedLayout;
	/**
	 * True when the stored follow column is positive; set by updateFollowState or setFollowing.
	 */
	private boolean following;

	private Cursor cursor;
	public long userId;
	/**
	 * Static, so one value is shared by all instances; each construction sets it to true.
	 */
	public static boolean running = false;
	public Uri userUri;

	Handler handler;
	ContentObserver contentObserver = null;
	String screenName;

	public static boolean isFollowing(TweetUserView view) {
		return view.following;
	}

	public static void setFollowing(TweetUserView view, boolean f) {
		view.following = f;
	}

	public static TextView getFollowButton(TweetUserView view) {
		return view.followButton;
	}

	public static LinearLayout getFollowingLayout(TweetUserView view) {
		return view.followingLayout;
	}

	public static LinearLayout getBlockedLayout(TweetUserView view) {
		return view.blockedLayout;
	}

	public TweetUserView(Context context) {
		super(context);
		activity = (Activity) context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Fields start null, so the layout is inflated once per instance and added as a child,
		// which is why the findViewById calls below find its widgets.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.tweetuserview, null);
			listView = (ListView) rootView.findViewById(R.id.listview);
			addView(rootView, 0);
		}

		avatarView = (ImageView) findViewById(R.id.user_avatar);
		screenNameView = (TextView) findViewById(R.id.user_screenname);
		nameView = (TextView) findViewById(R.id.user_name);
		locationView = (TextView) findViewById(R.id.user_location);
		statsView = (TextView) findViewById(R.id.user_stats);

		followButton = (TextView) findViewById(R.id.follow_action);
		followingLayout = (LinearLayout) findViewById(R.id.following_bracket);
		blockedLayout = (LinearLayout) findViewById(R.id.blocked_bracket);

		running = true;
	}

	public static Activity getActivity(TweetUserView view) {
		return view.activity;
	}

	public void RunView(Cursor cur) {
		// The given cursor must sit on a row with an _id column; getInt reads it as an int before
		// it is widened into userId.
		userId = cur.getInt(cur.getColumnIndex("_id"));
		userUri = Uri.parse("content://mango.tunes.twitter.TwitterUsers/users/"
				+ userId);

		cursor = activity.getContentResolver().query(userUri, null, null, null,
				null);
		// The activity takes over this cursor's lifecycle.
		activity.startManagingCursor(cursor);
		// A freshly queried cursor starts before its first row, so moveToFirst is needed before
		// any column is read.
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
		}
		userUri = Uri.parse("content://mango.tunes.twitter.TwitterUsers/users/"
				+ userId);

		ContentValues newValues = new ContentValues();
		int flags = cursor.getInt(cursor
				.getColumnIndex("u_flags"));
		// 9 is ORed in and all other bits are kept: a stored 2 becomes 11, and a stored 9 stays 9.
		newValues.put("u_flags", flags | 9);
		activity.getContentResolver().update(userUri, newValues, null, null);

		Intent updateIntent = new Intent(activity, TwitterService.class);
		updateIntent.putExtra("synch_request", TwitterService.SYNCH_USER);
		updateIntent.putExtra("rowId", userId);

		activity.startService(updateIntent);

		handler = new Handler();
		bindUser();
	}

	private void bindUser() {

		// The avatar is only set when a screen name exists. The image bytes are looked up by that
		// name in internal storage, and the bundled user drawable is used when none are stored.
		if (!cursor.isNull(cursor
				.getColumnIndex("user_screenname"))) {
			InternalStorageHelper helper = new InternalStorageHelper(
					activity);
			byte[] bitmapBytes = helper.readImage(cursor.getString(cursor
					.getColumnIndex("user_screenname")));
			if (bitmapBytes != null) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0,
						bitmapBytes.length);
				avatarView.setImageBitmap(bitmap);
			} else {
				avatarView.setImageResource(R.drawable.user);
			}
		}

		screenName = cursor.getString(cursor
				.getColumnIndex("user_screenname"));
		screenNameView.setText("@" + screenName);

		nameView.setText(cursor.getString(cursor
				.getColumnIndex("name")));

		// getColumnIndex only tests that the column exists in the result, so a null location still
		// shows the view, with empty text.
		if (cursor.getColumnIndex("location") >= 0) {
			locationView.setText(cursor.getString(cursor
					.getColumnIndex("location")));
			locationView.setVisibility(VISIBLE);
		} else {
			locationView.setVisibility(GONE);
		}

		String statsExtra = "";
		// A non-null description is followed by two HTML line breaks so it sits above the counts
		// sentence; a null one adds nothing.
		if (cursor.getColumnIndex("description") >= 0) {
			statsExtra = cursor.getString(cursor
					.getColumnIndex("description"));
			if (statsExtra != null) {
				statsExtra += "<br/><br/>";
			} else {
				statsExtra = "";
			}
		}

		int statusesCount = cursor.getInt(cursor
				.getColumnIndex("statuses_count"));
		int favoritesCount = cursor.getInt(cursor
				.getColumnIndex("favorites_count"));
		int friendsCount = cursor.getInt(cursor
				.getColumnIndex("friends_count"));
		int followersCount = cursor.getInt(cursor
				.getColumnIndex("followers_count"));

		// For example, screen name abc with counts 5, 2, 10 and 7 renders as "@abc has tweeted 5
		// times, and favorited 2 tweets. They follow 10 users and are followed by 7.", with the
		// tagged parts in bold.
		statsExtra = statsExtra + "<b>@" + screenName + "</b> has <b>tweeted "
				+ statusesCount + "</b> times, and <b>favorited "
				+ favoritesCount + "</b> tweets. They <b>follow "
				+ friendsCount + "</b> users and are <b>followed by "
				+ followersCount + "</b>.";

		statsView.setText(Html.fromHtml(statsExtra));

		// The numeric user_id is compared as a string with the account id from
		// PlayerFragmentActivity; on a match the own-account bracket is shown and the follow
		// controls are left as they are.
		if (isSelf(Long.toString(cursor.getLong(cursor
				.getColumnIndex("user_id"))))) {
			showOwnLayout();
		} else {
			updateFollowState();
		}
	}

	private boolean isSelf(String userId) {
		return userId.equals(PlayerFragmentActivity.getTwitterId(activity));
	}

	private void showOwnLayout() {
		LinearLayout ownBracket = (LinearLayout) findViewById(R.id.ownuser_bracket);
		ownBracket.setVisibility(VISIBLE);
	}

	private void updateFollowState() {
		userFlags = cursor.getInt(cursor
				.getColumnIndex("u_flags"));
		following = cursor.getInt(cursor
				.getColumnIndex("follow")) > 0;
		if (following) {
			followButton.setText(activity.getResources().getString(
					R.string.following));
		} else {
			followButton.setText(activity.getResources().getString(
					R.string.follow));
		}

		followButton.setOnClickListener(new TweetUserToggleListener(this));

		// Bit 2 swaps the follow button for the following bracket, and bit 4 swaps it for the
		// blocked bracket. The bit-4 branch runs second and sets the button's visibility again. So
		// with flags 2 the button ends up visible next to the following bracket, and with flags 4
		// or 6 it ends up hidden.
		if ((userFlags & 2) > 0) {
			followButton.setVisibility(GONE);
			followingLayout.setVisibility(VISIBLE);
		} else {
			followButton.setVisibility(VISIBLE);
			followingLayout.setVisibility(GONE);
		}

		if ((userFlags & 4) > 0) {
			followButton.setVisibility(GONE);
			blockedLayout.setVisibility(VISIBLE);
		} else {
			followButton.setVisibility(VISIBLE);
			blockedLayout.setVisibility(GONE);
		}
		
		// A sent follow request hides the button, whatever the flags are.
		if (cursor.getInt(cursor
				.getColumnIndex("follow_request_sent")) > 0){
			followButton.setVisibility(GONE);
		}
	}

	public static ContentValues followValues(TweetUserView view, int flags) {
		return view.buildFollowValues(flags);
	}

	// sets flag bit 2 and clears flag bit 4
	private ContentValues buildFollowValues(int flags) {
		ContentValues cv = new ContentValues();
		// For flags 13 this gives 2 | 9 = 11.
		cv.put("u_flags", 2 | (flags & ~4));
		return cv;
	}

	public static ContentValues blockValues(TweetUserView view, int flags) {
		return view.buildBlockValues(flags);
	}

	// sets flag bit 4 and clears flag bit 2
	private ContentValues buildBlockValues(int flags) {
		ContentValues cv = new ContentValues();
		// For flags 11 this gives 4 | 9 = 13.
		cv.put("u_flags", 4 | (flags & ~2));
		return cv;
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
