/*
 * Stand-in for the device's media store provider (authority "media"; the device's part, never
 * started by the app's own code): a ContentProvider over the audio files in external storage,
 * read when it is created (ID3 tags through the MyID3 stand-in, else file and folder names), kept
 * in an in-memory SQLite database. It answers the URIs, columns, filters and writes the app uses:
 * {external,internal}/audio/media[/id], albums, artists, albumart[/id], playlists[/id[/members]]
 * and genres[/id/members] (the internal volume holds nothing: a file under external storage is
 * filed as external, whichever volume its insert names, as a device's store does). Tests and the start harness call
 * install(context), which writes a few tagged sample tracks to external storage and registers the
 * provider with Robolectric.
 */
package standin.mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.cmc.music.metadata.IMusicMetadata;
import org.cmc.music.metadata.MusicMetadata;
import org.cmc.music.myid3.MyID3;

public class MediaStoreStandIn extends ContentProvider {

	/** The sample tracks install() writes: path under external storage, title, artist, album, year, genre. */
	public static final String[][] SAMPLES = {
			{ "Music/The Mangoes/Sunrise/01 Morning Light.mp3", "Morning Light", "The Mangoes", "Sunrise", "2001", "Pop" },
			{ "Music/The Mangoes/Sunrise/02 Evening Tide.mp3", "Evening Tide", "The Mangoes", "Sunrise", "2001", "Pop" },
			{ "Music/Kiwi Club/Roads/01 Night Drive.mp3", "Night Drive", "Kiwi Club", "Roads", "2010", "Rock" },
	};

	private static final String[] EXTENSIONS = { ".mp3", ".ogg", ".wav", ".m4a", ".aac", ".flac", ".amr", ".mid" };

	private SQLiteDatabase db;

	/**
	 * Writes the sample tracks (when missing) to external storage and registers a new stand-in
	 * for authority "media" with Robolectric, which creates it and so reads the storage.
	 */
	public static MediaStoreStandIn install(Context context) {
		File root = Environment.getExternalStorageDirectory();
		for (String[] sample : SAMPLES) {
			File file = new File(root, sample[0]);
			if (!file.exists())
				writeSample(file, sample[1], sample[2], sample[3], sample[4], sample[5]);
		}
		try {
			// Robolectric is on the tests' class path only
			return (MediaStoreStandIn) Class.forName("org.robolectric.Robolectric")
					.getMethod("setupContentProvider", Class.class, String.class)
					.invoke(null, MediaStoreStandIn.class, "media");
		} catch (Exception e) {
			throw new IllegalStateException("cannot register the media store stand-in", e);
		}
	}

	/** A short MP3 (silent MPEG-1 layer III frames) behind an ID3v2 tag with the given values. */
	public static void writeSample(File file, String title, String artist, String album, String year, String genre) {
		try {
			file.getParentFile().mkdirs();
			File raw = new File(file.getPath() + ".raw");
			FileOutputStream out = new FileOutputStream(raw);
			byte[] frame = new byte[417];
			frame[0] = (byte) 0xFF; frame[1] = (byte) 0xFB; frame[2] = (byte) 0x90; frame[3] = (byte) 0x64;
			for (int i = 0; i < 40; i++)
				out.write(frame);
			out.close();
			MusicMetadata values = new MusicMetadata();
			values.setSongTitle(title);
			values.setArtist(artist);
			values.setAlbum(album);
			values.setYear(year);
			values.setGenre(genre);
			new MyID3().write(raw, file, null, values);
			raw.delete();
		} catch (Exception e) {
			throw new IllegalStateException("cannot write " + file, e);
		}
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
				+ " title TEXT, title_key TEXT, artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER,"
				+ " year INTEGER, duration INTEGER, _size INTEGER, mime_type TEXT, track INTEGER, date_added INTEGER,"
				+ " is_music INTEGER DEFAULT 0, is_ringtone INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0,"
				+ " is_notification INTEGER DEFAULT 0, is_podcast INTEGER DEFAULT 0, genre_id INTEGER)");
		db.execSQL("CREATE TABLE artist_names (_id INTEGER PRIMARY KEY AUTOINCREMENT, artist TEXT UNIQUE)");
		db.execSQL("CREATE TABLE album_names (_id INTEGER PRIMARY KEY AUTOINCREMENT, album TEXT UNIQUE, album_art TEXT)");
		db.execSQL("CREATE TABLE genre_names (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
		db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, _data TEXT,"
				+ " date_added INTEGER, date_modified INTEGER)");
		db.execSQL("CREATE TABLE playlist_members (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_id INTEGER,"
				+ " audio_id INTEGER, play_order INTEGER)");
		// album_key here is just the album name, as artist_key is the artist name in the artists
		// view, rather than the platform's collation key.
		db.execSQL("CREATE VIEW albums AS SELECT a._id AS _id, a.album AS album, a.album AS album_key, a.album_art AS album_art,"
				+ " (SELECT artist FROM audio WHERE album_id = a._id LIMIT 1) AS artist,"
				+ " (SELECT COUNT(*) FROM audio WHERE album_id = a._id) AS numsongs,"
				+ " (SELECT MIN(year) FROM audio WHERE album_id = a._id) AS minyear,"
				+ " (SELECT MAX(year) FROM audio WHERE album_id = a._id) AS maxyear"
				+ " FROM album_names a WHERE EXISTS (SELECT 1 FROM audio WHERE album_id = a._id)");
		db.execSQL("CREATE VIEW artists AS SELECT r._id AS _id, r.artist AS artist, r.artist AS artist_key,"
				+ " (SELECT COUNT(DISTINCT album_id) FROM audio WHERE artist_id = r._id) AS number_of_albums,"
				+ " (SELECT COUNT(*) FROM audio WHERE artist_id = r._id) AS number_of_tracks"
				+ " FROM artist_names r WHERE EXISTS (SELECT 1 FROM audio WHERE artist_id = r._id)");
		db.execSQL("CREATE VIEW genres AS SELECT g._id AS _id, g.name AS name FROM genre_names g"
				+ " WHERE EXISTS (SELECT 1 FROM audio WHERE genre_id = g._id)");
		db.execSQL("CREATE VIEW members AS SELECT m._id AS _id, m.playlist_id AS playlist_id, m.audio_id AS audio_id,"
				+ " m.play_order AS play_order, a._data AS _data, a.title AS title, a.title_key AS title_key,"
				+ " a.artist AS artist, a.artist_id AS artist_id, a.album AS album, a.album_id AS album_id,"
				+ " a.duration AS duration, a.is_music AS is_music, a.is_ringtone AS is_ringtone"
				+ " FROM playlist_members m JOIN audio a ON a._id = m.audio_id");
		// Storage is read only once, here at creation, so a file written later appears only if it
		// is inserted; the platform's store is kept current by its media scanner.
		scan(Environment.getExternalStorageDirectory());
		return true;
	}

	private void scan(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			if (file.isDirectory()) {
				scan(file);
				continue;
			}
			String name = file.getName().toLowerCase(Locale.US);
			for (String extension : EXTENSIONS) {
				if (name.endsWith(extension)) {
					addFile(file);
					break;
				}
			}
		}
	}

	private void addFile(File file) {
		ContentValues values = new ContentValues();
		String name = file.getName();
		values.put("_data", file.getAbsolutePath());
		values.put("_display_name", name);
		values.put("_size", file.length());
		values.put("mime_type", name.toLowerCase(Locale.US).endsWith(".mp3") ? "audio/mpeg" : "audio/*");
		// date_added is the file's modification time in seconds here; the platform's store sets it
		// to the time the row is inserted.
		values.put("date_added", file.lastModified() / 1000);
		// Duration is always 0 here, where the platform's store gives each track's length in
		// milliseconds, read from the file.
		values.put("duration", 0);
		String title = name.substring(0, name.lastIndexOf('.'));
		String artist = "<unknown>";
		String album = file.getParentFile().getName();
		String genre = null;
		try {
			IMusicMetadata tags = new MyID3().read(file).getSimplified();
			if (tags.getSongTitle() != null) title = tags.getSongTitle();
			if (tags.getArtist() != null) artist = tags.getArtist();
			if (tags.getAlbum() != null) album = tags.getAlbum();
			// Of the tag only title, artist, album, year and genre are kept; the track column
			// stays empty, while the platform's scanner stores the track number.
			if (tags.getYear() != null) values.put("year", tags.getYear());
			genre = tags.getGenre();
		} catch (IOException e) {
			// untagged: the names stand in
		}
		values.put("title", title);
		values.put("artist", artist);
		values.put("album", album);
		String path = file.getAbsolutePath().toLowerCase(Locale.US);
		boolean ringtone = path.contains("/ringtones/"), alarm = path.contains("/alarms/"), notification = path.contains("/notifications/");
		values.put("is_ringtone", ringtone ? 1 : 0);
		values.put("is_alarm", alarm ? 1 : 0);
		values.put("is_notification", notification ? 1 : 0);
		// No file is marked as a podcast here, while the platform's scanner sets is_podcast for
		// files under a podcasts folder.
		values.put("is_music", ringtone || alarm || notification ? 0 : 1);
		if (genre != null)
			values.put("genre_id", nameId("genre_names", "name", genre));
		insertAudio(values);
	}

	private long nameId(String table, String column, String name) {
		Cursor c = db.query(table, new String[] { "_id" }, column + " = ?", new String[] { name }, null, null, null);
		try {
			if (c.moveToFirst())
				return c.getLong(0);
		} finally {
			c.close();
		}
		ContentValues values = new ContentValues();
		values.put(column, name);
		return db.insert(table, null, values);
	}

	/** Fills the columns the store derives (keys, artist and album ids) from the given ones. */
	private void derive(ContentValues values) {
		// title_key is only the lower-cased title here; the platform builds it with
		// MediaStore.Audio.keyFor, a collation key that sorts differently.
		if (values.containsKey("title"))
			values.put("title_key", values.getAsString("title") == null ? null : values.getAsString("title").toLowerCase(Locale.US));
		if (values.containsKey("artist"))
			values.put("artist_id", nameId("artist_names", "artist", String.valueOf(values.getAsString("artist"))));
		if (values.containsKey("album"))
			values.put("album_id", nameId("album_names", "album", String.valueOf(values.getAsString("album"))));
	}

	private long insertAudio(ContentValues values) {
		derive(values);
		return db.insert("audio", null, values);
	}

	// ---- URIs: /<volume>/audio/<kind>[/<id>[/members]] ----

	private static String where(String selection, String extra) {
		if (selection == null || selection.trim().length() == 0)
			return extra;
		return extra == null ? selection : "(" + extra + ") AND (" + selection + ")";
	}

	/** The id, bound to the "?" of where's extra, ahead of the caller's arguments. */
	private static String[] args(String id, String[] selectionArgs) {
		if (id == null)
			return selectionArgs;
		String[] all = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
		all[0] = id;
		if (selectionArgs != null)
			System.arraycopy(selectionArgs, 0, all, 1, selectionArgs.length);
		return all;
	}

	/**
	 * A projection entry in double quotes is a constant column, as in the platform's store: its
	 * value is added to values, to be bound ahead of the selection's arguments.
	 */
	private static String[] columns(String[] projection, List<String> values) {
		if (projection == null)
			return null;
		String[] columns = new String[projection.length];
		for (int i = 0; i < projection.length; i++) {
			String p = projection[i];
			columns[i] = p;
			if (p.length() > 1 && p.startsWith("\"") && p.endsWith("\"")) {
				values.add(p.substring(1, p.length() - 1));
				columns[i] = "? AS " + p;
			}
		}
		return columns;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<String> s = uri.getPathSegments();
		if (s.size() < 3 || !"external".equals(s.get(0)))
			return new MatrixCursor(projection == null ? new String[] { "_id" } : projection);
		String kind = s.get(2);
		String id = s.size() > 3 ? s.get(3) : null;
		String table;
		String extra = null;
		if (kind.equals("media")) {
			table = "audio";
			if (id != null) extra = "_id = ?";
		} else if (kind.equals("albums") || kind.equals("artists")) {
			table = kind;
			if (id != null) extra = "_id = ?";
		} else if (kind.equals("playlists")) {
			if (id == null) {
				table = "playlists";
			} else if (s.size() > 4 || (projection != null && projection.length == 1 && projection[0].startsWith("count("))) {
				// the members, also when only counted on the playlist's own URI
				table = "members";
				extra = "playlist_id = ?";
			} else {
				table = "playlists";
				extra = "_id = ?";
			}
		} else if (kind.equals("genres")) {
			if (id == null) {
				table = "genres";
			} else {
				table = "audio";
				extra = "genre_id = ?";
			}
		} else {
			return new MatrixCursor(projection == null ? new String[] { "_id" } : projection);
		}
		List<String> values = new ArrayList<String>();
		String[] columns = columns(projection, values);
		String[] a = args(id, selectionArgs);
		if (a != null)
			values.addAll(Arrays.asList(a));
		Cursor cursor = db.query(table, columns, where(selection, extra), values.toArray(new String[values.size()]), null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String data = values.getAsString("_data");
		if (data != null && data.startsWith(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator)
				&& uri.getPath().equals("/internal/audio/media"))
			uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		List<String> s = uri.getPathSegments();
		if (s.size() < 3 || !"external".equals(s.get(0)))
			return null;
		String kind = s.get(2);
		long id;
		if (kind.equals("media")) {
			values = new ContentValues(values);
			if (values.containsKey("_data") && !values.containsKey("_display_name"))
				values.put("_display_name", new File(values.getAsString("_data")).getName());
			if (!values.containsKey("is_music") && !values.containsKey("is_ringtone"))
				values.put("is_music", 1);
			id = insertAudio(values);
		} else if (kind.equals("playlists") && s.size() == 3) {
			values = new ContentValues(values);
			values.put("date_added", System.currentTimeMillis() / 1000);
			id = db.insert("playlists", null, values);
		} else if (kind.equals("playlists")) {
			// a member, on the playlist's URI or its members URI
			ContentValues member = new ContentValues();
			member.put("playlist_id", Long.parseLong(s.get(3)));
			member.put("audio_id", values.getAsLong("audio_id"));
			member.put("play_order", values.getAsLong("play_order"));
			id = db.insert("playlist_members", null, member);
			uri = Uri.parse("content://media/external/audio/playlists/" + Long.parseLong(s.get(3)) + "/members");
		} else if (kind.equals("albumart")) {
			id = values.getAsLong("album_id");
			ContentValues art = new ContentValues();
			art.put("album_art", values.getAsString("_data"));
			db.update("album_names", art, "_id = ?", new String[] { String.valueOf(id) });
		} else {
			return null;
		}
		if (id < 0)
			return null;
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		List<String> s = uri.getPathSegments();
		if (s.size() < 3 || !"external".equals(s.get(0)))
			return 0;
		String kind = s.get(2);
		String id = s.size() > 3 ? s.get(3) : null;
		int count;
		if (kind.equals("media")) {
			values = new ContentValues(values);
			derive(values);
			count = db.update("audio", values, where(selection, id == null ? null : "_id = ?"), args(id, selectionArgs));
		} else if (kind.equals("playlists") && s.size() <= 4) {
			count = db.update("playlists", values, where(selection, id == null ? null : "_id = ?"), args(id, selectionArgs));
		} else if (kind.equals("albumart") && id != null) {
			ContentValues art = new ContentValues();
			art.put("album_art", values.getAsString("_data"));
			count = db.update("album_names", art, "_id = ?", new String[] { id });
		} else {
			return 0;
		}
		if (count > 0)
			getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		List<String> s = uri.getPathSegments();
		if (s.size() < 3 || !"external".equals(s.get(0)))
			return 0;
		String kind = s.get(2);
		String id = s.size() > 3 ? s.get(3) : null;
		int count;
		if (kind.equals("media")) {
			String w = where(selection, id == null ? null : "_id = ?");
			String[] a = args(id, selectionArgs);
			db.execSQL("DELETE FROM playlist_members WHERE audio_id IN (SELECT _id FROM audio"
					+ (w == null ? "" : " WHERE " + w) + ")", a == null ? new Object[0] : a);
			count = db.delete("audio", w, a);
		} else if (kind.equals("playlists") && id != null && s.size() > 4) {
			count = db.delete("playlist_members", where(selection, "playlist_id = ?"), args(id, selectionArgs));
		} else if (kind.equals("playlists") && id != null) {
			db.delete("playlist_members", "playlist_id = ?", new String[] { id });
			count = db.delete("playlists", where(selection, "_id = ?"), args(id, selectionArgs));
		} else {
			return 0;
		}
		if (count > 0)
			getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		// one track's mime type (RingtoneManager takes only audio as a default ringtone)
		List<String> s = uri.getPathSegments();
		// Every other URI gives null here; the platform's store answers directory types, such as
		// vnd.android.cursor.dir/audio, for them.
		if (s.size() != 4 || !"external".equals(s.get(0)) || !"media".equals(s.get(2)))
			return null;
		Cursor c = db.query("audio", new String[] { "mime_type" }, "_id = ?", new String[] { s.get(3) }, null, null, null);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}
}
