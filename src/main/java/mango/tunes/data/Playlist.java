/*
 * Holds the shared constants for a playlist content provider: one authority with three list paths
 * (mango, queue, recent), each with its content URI and MIME type, plus the column names and sort
 * orders used on the playlist tables. The private constructor stops instances, so only the static
 * values are used.
 */
package mango.tunes.data;

import android.net.Uri;
import android.provider.BaseColumns;

public class Playlist implements BaseColumns {

    public static final String MANGO_PLAYLIST_AUTHORITY = "mango.tunes.data.Playlists";
    public static final Uri MANGO_PLAYLIST_URI = Uri.parse("content://" +
            MANGO_PLAYLIST_AUTHORITY + "/" + "mango");
    public static final String MANGO_PLAYLIST_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.mango" +
            ".tunes.app.mango_playlist";
    public static final String MANGO_PLAYLIST = "mango";

    /**
     * Same Uri object as MANGO_PLAYLIST_URI; the provider uses this name when building row URIs
     * and notification targets for the mango list.
     */
    public static final Uri MANGO_CONTENT_URI = MANGO_PLAYLIST_URI;

    public static final Uri QUEUE_PLAYLIST_URI = Uri.parse("content://" +
            MANGO_PLAYLIST_AUTHORITY + "/" + "queue");
    public static final Uri QUEUE_CONTENT_URI = QUEUE_PLAYLIST_URI;
    public static final String QUEUE_PLAYLIST_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.mango" +
            ".tunes.app.queue_playlist";
    public static final String QUEUE_PLAYLIST = "queue";

    public static final Uri RECENT_PLAYLIST_URI = Uri.parse("content://" +
            MANGO_PLAYLIST_AUTHORITY + "/" + "recent");
    public static final Uri RECENT_CONTENT_URI = RECENT_PLAYLIST_URI;
    public static final String RECENT_PLAYLIST_CONTENT_TYPE = "vnd.android.cursor.dir/vnd.mango" +
            ".tunes.app.recent_playlist";
    public static final String RECENT_PLAYLIST = "recent";

    /**
     * Same text as BaseColumns._ID; the provider finds rows on this column for upsert, update and
     * delete.
     */
    public static final String COL_ID = "_id";
    public static final String COL_MEDIA_ID = "media_id";
    public static final String COL_COVER_PATH = "cover_path";
    public static final String COL_TITLE = "title";
    public static final String COL_ARTIST = "artist";
    public static final String COL_ALBUM = "album";
    public static final String COL_PATH = "path";
    public static final String COL_URI = "media_uri";
    public static final String COL_TIMESTAMP = "timestamp";
    /**
     * Reverse alphabetical by title, used for the mango list; queue and recent use TIME_SORT_ORDER
     * instead, so their newest timestamp comes first.
     */
    public static final String DEFAULT_SORT_ORDER = "title DESC";
    public static final String TIME_SORT_ORDER = "timestamp DESC";

    private Playlist() {
    }
}
