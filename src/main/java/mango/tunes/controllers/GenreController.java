/*
 * Reads audio genres and their member tracks from the Android MediaStore. GetGenre turns each row
 * of the external genres table into a Genre carrying its ID, its name and a content URI built from
 * that ID. GetTracksByGenre lists the title, ID and file path of each track in one genre.
 */
package mango.tunes.controllers;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import mango.tunes.app.Genre;
import mango.tunes.app.Track;

public class GenreController {

    public static Uri genreURI = MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI;

    public String mFilename;
    public String mTitle;
    public String mArtist;
    public String mGenre;
    public String mAlbum;
    public int mYear;

    public Activity mActivity;

    public static Genre GetGenreByID() {

        return null;
    }

	public static List<Genre> GetGenre(FragmentActivity activity) {
		Cursor cursor = queryGenres(activity);
		List<Genre> allGenres = new ArrayList<Genre>();
		
        // A null or empty cursor yields an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Genre genre = new Genre();

                genre.SetActivity(activity);
                // Every Genre gets the same cursor object, which stays open after the loop ends.
                genre.SetCursor(cursor);
                genre.SetMediaID(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres._ID)));
                // The ID must be numeric or Long.parseLong throws; for ID 7 the URI is the genres
                // URI with /7 appended.
                genre.SetContentURI(ContentUris.withAppendedId(genreURI, Long.parseLong(genre.GetMediaID())).toString());
                genre.SetTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Genres.NAME)));

                allGenres.add(genre);


            } while (cursor.moveToNext());
        }

		return allGenres;
	}
	
    /**
     * Asks for only the ID and name columns, with no selection and the provider's default order.
     */
    private static Cursor queryGenres(Activity activity) {
        String[] cursor_cols = {MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME};
        Cursor cursor = activity.getContentResolver().query(genreURI, cursor_cols,null, null, null);
        return cursor;
    }

    public static List<Track> GetTracksByGenre(ContentResolver cr, String genreID) {
        // Builds the members URI for the given genre on the external volume, so genreID must parse
        // as a long.
        Uri uri = MediaStore.Audio.Genres.Members.getContentUri("external", Long.parseLong(genreID));
        String[] keysColumn = new String[] {
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.DATA
        };

        Cursor cursor = cr.query(uri, keysColumn, null, null, null);
        List<Track> tracks = new ArrayList<Track>();

        if (cursor != null && cursor.moveToFirst()) {
            do {

                Track track = new Track();

                track.SetTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
                track.SetMediaID(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)));
                track.SetSDCardLocation(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));

                tracks.add(track);

            } while (cursor.moveToNext());
        }

        // The cursor can be closed here because each Track keeps only the strings read from it.
        if (cursor != null)
            cursor.close();

        return tracks;
    }
	
}
