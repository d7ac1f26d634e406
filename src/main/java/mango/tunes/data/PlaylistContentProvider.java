/*
 * Serves the three playlists through a content provider, with a static URI matcher mapping each
 * list path to its own SQLite table. onCreate opens one writable database that every other method
 * reuses. Single and batched inserts both go through upsert, which stamps a timestamp, updates the
 * row when its _id already exists and inserts it otherwise. Deletes take a row URI, strip the id
 * to find the list, and notify the list URI that query registers on its cursors.
 */
package mango.tunes.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

public class PlaylistContentProvider extends ContentProvider {

    private SQLiteDatabase database;
    private DBOpenHelper dbHelper;

    /**
     * Codes 999, 998 and 997 stand for the mango, queue and recent paths; every switch below maps
     * each code to the table named after that path plus _playlist.
     */
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI(Playlist.MANGO_PLAYLIST_AUTHORITY, Playlist.MANGO_PLAYLIST, 999);
        uriMatcher.addURI(Playlist.MANGO_PLAYLIST_AUTHORITY, Playlist.QUEUE_PLAYLIST, 998);
        uriMatcher.addURI(Playlist.MANGO_PLAYLIST_AUTHORITY, Playlist.RECENT_PLAYLIST, 997);
    }

    @Override
    public boolean onCreate() {
        dbHelper = DBOpenHelper.getInstance(getContext());
        // Opened once here, so later methods assume database is set; returning true reports the
        // provider as loaded.
        database = dbHelper.getWritableDatabase();
        return true;
    }

    @Override
    public String getType(Uri uri) {
        String type;
        switch (uriMatcher.match(uri)) {
            case 997:  // recent_playlist
                type = Playlist.RECENT_PLAYLIST_CONTENT_TYPE;
                break;

            case 998:  // queue_playlist
                type = Playlist.QUEUE_PLAYLIST_CONTENT_TYPE;
                break;

            case 999:  // mango_playlist
                type = Playlist.MANGO_PLAYLIST_CONTENT_TYPE;
                break;

            default:
                // Only the three bare list URIs have a type; a row URI such as .../queue/5 is not
                // registered and throws here.
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        return type;
    }

    /**
     * The caller's sortOrder is ignored: queue and recent come newest timestamp first, mango by
     * title descending. Each cursor is registered on its list URI, the one delete notifies.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
                                     String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        switch (uriMatcher.match(uri)) {

            case 997:  // recent_playlist
                cursor = database.query("recent_playlist", projection, selection,
                        selectionArgs, null, null, Playlist.TIME_SORT_ORDER);
                cursor.setNotificationUri(getContext().getContentResolver(), Playlist
                        .RECENT_PLAYLIST_URI);
                break;

            case 998:  // queue_playlist
                cursor = database.query("queue_playlist", projection, selection,
                        selectionArgs, null, null, Playlist.TIME_SORT_ORDER);
                cursor.setNotificationUri(getContext().getContentResolver(), Playlist
                        .QUEUE_PLAYLIST_URI);
                break;

            case 999:  // mango_playlist
                cursor = database.query("mango_playlist", projection, selection,
                        selectionArgs, null, null, Playlist.DEFAULT_SORT_ORDER);
                cursor.setNotificationUri(getContext().getContentResolver(), Playlist
                        .MANGO_CONTENT_URI);
                break;

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return cursor;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        int rowsIns = 0;
        // All rows go in one transaction. If anything throws, setTransactionSuccessful is skipped,
        // endTransaction rolls back every row of the batch and 0 is returned.
        this.database.beginTransaction();
        try {
            for (ContentValues value : values) {
                // Stays null when the URI matches none of the three codes, since this switch has
                // no default, so such rows are skipped rather than rejected.
                Uri inserted = null;

                switch (uriMatcher.match(uri)) {

                    case 997:  // recent_playlist
                        inserted = upsert("recent_playlist", uri, value);
                        break;

                    case 998:  // queue_playlist
                        inserted = upsert("queue_playlist", uri, value);
                        break;

                    case 999:  // mango_playlist
                        inserted = upsert("mango_playlist", uri, value);
                        break;
                }
                // Only rows stored or updated are counted.
                if (inserted != null)
                    rowsIns++;
            }
            this.database.setTransactionSuccessful();
        } catch (Exception e) {
            rowsIns = 0;
        } finally {
            this.database.endTransaction();
        }
        return rowsIns;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        Uri inserted;
        switch (uriMatcher.match(uri)) {

            case 997:  // recent_playlist
                inserted = upsert("recent_playlist", uri, values);
                break;

            case 998:  // queue_playlist
                inserted = upsert("queue_playlist", uri, values);
                break;

            case 999:  // mango_playlist
                inserted = upsert("mango_playlist", uri, values);
                break;

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return inserted;
    }

    private Uri upsert(String table, Uri uri, ContentValues values) {
        Uri uriToReturn = null;
        String selectProjection[] = {Playlist.COL_ID, Playlist.COL_ID};

        // The key is put into the caller's own ContentValues object; a timestamp the caller
        // supplied is kept as given.
        if (!values.containsKey(Playlist.COL_TIMESTAMP)) {
            values.put(Playlist.COL_TIMESTAMP, System.currentTimeMillis());
        }

        String idValue = values.getAsString(Playlist.COL_ID);
        // A missing id matches no row, so the values get inserted
        Cursor cursor = idValue == null
                ? this.database.query(table, selectProjection, "0", null, null, null, null)
                : this.database.query(table, selectProjection, Playlist.COL_ID + "=?",
                        new String[]{idValue}, null, null, null);

        // An existing row means an update; update finds it again through the _id in values, so the
        // list URI is returned, not a row URI.
        if (cursor.getCount() == 1) {
            cursor.moveToFirst();
            update(uri, values, null, null);
            cursor.close();
            uriToReturn = uri;
        } else {
            cursor.close();
            try {
                // insertOrThrow raises on SQL errors instead of returning -1; the catch logs it
                // and null is returned, so no exception reaches insert or bulkInsert.
                long rowId = this.database.insertOrThrow(table, null, values);
                if (rowId >= 0) {
                    switch (uriMatcher.match(uri)) {

                        case 997:  // recent_playlist
                            uriToReturn = ContentUris.withAppendedId(
                                    Playlist.RECENT_CONTENT_URI, rowId);
                            break;

                        case 998:  // queue_playlist
                            uriToReturn = ContentUris.withAppendedId(
                                    Playlist.QUEUE_CONTENT_URI, rowId);
                            break;

                        case 999:  // mango_playlist
                            uriToReturn = ContentUris.withAppendedId(
                                    Playlist.MANGO_CONTENT_URI, rowId);
                            break;
                    }
                }
            }
            catch (Exception e){
                Log.e("PlaylistContentProvider", "exception while inserting", e);
            }
        }
        return uriToReturn;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        Log.d("PlaylistContentProvider", "Delete Playlist items");
        int rowsDel = -1;
        // Removing the id text turns .../queue/5 into .../queue/, and the matcher skips the empty
        // trailing segment, so it matches 998. A bare list URI loses its own name, matches no code
        // and returns -1.
        String strUri = uri.toString().replace(uri.getLastPathSegment(), "");

        Uri playlistUri = Uri.parse(strUri);

        switch (uriMatcher.match(playlistUri)) {

            case 997:  // recent_playlist
                rowsDel = this.database.delete("recent_playlist", Playlist.COL_ID + "=?",
                        new String[]{uri.getLastPathSegment()});
                // Notifies the list URI even when no row matched the id.
                getContext().getContentResolver().notifyChange(Playlist.RECENT_CONTENT_URI, null);
                break;

            case 998:  // queue_playlist
                rowsDel = this.database.delete("queue_playlist", Playlist.COL_ID + "=?",
                        new String[]{uri.getLastPathSegment()});
                getContext().getContentResolver().notifyChange(Playlist.QUEUE_CONTENT_URI, null);
                break;

            case 999:  // mango_playlist
                rowsDel = this.database.delete("mango_playlist", Playlist.COL_ID + "=?",
                        new String[]{uri.getLastPathSegment()});
                getContext().getContentResolver().notifyChange(Playlist.MANGO_CONTENT_URI, null);
                break;
        }
        // -1 when the stripped URI matches no list, otherwise the number of rows removed, 0 if
        // that id was absent.
        return rowsDel;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int rowsUp = -1;
        switch (uriMatcher.match(uri)) {

            case 997:  // recent_playlist
                // If values has no _id, getAsLong gives null and the clause _id=null matches no
                // row, so 0 is returned.
                rowsUp = this.database.update("recent_playlist", values, Playlist.COL_ID + "=" +
                        values.getAsLong(Playlist.COL_ID), null);
                break;

            case 998:  // queue_playlist
                rowsUp = this.database.update("queue_playlist", values, Playlist.COL_ID + "=" +
                        values.getAsLong(Playlist.COL_ID), null);
                break;

            case 999:  // mango_playlist
                rowsUp = this.database.update("mango_playlist", values, Playlist.COL_ID + "=" +
                        values.getAsLong(Playlist.COL_ID), null);
                break;
        }
        // -1 marks a URI that matches none of the three lists.
        return rowsUp;
    }
}
