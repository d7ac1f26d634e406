/*
 * Reads albums from the device media store and attaches covers found on the web. GetAlbums turns
 * each row of the external and then the internal album table into an Album with an Artist and,
 * when the row has art, a Cover; it reuses cached cursors unless a fresh query is asked for. Cover
 * work runs from applyAlbumCover or AssignCover through assignCoverToAlbum, which picks an http(s)
 * URL, downloads it into the thumbs directory, rewrites it as JPEG and records it in the album art
 * table. On success, AssignCover pushes the updated track to TrackController and
 * PlaylistController. A search without a given cover queries AlbumSearch and matches results
 * against the track's artist, then its title.
 */
package mango.tunes.controllers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import cover.art.downloader.AlbumSearch;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mango.tunes.app.Album;
import mango.tunes.app.Artist;
import mango.tunes.app.Constants;
import mango.tunes.app.Cover;
import mango.tunes.app.Track;
import mango.tunes.data.Playlist;

import unnamed.TrackAlbumLoader;

public class AlbumController {

	/**
	 * Cursors are cached across calls and reused until a fresh query is requested or the cursor is
	 * found closed.
	 */
	private static Cursor externCursor;
	private static Cursor internalCursor;

	/**
	 * Filled lazily by the two lookup methods only; GetAlbums builds its own local list and never
	 * updates this one, so once set, lookups keep the first snapshot.
	 */
	private static List<Album> albums;

	public static Uri externAlbumURI = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
	public static Uri internalAlbumURI = MediaStore.Audio.Albums.INTERNAL_CONTENT_URI;
	public static Uri albumArtURI = Uri.parse("content://media/external/audio/albumart");

	/**
	 * GetAlbums reads every one of these columns by name with getColumnIndexOrThrow, so dropping a
	 * column here makes that read throw IllegalArgumentException.
	 */
	private static String albumColumns[] = { MediaStore.Audio.Albums._ID, MediaStore.Audio.Albums.ARTIST,
			MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ALBUM_ART, MediaStore.Audio.Albums.NUMBER_OF_SONGS };

	public static Album GetAlbumByID(String mediaID, ContentResolver tunesServiceContentResolver) {

		if (albums == null)
			albums = GetAlbums(tunesServiceContentResolver, false);

		if (mediaID != null) {
			for (Album album : albums) {
				// Returns the first match in list order, and external albums precede internal
				// ones, so an ID present in both tables resolves to the external album; null input
				// or no match gives null.
				if (album.GetMediaID() != null && album.GetMediaID().equalsIgnoreCase(mediaID)) {
					return album;
				}
			}
		}

		return null;
	}

	public static Album GetAlbumByTitle(String title, ContentResolver tunesServiceContentResolver) {

		if (albums == null)
			albums = GetAlbums(tunesServiceContentResolver, false);

		if (title != null) {
			for (Album album : albums) {
				// Titles compare case-insensitively and the first match wins, so two albums titled
				// alike (e.g. "Greatest Hits" by two artists) always resolve to the earlier one in
				// list order.
				if (album.GetTitle() != null && album.GetTitle().equalsIgnoreCase(title)) {
					return album;
				}
			}
		}

		return null;
	}

	private static Cursor queryExternAlbums(ContentResolver tunesServiceContentResolver, boolean freshQuery) {

		if (externCursor == null || freshQuery) {
			externCursor = tunesServiceContentResolver.query(externAlbumURI, albumColumns, null, null, null);
		}

		// A cached cursor closed elsewhere is queried again; a null result from query is passed on
		// as null, and the caller then skips that table.
		if (externCursor != null && externCursor.isClosed())
			externCursor = tunesServiceContentResolver.query(externAlbumURI, albumColumns, null, null, null);

		return externCursor;
	}

	private static Cursor queryInternAlbums(ContentResolver tunesServiceContentResolver, boolean freshQuery) {

		if (internalCursor == null || freshQuery) {
			internalCursor = tunesServiceContentResolver.query(internalAlbumURI, albumColumns, null, null, null);
		}

		if (internalCursor != null && internalCursor.isClosed())
			internalCursor = tunesServiceContentResolver.query(internalAlbumURI, albumColumns, null, null, null);

		return internalCursor;
	}

	public static List<Album> GetAlbums(ContentResolver tunesServiceContentResolver, boolean freshQuery) {
		List<Album> albums = new ArrayList<Album>();
		Album album;
		Artist artist;
		Cover cover;
		String rawCoverPath;
		Cursor cursor = queryExternAlbums(tunesServiceContentResolver, freshQuery);

		if (cursor != null) {
			// music not null, and music list not empty;
			if (cursor.moveToFirst()) {
				do {
					album = new Album();
					album.SetActivity(null);
					// Every album from this table receives the same shared cursor, which ends up
					// past the last row once the loop finishes.
					album.SetCursor(cursor);
					album.SetMediaID(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums._ID)));
					album.SetContentURI(ContentUris.withAppendedId(externAlbumURI, Long.parseLong(album.GetMediaID())).toString());
					album.SetTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM)));
					album.SetCountTracks(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.NUMBER_OF_SONGS)));

					// parse the artist
					artist = new Artist();
					artist.SetTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.ARTIST)));
					album.SetArtist(artist);

					// parse the inline cover (mediaURI)
					rawCoverPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM_ART));

					// Rows without album art get no Cover here.
					if (rawCoverPath != null) {
						cover = new Cover();
						cover.SetMediaURL(rawCoverPath);
						album.SetCover(cover);
					}
					albums.add(album);
				} while (cursor.moveToNext());
			}
		}

		// Same mapping for the internal table; its albums are appended after all external ones and
		// get content URIs under the internal table.
		cursor = queryInternAlbums(tunesServiceContentResolver, freshQuery);

		if (cursor != null) {
			// music not null, and music list not empty;
			if (cursor.moveToFirst()) {
				do {
					album = new Album();
					album.SetActivity(null);
					album.SetCursor(cursor);
					album.SetMediaID(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums._ID)));
					album.SetContentURI(ContentUris.withAppendedId(internalAlbumURI, Long.parseLong(album.GetMediaID())).toString());
					album.SetTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM)));
					album.SetCountTracks(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.NUMBER_OF_SONGS)));

					// parse the artist
					artist = new Artist();
					artist.SetTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.ARTIST)));
					album.SetArtist(artist);

					// parse the inline cover (mediaURI)
					rawCoverPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Albums.ALBUM_ART));

					if (rawCoverPath != null) {
						cover = new Cover();
						cover.SetMediaURL(rawCoverPath);
						album.SetCover(cover);
					}
					albums.add(album);
				} while (cursor.moveToNext());
			}
		}

		return albums;
	}

	private static boolean assignCoverToAlbum(Track track, Cover cover) {

		Album album = track.GetAlbum();

		if (album != null && cover != null) {

			// With no existing cover, the passed Cover object itself becomes the album's cover, so
			// the URL copy below then writes into that same object.
			if (album.GetCover() == null) {
				album.SetCover(cover);
			}

			// pick large cover
			if (cover.GetAlbumCoverURLLarge() != null && cover.GetAlbumCoverURLLarge().matches("https?://.+")) {
				album.GetCover().SetAlbumCoverURLLarge(cover.GetAlbumCoverURLLarge());
			} else if (cover.GetAlbumCoverURLMedium() != null && cover.GetAlbumCoverURLMedium().matches("https?://.+")) {
				album.GetCover().SetAlbumCoverURLLarge(cover.GetAlbumCoverURLMedium());
			} else if (cover.GetAlbumCoverURLSmall() != null && cover.GetAlbumCoverURLSmall().matches("https?://.+")) {
				album.GetCover().SetAlbumCoverURLLarge(cover.GetAlbumCoverURLSmall());
			}

			File coverFile = downloadCoverFile(track.GetAlbum().GetCover().GetAlbumCoverURLLarge());

			if (coverFile != null) {
				// The provider step runs only after the download produced a file and it was
				// re-encoded as JPEG; otherwise false is returned.
				if (saveBitmapAsJpeg(coverFile)) {

					try {
						ContentValues values = new ContentValues();
						values.put("album_id", Integer.parseInt(album.GetMediaID()));
						values.put("_data", coverFile.getAbsolutePath());

						// An existing art row is updated when the album already has a media URL
						// and its ID is not "-1"; otherwise a new row is inserted.
						if (album.GetCover().GetMediaURL() != null && !album.GetMediaID().equals("-1")) {

							Uri existingAlbumArtUri = ContentUris.withAppendedId(albumArtURI, Long.parseLong(track.GetAlbum().GetMediaID()));

							// A null activity throws here; like a non-numeric ID, a failed update
							// or a null insert result, it lands in the catch below.
							ContentResolver contentResolver = track.GetActivity().getContentResolver();

							contentResolver.update(existingAlbumArtUri, values, null, null);

							album.SetContentURI(existingAlbumArtUri.toString());
							album.GetCover().SetMediaURL(coverFile.getAbsolutePath());

						} else {
							album.SetContentURI(track.GetActivity().getContentResolver().insert(albumArtURI, values).toString());
							album.GetCover().SetMediaURL(coverFile.getAbsolutePath());
						}

					} catch (Exception ex) {
						// Provider failures are absorbed: the cover still points at the local file
						// and true is returned, so success means the JPEG exists on disk, not that
						// the media store row was written.
						album.GetCover().SetMediaURL(coverFile.getAbsolutePath());
					}
					return true;

				}
			}
		}

		return false;

	}

	public static void AutomaticAlbumCoverDownloader(Track track, Cover cover, Handler callbackHandler, Runnable callbackRunnable) {

		// Track, callbacks and cover are handed to a TrackAlbumLoader, which is started here.
		TrackAlbumLoader trackAlbumLoader = new TrackAlbumLoader(track, callbackHandler, callbackRunnable, cover);
		trackAlbumLoader.start();

	}

	public static void applyAlbumCover(Cover cover, Handler callbackHandler, Runnable callbackRunnable, Track track) {
		applyCoverOrSearch(cover, callbackHandler, callbackRunnable, track);
	}

	private static void applyCoverOrSearch(Cover cover, Handler callbackHandler, Runnable callbackRunnable,Track track) {

		// check if cover was passed as parameter
		if (cover != null) {
			// A supplied cover skips the web search; the callback is posted only if assignment
			// succeeds.
			if (AssignCover(track, cover)) {
				callbackHandler.post(callbackRunnable);
			}

		} else {

			// perform web query
			boolean success = false;

			// The track title is tried as the search term first, and the artist name only if that
			// fails; nothing is posted when both fail.
			success = searchCoverForTitle(track, track.GetTitle());

			if (!success && track.GetArtist() != null && track.GetArtist().GetTitle() != null) {
				success = searchCoverForTitle(track, track.GetArtist().GetTitle());
			}

			if (success)
				callbackHandler.post(callbackRunnable);
		}
	}

	private static boolean searchCoverForTitle(Track track, String title) {
		// perform web query
		AlbumSearch albumSearch = new AlbumSearch();
		List<Cover> covers;
		boolean result = false;

		covers = albumSearch.GetAlbumCovers(title);

		// The web query runs before this check, so a track without artist or title still costs one
		// search but returns false.
		if (covers != null && track != null && track.GetArtist() != null && track.GetArtist().GetTitle() != null && track.GetTitle() != null) {

			for (Cover iCover : covers) {
				// An exact match or a lowercased substring both count: track artist "Queen"
				// matches cover artist "Queen + David Bowie". Only the first matching cover is
				// tried; if its assignment fails, the title pass below runs.
				if ((iCover.GetArtistTitle() != null && iCover.GetArtistTitle().equalsIgnoreCase(track.GetArtist().GetTitle()))
						|| (iCover.GetArtistTitle() != null && iCover.GetArtistTitle().toLowerCase(Locale.getDefault())
								.contains(track.GetArtist().GetTitle().toLowerCase()))) {

					result = AssignCover(track, iCover);
					break;
				}
			}

			if (!result) {

				for (Cover iCover : covers) {
					// Fallback pass on album title with the same rule: first equal or containing
					// title, one attempt only.
					if ((iCover.GetTitle() != null && iCover.GetTitle().equalsIgnoreCase(track.GetTitle()))
							|| (iCover.GetTitle() != null && iCover.GetTitle().toLowerCase(Locale.getDefault())
									.contains(track.GetTitle().toLowerCase()))) {

						result = AssignCover(track, iCover);
						break;
					}
				}
			}
		}

		return result;
	}

	public static boolean AssignCover(Track track, Cover cover) {
		boolean result = false;

		if (assignCoverToAlbum(track, cover)) {
			// Runs only after a successful assignment, and pushes the updated track into
			// TrackController's and PlaylistController's static state, then into the mango and
			// queue playlists.
			TrackController.UpdateStaticTrackState(track);
			PlaylistController.UpdateStaticPlayListTrackState(track);
			PlaylistController.UpdatePlaylistItem(track, Playlist.MANGO_PLAYLIST_URI);
			PlaylistController.UpdatePlaylistItem(track, Playlist.QUEUE_PLAYLIST_URI);

			result = true;
		}

		return result;
	}

	private static boolean saveBitmapAsJpeg(File filename) {
		// The file is decoded before the FileOutputStream opens it, because opening truncates the
		// file the bitmap is read from; a file that does not decode returns false and stays as
		// downloaded.
		Bitmap bitmap = BitmapFactory.decodeFile(filename.getAbsolutePath());
		boolean result = false;
		if (bitmap != null) {
			try {
				OutputStream out = new FileOutputStream(filename);

				// A null config means no public Bitmap.Config describes the pixels, so the bitmap
				// is first copied to RGB_565 so that it can be compressed.
				if (bitmap.getConfig() == null) {
					Bitmap rgbBitmap = bitmap.copy(Bitmap.Config.RGB_565, false);
					// Quality 75 of 100; the JPEG overwrites the downloaded file under the same
					// name.
					result = rgbBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
				} else {
					result = bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
				}

				out.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	private static File downloadCoverFile(String coverURI) {
		FileOutputStream outputStream = null;
		File coverFile = null;
		HttpURLConnection httpConnection = null;
		InputStream input = null;

		try {
			// The file name is the current time in milliseconds and the file is created before the
			// connection opens.
			coverFile = new File(Constants.ALBUM_THUMBS_DIRECTORY, String.valueOf(System.currentTimeMillis()));
			outputStream = new FileOutputStream(coverFile);

			URL albumURL = new URL(coverURI);
			httpConnection = (HttpURLConnection) albumURL.openConnection();
			httpConnection.setDoInput(true);
			httpConnection.connect();
			// HttpURLConnection throws IOException here for error responses, which the catch below
			// turns into a null result.
			input = httpConnection.getInputStream();

			if (input != null) {
				byte buffer[] = new byte[1024];
				int bufferLength = 0;

				// Copies in 1024-byte chunks until read returns -1; an empty body still yields the
				// empty file.
				while ((bufferLength = input.read(buffer)) != -1) {
					outputStream.write(buffer, 0, bufferLength);
				}
			} else {
				// no content received
				return null;
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {

			// The streams are closed and the connection released on every path. On a null return,
			// any file already created stays on disk.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (httpConnection != null)
				httpConnection.disconnect();
		}

		return coverFile;
	}

}
