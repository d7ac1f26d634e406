package mango.tunes.twitter;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;

import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.security.Obfuscator;

import unnamed.FollowUserTask;
import unnamed.TwitterSynchTask;

import winterwell.jtwitter.OAuthSignpostClient;
import winterwell.jtwitter.Twitter;
import winterwell.jtwitter.User;

/**
 * Keeps the local Twitter data in step with Twitter. Started with TWITTER_SYNCH_ACTION or by class,
 * with "synch_request": 0 after the login (the signed-in user and the friends), 9 for one user row
 * ("rowId") whose flags changed (a requested follow is sent), 10 for a user search ("query").
 */
public class TwitterService extends Service {

	public static final int SYNCH_LOGIN = 0;
	public static final int SYNCH_USER = 9;
	public static final int SYNCH_SEARCH = 10;

	/** the Twitter client, signed with the stored access token */
	public Twitter twitter;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		twitter = new Twitter(null, new OAuthSignpostClient(Obfuscator.getKey(), Obfuscator.getSecret(),
				PlayerFragmentActivity.getAccessToken(this), PlayerFragmentActivity.getAccessTokenSecret(this)));

		switch (intent.getIntExtra("synch_request", -1)) {
		case SYNCH_LOGIN:
			new TwitterSynchTask(this, SYNCH_LOGIN, null).execute();
			break;
		case SYNCH_SEARCH:
			new TwitterSynchTask(this, SYNCH_SEARCH, intent.getStringExtra("query")).execute();
			break;
		case SYNCH_USER:
			long rowId = intent.getLongExtra("rowId", -1);
			Cursor c = getContentResolver().query(Uri.parse("content://mango.tunes.twitter.TwitterUsers/users/" + rowId), null, null, null, null);
			if (c != null) {
				// bit 2: the user asked to follow; sent until Twitter confirms
				if (c.moveToFirst() && (c.getInt(c.getColumnIndex("u_flags")) & 2) > 0
						&& c.getInt(c.getColumnIndex("follow")) == 0)
					new FollowUserTask(this, null).execute(rowId, 2L);
				c.close();
			}
			break;
		default:
			break;
		}
		return START_NOT_STICKY;
	}

	/** The signed-in user's id and screen name, kept in the preferences. */
	public static void setSelf(TwitterService service, User self) {
		PlayerFragmentActivity.setTwitterId(String.valueOf(self.id), service);
		PlayerFragmentActivity.setTwitterScreenname(self.screenName, service);
	}

	/**
	 * The provider columns of a Twitter user; friend marks a user the signed-in user follows. A null
	 * user gives empty values.
	 */
	public static ContentValues getUserContentValues(TwitterService service, User user, boolean friend) {
		ContentValues values = new ContentValues();
		if (user == null)
			return values;
		values.put("user_id", user.id);
		values.put("user_screenname", user.screenName);
		values.put("name", user.name);
		values.put("location", user.location);
		values.put("description", user.description);
		values.put("profile_image_url", user.getProfileImageUrl() == null ? null : user.getProfileImageUrl().toString());
		values.put("statuses_count", user.statusesCount);
		values.put("favorites_count", user.favoritesCount);
		values.put("friends_count", user.friendsCount);
		values.put("followers_count", user.followersCount);
		values.put("follow_request_sent", user.followRequestSent ? 1 : 0);
		if (friend)
			values.put("follow", 1);
		return values;
	}

	/** Inserts the users, updating the rows of users already stored. */
	public static void bulkInsertUsers(TwitterService service, ContentValues[] values) {
		service.getContentResolver().bulkInsert(TwitterUsers.CONTENT_URI, values);
	}
}
