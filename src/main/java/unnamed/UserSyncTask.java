/*
 * Downloads avatar images for the users in the friends or search_users table and writes them
 * through InternalStorageHelper, keyed by screen name. When the work is done, observers of
 * TwitterUsers.CONTENT_URI are notified on the UI thread. The constructor flag picks the table,
 * and the execute argument decides whether avatars already stored are fetched again.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import mango.tunes.twitter.TwitterService;
import mango.tunes.twitter.TwitterUsers;
import mango.tunes.twitter.util.InternalStorageHelper;

/**
 * Saves the avatars of the stored friends (or, with friends false, of the search results) that are
 * not saved yet; with true as the argument all of them are fetched again.
 */
public class UserSyncTask extends AsyncTask<Boolean, Void, Void> {

	final TwitterService service;
	final boolean friends;

	public UserSyncTask(TwitterService service, boolean friends) {
		this.service = service;
		this.friends = friends;
	}

	@Override
	protected Void doInBackground(Boolean... params) {
		// A missing argument counts as false, so execute() with no parameters only fills in
		// avatars that are not stored yet.
		boolean force = params.length > 0 && params[0];
		InternalStorageHelper helper = new InternalStorageHelper(service);
		Cursor c = service.getContentResolver().query(Uri.parse("content://mango.tunes.twitter.TwitterUsers/users/"
				+ (friends ? "friends" : "search_users")), new String[] { "user_screenname", "profile_image_url" }, null, null, null);
		if (c == null)
			return null;
		try {
			while (c.moveToNext()) {
				String screenName = c.getString(0);
				String url = c.getString(1);
				// Rows missing either column are skipped. A non-null readImage result means the
				// avatar is already saved, so it is skipped unless force is set.
				if (screenName == null || url == null || (!force && helper.readImage(screenName) != null))
					continue;
				// A failed download is logged and the loop goes on, so one bad URL does not stop
				// the other users' avatars.
				try {
					InputStream in = new URL(url).openStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) > 0;)
						out.write(buf, 0, n);
					in.close();
					helper.writeImage(screenName, out.toByteArray());
				} catch (Exception e) {
					Log.w("TwitterService", "avatar of " + screenName + ": " + e);
				}
			}
		} finally {
			c.close();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		service.getContentResolver().notifyChange(TwitterUsers.CONTENT_URI, null);
	}
}
