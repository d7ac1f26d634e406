/*
 * Links three stores of track data: the MediaStore audio table, a JSON file of tracks at
 * Constants.ALL_AUDIO_JSON_TRACKS, and a scrobble list of card locations kept through FileUtils.
 * MediaStore reads all use one projection and populateTrackFromCursor, which fills a Track and
 * also resolves its album and artist through AlbumController and ArtistController. Each JSON
 * method reads the whole file with DeserializeTracksFromJson, changes the list in memory and
 * writes it back whole with SerializeTracksToJson. The card location, a file path, is the key that
 * matches entries across the three stores. The synchronized methods lock on the class, so one of
 * them finishes its read and write before another starts.
 */
package mango.tunes.controllers;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import mango.tunes.R;
import mango.tunes.app.Constants;
import mango.tunes.app.FileUtils;
import mango.tunes.app.SearchItem;
import mango.tunes.app.Track;
import mango.tunes.download.Download;

import unnamed.TrackListTypeToken;

public class TrackController {
    /**
     * Base URI for every query here, and the prefix of each track's content URI built in
     * populateTrackFromCursor.
     */
    public static Uri mediaURI = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    /**
     * populateTrackFromCursor looks its columns up by name with getColumnIndexOrThrow, so any
     * column it reads must be in this projection or the read throws.
     */
    private static String[] projectionColumns = new String[] {MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE};
    /**
     * Compares the DATA column, the file path, exactly. Any exception during the scan or while
     * filling the track is swallowed and gives null, the same result as no match.
     */
    public static Track GetTrackByCardLocation(ContentResolver contentResolver, String cardLocation) {
        Track track = null;
        try {
            track = findTrackByColumn(contentResolver, MediaStore.Audio.Media.DATA, cardLocation);
        } catch (Exception ignored) { }
        return track;
    }

    /**
     * Same scan as the card-location lookup, but it compares the _ID column as a string, so the id
     * must be written exactly as the provider returns it.
     */
    public static Track GetTrackByID(ContentResolver contentResolver, String id) {
        Track track = null;
        try {
            track = findTrackByColumn(contentResolver, MediaStore.Audio.Media._ID, id);
        } catch (Exception ignored) { }
        return track;
    }

    /**
     * This is a linear scan of the whole library comparing string values. It returns null when
     * no row matches, also when the cursor is null or empty.
     */
    private static Track findTrackByColumn(ContentResolver contentResolver, String column, String targetValue) {
        // Filled in place by the matching row; dropped at the end if nothing matched.
        Track track = new Track();
        boolean found = false;
        Cursor cursor = getMediaCursor(contentResolver);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do {
                String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
                if (value.equals(targetValue)) {
                    populateTrackFromCursor(track, cursor, contentResolver);
                    found = true;
                    // Only the first matching row is used; later rows with the same value are
                    // never read.
                    break;
                }
            } while (cursor.moveToNext());
        }
        // Closed on both paths, after a match and after running out of rows.
        if (cursor != null)
            cursor.close();
        if (!found)
            track = null;
        return track;
    }
	
	public static List<Track> GetTracksByArtistID(ContentResolver contentResolver, String id) {
        String where = MediaStore.Audio.Media.ARTIST_ID + " = ?";
        // The id is passed as a selection argument for the placeholder, so it binds as a value.
        // With no sort order, rows come in the provider's default order.
        Cursor cursor = contentResolver.query(mediaURI, projectionColumns, where, new String[] {id}, null);
        return readTracksFromCursor(contentResolver, cursor);
	}

    public static List<Track> GetTracksByAlbumID(ContentResolver contentResolver, String id) {
        String where = MediaStore.Audio.Media.ALBUM_ID + " = ?";
        Cursor cursor = contentResolver.query(mediaURI, projectionColumns, where, new String[] {id}, null);
        return readTracksFromCursor(contentResolver, cursor);
    }

    /**
     * Removes the first JSON entry whose card location equals the given track's. If the file is
     * missing or unreadable it returns early, and if nothing matches the file is not rewritten.
     */
    public static void DeleteTrackFromAppState(Track track) {
        List<Track> tracks = DeserializeTracksFromJson(Constants.ALL_AUDIO_JSON_TRACKS);
        if (tracks == null)
            return;
        for (int i = 0; i < tracks.size(); i ++) {
            Track tr = tracks.get(i);
            if (tr.GetSDCardLocation().equals(track.GetSDCardLocation())) {
                // The loop breaks right after removing, so the index shift caused by remove never
                // skips an entry.
                tracks.remove(i);
                SerializeTracksToJson(tracks, Constants.ALL_AUDIO_JSON_TRACKS);
                break;
            }
        }
    }

    /**
     * Does nothing unless the track has both an activity, for its resolver, and a content URI.
     */
    public static void DeleteTrackFromMediaStore(Track track) {
        if (track != null) {
            if (track.GetActivity() != null) {
                if (track.GetContentURI() != null) {
                    track.GetActivity().getContentResolver().delete(Uri.parse(track.GetContentURI()), null, null);
                }
            }
        }
    }

    //  return the tracks for the given file locations that still exist on the card
    public static List<Track> GetTracksByStaticPlaylist(ContentResolver resolver, List<String> uniqueids) {
        // Keeps the input order. Paths whose file no longer exists are skipped, and so are files
        // MediaStore has no row for. A path listed twice yields two tracks.
        List<Track> mangoTracks = new ArrayList<>();
        if (uniqueids != null) {
            for (String uniqueID : uniqueids) {
                File f = new File(uniqueID);
                if (f.exists()) {
                    Track track = GetTrackByCardLocation(resolver, uniqueID);
                    if (track != null) {
                        mangoTracks.add(track);
                    }
                }
            }
        }
        return mangoTracks;
	}

    public static void UpdateTrackInMediaStore(Track track) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, track.GetTitle());
        values.put(MediaStore.Audio.Media.ARTIST, track.GetArtist() != null ? track.GetArtist().GetTitle() : track.GetActivity().getResources().getString(R.string.track_unknown_artist));
        values.put(MediaStore.Audio.Media.ALBUM, track.GetAlbum() != null ? track.GetAlbum().GetTitle() : track.GetActivity().getResources().getString(R.string.track_unknown_album));
        // A missing year is stored as "0000".
        values.put(MediaStore.Audio.Media.YEAR, track.GetYear() != null ? track.GetYear() : "0000");
        if (track.GetActivity() != null) {
            if (track.GetContentURI() != null) {
                track.GetActivity().getContentResolver().update(Uri.parse(track.GetContentURI()), values, null, null);
                // After the row changes, an app-defined broadcast with the action
                // mango.tunes.Scanner.Scan goes out to whatever receivers listen for it.
                Intent scanFile = new Intent();
                scanFile.setAction("mango.tunes.Scanner.Scan");
                track.GetActivity().sendBroadcast(scanFile);
            }
        }
    }

    public static synchronized void SerializeTracksToJson(List<Track> tracks, String file) {
        try {
            File folder = new File(Constants.JSON_DIRECTORY);
            // mkdir creates only the last directory level, so the parent of JSON_DIRECTORY must
            // already exist.
            if (! folder.exists())
                folder.mkdir();
            // Only fields marked with Gson's Expose annotation are written, and the reader uses
            // the same setting.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // FileWriter creates or truncates the file when it is constructed, so the old contents
            // are gone before the new JSON is written.
            FileWriter writer = new FileWriter(file);
            File f = new File(file); if (f.exists()) {
                // Without pretty printing Gson writes the whole array on one line, which
                // DeserializeTracksFromJson depends on because it reads only the first line.
                writer.write(gson.toJson(tracks));
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first entry with that card location. Entries with no location are skipped. The
     * result is null when the location is null, the file can't be read, or nothing matches.
     */
    public static synchronized Track GetTrackFromStaticStateByTrackLocation(String trackLocation) {
        Track found = null;
        if (trackLocation != null) {
            List<Track> tracks = DeserializeTracksFromJson(Constants.ALL_AUDIO_JSON_TRACKS);
            if (tracks == null)
                return null;
            for (Track track : tracks) {
                if (track.GetSDCardLocation() != null) {
                    if (track.GetSDCardLocation().equals(trackLocation)) {
                        found = track;
                        break;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Every entry with the same card location is replaced. Tracks sharing the updated track's
     * album media ID receive its cover, when it has one. An existing file is rewritten even when nothing matched.
     */
    public static synchronized void UpdateStaticTrackState(Track trackToUpdate) {
        List<Track> tracks = DeserializeTracksFromJson(Constants.ALL_AUDIO_JSON_TRACKS);
        if (tracks == null)
            return;
        for (int i = 0; i < tracks.size(); i ++) {
            Track t = tracks.get(i);
            if (t.GetSDCardLocation().equals(trackToUpdate.GetSDCardLocation())) {
                tracks.set(i, trackToUpdate);
            }  else {
                //  other tracks of the same album take over the updated album cover
                if ((t.GetAlbum() != null) && (trackToUpdate.GetAlbum() != null) && (trackToUpdate.GetAlbum().GetCover() != null)) {
                    // Example: the updated track A has album media ID "7" and a cover with URL u.
                    // Track B, in album "7" with its own cover, keeps its cover object but gets
                    // URL u. Track C, in album "7" with no cover, now holds A's cover object
                    // itself.
                    if ((t.GetAlbum().GetMediaID() != null) && (trackToUpdate.GetAlbum().GetMediaID() != null)) {
                        if (t.GetAlbum().GetMediaID().equals(trackToUpdate.GetAlbum().GetMediaID())) {
                            // An existing cover only gets the new URL. A missing cover becomes the
                            // updated track's cover object itself; an album without a cover lends none.
                            if (t.GetAlbum().GetCover() != null)
                                t.GetAlbum().GetCover().SetMediaURL(trackToUpdate.GetAlbum().GetCover().GetMediaURL());
                            else
                                t.GetAlbum().SetCover(trackToUpdate.GetAlbum().GetCover());
                            tracks.set(i, t);
                        }
                    }
                }
            }
        }
        // The list is written back whether or not anything changed.
        SerializeTracksToJson(tracks, Constants.ALL_AUDIO_JSON_TRACKS);
    }

    public static synchronized void AddTrackToStaticState(Track track) {
        List<Track> tracks = DeserializeTracksFromJson(Constants.ALL_AUDIO_JSON_TRACKS);
        // A missing or unreadable file starts a new list, so the first added track creates the
        // file.
        if (tracks == null)
            tracks = new ArrayList<>();
        boolean isNew = true;
        for (Track tr : tracks) {
            if (tr.GetSDCardLocation().equals(track.GetSDCardLocation())) {
                isNew = false;
                break;
            }
        }
        // A track whose card location is already stored leaves the file untouched.
        if (isNew) {
            tracks.add(track);
            SerializeTracksToJson(tracks, Constants.ALL_AUDIO_JSON_TRACKS);
        }
    }

    public static synchronized List<Track> DeserializeTracksFromJson(String filename) {
        List<Track> tracks = new ArrayList<>();
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        BufferedReader bufferedReader;
        try {
            // Only the first line is read. One line holds the whole array because the serializer
            // writes it that way.
            bufferedReader = new BufferedReader(new FileReader(filename));
            // The token supplies the generic List<Track> type, which Gson needs to build Track
            // elements instead of plain maps.
            Type collectionType = new TrackListTypeToken().getType();
            // If the file is empty, readLine returns null, Gson returns null for null input, and
            // the caller receives null.
            tracks = gson.fromJson(bufferedReader.readLine(), collectionType);
            return tracks;
        } catch (IOException e) {
            //  file doesn't exist or can't be read
        } catch (Exception e) {
            FileUtils.RemoveStaticAppState();
        }
        return null;
    }

	/**
	 * Returns true only when the path is non-null, the file existed, and File.delete reported
	 * success.
	 */
	public static boolean DeleteFileFromSDCard(String fullFilePath) {
		boolean didDelete = false;
		if (fullFilePath != null) {
			File fileToDelete = new File(fullFilePath);
			if (fileToDelete != null) {
				if (fileToDelete.exists()) {
					didDelete = fileToDelete.delete();
				}
			}
		}
		return didDelete;
	}

    public static Uri AddTrackToMediaStore(Download download) {
        // If MediaStore already has a row for this path, that row's URI is returned and nothing is
        // inserted.
        Track track = GetTrackByCardLocation(download.GetTrack().GetActivity().getContentResolver(), download.GetTrack().GetSDCardLocation());
        if (track == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.DATA, download.GetTrack().GetSDCardLocation());
            values.put(MediaStore.Audio.Media.TITLE, download.GetTrack().GetTitle());
            values.put(MediaStore.Audio.Media.SIZE, download.GetTrack().GetLengthInt());
            values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
            values.put(MediaStore.Audio.Media.ARTIST, download.GetTrack().GetArtist());
            // When the album is missing or equals the localized unknown-album text, the artist is
            // stored as the album. For example, artist "X" with the unknown album gives ALBUM "X".
            String album = ((download.GetTrack().GetAlbum() == null) || (download.GetTrack().GetAlbum().equals(download.GetTrack().GetActivity().getResources().getString(R.string.track_unknown_album)))) ? download.GetTrack().GetArtist() : download.GetTrack().GetAlbum();
            values.put(MediaStore.Audio.Media.ALBUM, album);
            values.put(MediaStore.Audio.Media.DURATION, download.GetTrack().GetLength());
            // MUSIC sets IS_MUSIC and RINGTONE sets IS_RINGTONE. Any other download type sets
            // neither flag.
            if (download.GetDownloadType().equals(SearchItem.Type.MUSIC))
                values.put(MediaStore.Audio.Media.IS_MUSIC, true);
            if (download.GetDownloadType().equals(SearchItem.Type.RINGTONE))
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            // Chooses the volume's content URI from the file path, so the row goes to the store
            // that matches where the file lives.
            Uri base = MediaStore.Audio.Media.getContentUriForPath(download.GetTrack().GetSDCardLocation());
            // ContentResolver.insert returns the new row's URI, or null if the provider doesn't
            // insert it.
            return download.GetTrack().GetActivity().getContentResolver().insert(base, values);
        }
        return Uri.parse(track.GetContentURI());
    }

    public static synchronized void RegisterTrackForScrobbling(Track track) {
        if (track != null) {
            // The list holds card locations. A location already present is not added again, so
            // each appears at most once.
            List<String> scrobbleList = new FileUtils().loadArray(Constants.SCROBBLE_LIST);
            boolean isNew = true;
            for (String uniqueId : scrobbleList) {
                if (track.GetSDCardLocation().equals(uniqueId))
                    isNew = false;
            }
            if (isNew) {
                scrobbleList.add(track.GetSDCardLocation());
                FileUtils.CreateOrSaveCachedList(Constants.SCROBBLE_LIST, scrobbleList);
            }
        }
    }

    public static synchronized List<Track> RegisteredTracksForScrobbling() {
        // The scrobble list supplies the order: for each registered location, every JSON entry
        // with that location is added. Locations with no JSON entry are dropped, and the result is
        // an empty list when the JSON file can't be read.
        List<String> scrobbleableTracks = new FileUtils().loadArray(Constants.SCROBBLE_LIST);
        List<Track> staticTracks = DeserializeTracksFromJson(Constants.ALL_AUDIO_JSON_TRACKS);
        List<Track> registeredTracks = new ArrayList<>();
        if (staticTracks != null) {
            for (String registeredTrackUniqueID : scrobbleableTracks) {
                for (Track staticTrack : staticTracks) {
                    if (staticTrack.GetSDCardLocation().equals(registeredTrackUniqueID))
                        registeredTracks.add(staticTrack);
                }
            }
        }
        return registeredTracks;
    }

    public static void ClearedScrobbledTracks() {
        FileUtils utils = new FileUtils();
        // Loads the list only to empty it and save it back, leaving an empty saved list instead of
        // no list.
        List<String> scrobbledLogs = utils.loadArray(Constants.SCROBBLE_LIST);
        scrobbledLogs.clear();
        utils.saveArray(Constants.SCROBBLE_LIST, scrobbledLogs);
    }

	/**
	 * Each row costs two further lookups: the album by ALBUM_ID and the artist by ARTIST name.
	 */
	private static void populateTrackFromCursor(Track track, Cursor cursor, ContentResolver contentResolver) {
		track.SetMediaID(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)));
		track.SetTitle(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)));
		track.SetAlbum(AlbumController.GetAlbumByID(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)), contentResolver));
		track.SetArtist(ArtistController.GetArtistByName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)), contentResolver));
		track.SetSDCardLocation(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)));
		// The length field takes the SIZE column.
		track.SetLength(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)));
		track.SetContentURI(ContentUris.withAppendedId(mediaURI, Long.parseLong(track.GetMediaID())).toString());
        track.SetYear(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR)));
	}

    public static List<Track> GetTracksFromMediaStore(ContentResolver contentResolver) {
		return readTracksFromCursor(contentResolver, getMediaCursor(contentResolver));
	}

    private static List<Track> readTracksFromCursor(ContentResolver contentResolver, Cursor cursor) {
        // Never null: a null or empty cursor gives an empty list, and the cursor is closed either
        // way.
        List<Track> mediaItems = new ArrayList<>();
        if ((cursor != null) && (cursor.moveToFirst())) {
            do {
                Track track = new Track();
				populateTrackFromCursor(track, cursor, contentResolver);
				mediaItems.add(track);
            } while (cursor.moveToNext());
        }
        if (cursor != null)
            cursor.close();
        return mediaItems;
    }

    /**
     * Each lookup gets a new query, so rows added since the last one are seen; the caller closes
     * the cursor.
     */
    private static Cursor getMediaCursor(ContentResolver contentResolver) {
        // No selection and no sort order, so the cursor holds the whole audio table in the
        // provider's default order.
        return contentResolver.query(mediaURI, projectionColumns, null, null, null);
    }
}
