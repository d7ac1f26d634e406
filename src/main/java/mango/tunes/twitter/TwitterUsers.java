/*
 * Stores Twitter users in one SQLite table keyed by the Twitter user_id, so inserting a user
 * already stored updates that row. Every cursor is registered on CONTENT_URI and every write
 * notifies it, so friend and search lists requery after any change, including the bulk insert that
 * brings a search's results back from TwitterService.
 */
package mango.tunes.twitter;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The local cache of Twitter users: the friends of the signed-in user and the users found by
 * searches. Paths: users (all, for inserts), users/<_id>, users/friends and users/search_users, whose
 * selection is the artist name (quotes doubled); a search also asks TwitterService to look the
 * name up on Twitter, and the results appear through the change notification.
 */
public class TwitterUsers extends ContentProvider {

	public static final String AUTHORITY = "mango.tunes.twitter.TwitterUsers";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/users");

	private static final int USERS = 1;
	private static final int USER_ID = 2;
	private static final int FRIENDS = 3;
	private static final int SEARCH_USERS = 4;
	/**
	 * "users/#" matches only numeric segments, so friends and search_users never reach USER_ID.
	 */
	private static final UriMatcher m_matcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		m_matcher.addURI(AUTHORITY, "users", USERS);
		m_matcher.addURI(AUTHORITY, "users/friends", FRIENDS);
		m_matcher.addURI(AUTHORITY, "users/search_users", SEARCH_USERS);
		m_matcher.addURI(AUTHORITY, "users/#", USER_ID);
	}

	private SQLiteOpenHelper m_helper;

	@Override
	public boolean onCreate() {
		m_helper = new SQLiteOpenHelper(getContext(), "twitter_users.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// user_id is UNIQUE, and upsert finds existing rows by it.
				db.execSQL("CREATE TABLE users (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INTEGER UNIQUE, "
						+ "user_screenname TEXT, name TEXT, location TEXT, description TEXT, profile_image_url TEXT, "
						+ "statuses_count INTEGER DEFAULT 0, favorites_count INTEGER DEFAULT 0, friends_count INTEGER DEFAULT 0, "
						+ "followers_count INTEGER DEFAULT 0, u_flags INTEGER DEFAULT 0, follow INTEGER DEFAULT 0, "
						+ "follow_request_sent INTEGER DEFAULT 0, last_update INTEGER, search_result INTEGER DEFAULT 0)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = m_helper.getReadableDatabase();
		Cursor c;
		switch (m_matcher.match(uri)) {
		case USER_ID:
			c = db.query("users", projection, "_id = ?", new String[] { uri.getLastPathSegment() }, null, null, null);
			break;
		case FRIENDS:
			// Friends are the rows with follow set, sorted by name regardless of case.
			c = db.query("users", projection, "follow > 0", null, null, null, "name COLLATE NOCASE");
			break;
		case SEARCH_USERS:
			if (selection == null) {
				// Without a selection, only the stored results are listed and no new search is
				// started.
				c = db.query("users", projection, "search_result = 1", null, null, null, "name COLLATE NOCASE");
				break;
			}
			// the caller doubled the quotes for an SQL literal; the name is bound as a value here
			String name = selection.replace("''", "'");
			c = db.query("users", projection, "search_result = 1 AND (name LIKE ? OR user_screenname LIKE ?)",
					new String[] { "%" + name + "%", "%" + name.replace(" ", "") + "%" }, null, null, "name COLLATE NOCASE");
			// Every query with a selection starts a Twitter search for the name. The cursor
			// returned now holds only earlier results, and the new ones arrive through the change
			// notification.
			Intent search = new Intent(getContext(), TwitterService.class);
			search.putExtra("synch_request", TwitterService.SYNCH_SEARCH);
			search.putExtra("query", name);
			getContext().startService(search);
			break;
		default:
			// Other paths, users included, pass the caller's selection, arguments and order
			// straight to the table.
			c = db.query("users", projection, selection, selectionArgs, null, null, sortOrder);
		}
		// Registered on CONTENT_URI whatever path was queried, because that is the URI every write
		// notifies.
		c.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The URI path is ignored, and upsert chooses between update and insert.
		// SQLiteDatabase.insert returns -1 on failure, which then becomes the id in the returned
		// URI.
		long id = upsert(m_helper.getWritableDatabase(), values);
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return ContentUris.withAppendedId(CONTENT_URI, id);
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		SQLiteDatabase db = m_helper.getWritableDatabase();
		// One transaction covers the whole array, so a failure rolls back every row, and observers
		// get a single notification after the commit.
		db.beginTransaction();
		try {
			for (ContentValues v : values)
				if (v != null)
					upsert(db, v);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		// The count includes skipped null entries.
		return values.length;
	}

	/** Updates the row of the same Twitter user, keeping its _id and local flags, or inserts one. */
	private static long upsert(SQLiteDatabase db, ContentValues values) {
		// Values without a user_id have nothing to match on and are always inserted as a new row.
		Long userId = values.getAsLong("user_id");
		if (userId != null) {
			Cursor c = db.query("users", new String[] { "_id" }, "user_id = ?", new String[] { userId.toString() }, null, null, null);
			try {
				if (c.moveToFirst()) {
					// Only the columns present in values are overwritten, so local columns such as
					// u_flags keep their stored contents.
					db.update("users", values, "_id = ?", new String[] { c.getString(0) });
					return c.getLong(0);
				}
			} finally {
				c.close();
			}
		}
		return db.insert("users", null, values);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int n;
		// A users/<_id> path ignores selection and selectionArgs; any other path, friends
		// included, applies them as given to the whole table.
		if (m_matcher.match(uri) == USER_ID)
			n = m_helper.getWritableDatabase().update("users", values, "_id = ?", new String[] { uri.getLastPathSegment() });
		else
			n = m_helper.getWritableDatabase().update("users", values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return n;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int n;
		if (m_matcher.match(uri) == USER_ID)
			n = m_helper.getWritableDatabase().delete("users", "_id = ?", new String[] { uri.getLastPathSegment() });
		else
			n = m_helper.getWritableDatabase().delete("users", selection, selectionArgs);
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return n;
	}

	@Override
	public String getType(Uri uri) {
		return m_matcher.match(uri) == USER_ID ? "vnd.android.cursor.item/vnd.mango.twitter.user"
				: "vnd.android.cursor.dir/vnd.mango.twitter.user";
	}
}
