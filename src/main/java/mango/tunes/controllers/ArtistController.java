package mango.tunes.controllers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import mango.tunes.app.Artist;

/**
 * Lists artists from the device's external media store and looks them up by name. GetArtists runs
 * a new query on every call and maps each row to an Artist with its ID, content URI, name and
 * track and album counts. GetArtistByName loads that list once into a static field and then
 * searches it without querying again.
 */
public class ArtistController {

	private static String artistColumns[] = { MediaStore.Audio.Artists._ID, MediaStore.Audio.Artists.ARTIST,
			MediaStore.Audio.Artists.NUMBER_OF_ALBUMS, MediaStore.Audio.Artists.NUMBER_OF_TRACKS };
	public static Uri artistsURI = MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI;

	/**
	 * Cache filled on the first lookup and never refreshed here, so artists added later are not
	 * found by name.
	 */
	private static List<Artist> artists = null;

	public static Artist GetArtistByName(String artistTitle, ContentResolver tunesServiceContentResolver) {

		if (artists == null)
			artists = GetArtists(tunesServiceContentResolver);

		// GetArtists always returns a list, so only a null name leads to the early null.
		if (artistTitle != null && artists != null) {
			for (Artist iArtist : artists) {
				// Case-insensitive and first match wins, so "abba" finds "ABBA".
				if (iArtist.GetTitle().equalsIgnoreCase(artistTitle)) {
					return iArtist;
				}
			}

		} else {
			return null;
		}

		return null;
	}

	public static List<Artist> GetArtists(ContentResolver tunesServiceContentResolver) {
		// A null cursor yields an empty list rather than null.
		Cursor cursor = tunesServiceContentResolver.query(artistsURI, artistColumns, null, null, null);
		Artist artist;
		List<Artist> artists = new ArrayList<Artist>();

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					artist = new Artist();
					artist.SetCursor(cursor);
					artist.SetMediaID(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists._ID)));
					artist.SetContentURI(ContentUris.withAppendedId(artistsURI, Long.parseLong(artist.GetMediaID())).toString());
					artist.SetTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists.ARTIST)));
					// Counts are read and stored as strings, not parsed as numbers.
					artist.SetNumberOfTracks(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists.NUMBER_OF_TRACKS)));
					artist.SetNumberOfAlbums(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS)));
					artists.add(artist);
				} while (cursor.moveToNext());
			}
		}

		return artists;
	}
}
