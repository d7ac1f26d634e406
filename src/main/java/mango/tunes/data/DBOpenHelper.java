/*
 * Creates the three playlist tables with identical columns, named by Playlist's column constants,
 * the first time the database is opened. When DATABASE_VERSION rises, it drops and recreates all
 * three, discarding their rows. getInstance keeps one helper in a static field and replaces it
 * only when a different application context arrives.
 */
package mango.tunes.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the playlist database holding the default, queue and recent playlist tables. One helper
 * is shared by the whole process.
 */
public class DBOpenHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "mango_playlists.db";
	/**
	 * Raising this number makes onUpgrade wipe every playlist table, because the tables are
	 * dropped rather than migrated.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String[] TABLES = { "mango_playlist", "queue_playlist", "recent_playlist" };

	private static DBOpenHelper instance;
	private final Context m_context;

	/**
	 * One helper per application object.
	 */
	public static synchronized DBOpenHelper getInstance(Context context) {
		// Comparing against getApplicationContext lets callers pass an Activity without the static
		// field holding that Activity. Calls that resolve to the same application context get the
		// cached helper.
		if (instance == null || instance.m_context != context.getApplicationContext())
			instance = new DBOpenHelper(context.getApplicationContext());
		return instance;
	}

	private DBOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		m_context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// All tables share one schema, so the same Playlist column names address any of them.
		for (String table : TABLES) {
			db.execSQL("CREATE TABLE " + table + " ("
					+ Playlist.COL_ID + " INTEGER PRIMARY KEY, "
					+ Playlist.COL_MEDIA_ID + " TEXT, "
					+ Playlist.COL_PATH + " TEXT, "
					+ Playlist.COL_TITLE + " TEXT, "
					+ Playlist.COL_ARTIST + " TEXT, "
					+ Playlist.COL_ALBUM + " TEXT, "
					+ Playlist.COL_URI + " TEXT, "
					+ Playlist.COL_COVER_PATH + " TEXT, "
					+ Playlist.COL_TIMESTAMP + " INTEGER)");
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (String table : TABLES)
			db.execSQL("DROP TABLE IF EXISTS " + table);
		onCreate(db);
	}
}
