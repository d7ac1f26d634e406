/*
 * Keeps playlists in step across the device media store's playlist tables, app-defined playlist
 * URIs reached through a ContentResolver, and JSON or cached list files on disk. GetPlayLists
 * builds the list callers see by putting three in-app entries ahead of the media store rows, and
 * GetPlayListByID and LoadDefault search that list. Track membership changes go straight to the
 * resolver, followed by change notices on the list URI. The current playlist is cached in a static
 * field by DeserializePlaylistFromJson and written back to Constants.CURRENT_PLAYLIST by
 * SerializePlaylistToJson, so track-state updates are only saved once a playlist has been loaded.
 */
package mango.tunes.controllers;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Playlists;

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
import mango.tunes.app.Artist;
import mango.tunes.app.Constants;
import mango.tunes.app.FileUtils;
import mango.tunes.app.MangoApplication;
import mango.tunes.app.PlayList;
import mango.tunes.app.Track;
import mango.tunes.data.Playlist;

import unnamed.PlaylistDeleteThread;
import unnamed.PlaylistTypeToken;

public class PlaylistController {

	/**
	 * Cached copy of the JSON-backed current playlist, set only by DeserializePlaylistFromJson and
	 * shared by every caller of this class.
	 */
	private static PlayList currentPlaylist;

	private static Uri playlistUri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;

	/**
	 * Columns for playlist rows; both are read by name, not by position, except the id check in
	 * QueryTracksFromCustomPlaylist, which reads column 0.
	 */
	private static String[] idNameProjection = new String[] { "_id", "name" };

	/**
	 * Member columns for QueryTracksFromCustomPlaylist; _data supplies the file path used to match
	 * members against the cached all-audio list.
	 */
	private static String[] itemProjection = new String[] { "audio_id", "artist", 
			"title", "_id", "_data" };
	/**	This method is used to update changes made to a playlist
	 * @param playlist : the playlist that is to be edited
	 * @param title : the new title of the playlist */	
	public static void EditPlaylist(PlayList playlist, String title) {

		ContentValues values = new ContentValues(1);

		values.put(MediaStore.Audio.Playlists.NAME, title);

		// Renames the store row addressed by the playlist's content URI, so the playlist must
		// carry an activity to supply the resolver.
		playlist.GetActivity().getContentResolver().update(Uri.parse(playlist.GetContentURI()), values, null, null);


		// With reset false the saved state file is read, and a fresh default state is built and
		// saved only if none can be read. When the renamed playlist is the current one, the cached
		// JSON copy is reread from disk, retitled and written back so both stores show the new
		// name.
		if (PlaylistStateController.LoadPlayListState((MangoApplication) playlist.GetActivity().getApplicationContext(), playlist.GetActivity().getContentResolver(), false).GetCurrentPlayListID().equals(playlist.GetMediaID())){

			PlayList cannedPlaylist = DeserializePlaylistFromJson(true);

			if (cannedPlaylist != null){

				cannedPlaylist.SetTitle(title);

				SerializePlaylistToJson(cannedPlaylist);

			}

		}

	}

	/**	This method is used to add a new playlist
	 * @param activity : the current activity
	 * @param title : the title of the new playlist 
	 * @return the newly added Playlist as a PlayList object*/	
	public static PlayList AddPlaylist(Activity activity, String title) {

		PlayList playlist = new PlayList();

		ContentValues values = new ContentValues(1);

		values.put(MediaStore.Audio.Playlists.NAME, title);

		Uri newPlaylistUri = activity.getContentResolver().insert(playlistUri, values);

		playlist.SetActivity(activity);

		playlist.SetContentURI(newPlaylistUri.toString());

		playlist.SetTitle(title);

		// The media id is the last path segment of the URI the insert returns, e.g. a URI ending
		// in /42 gives "42".
		playlist.SetMediaID(newPlaylistUri.toString().substring(newPlaylistUri.toString().lastIndexOf("/")+1));

		playlist.SetPlayListType(PlayList.DYNAMIC_PLAYLIST);

		return playlist;

	}

	/**
	 * Merges track paths into the cached list named by title. With an existing list, a path is
	 * appended only if its file exists and it is not already present, so order is kept and repeats
	 * are skipped; e.g. list [a] plus [a, b, c] with c missing on disk gives [a, b]. When the
	 * lookup returns null, the given paths are saved as they are, without the existence check.
	 */
	public static void AddToStaticPlaylist(String title, List<String> tracks){

		List<String> list = GetStaticPlayList(title);

		if (list != null){

			for (int i = 0; i < tracks.size(); i++) {

				boolean isloaded = false;

				if (new File(tracks.get(i)).exists()){

					for (String track : list) {

						if (track.equals(tracks.get(i))){

							isloaded = true;

							break;

						}

					}

					if (!isloaded){

						list.add(tracks.get(i));

					}

				}

			}

			FileUtils.CreateOrSaveCachedList(title, list);

		}

		else{

			FileUtils.CreateOrSaveCachedList(title, tracks);

		}		

	}

	public static List<String> GetStaticPlayList(String title){

		return new FileUtils().loadArray(title);

	}

	/**
	 * Deletion runs on a separate thread, so the playlist may still be present when this returns.
	 */
	public static void RemovePlayList(PlayList playlist){

		new PlaylistDeleteThread(playlist).start();		

	}

	/**	This method is used to query the media store and get a collection of
	 *  all playlist media items stored on the device 
	 * @param application : the current application
	 * @param holder : a valid ContentResolver object
	 * @return a collection of playlists read from the device */		
	public static List<PlayList> GetPlayLists(MangoApplication application, ContentResolver holder) {

		Cursor cursor = holder.query(playlistUri, idNameProjection, null, null,null);

		List<PlayList> playlists = new ArrayList<PlayList>();

		// The three in-app entries come first, with fixed media ids 999, 997 and 998 and no
		// content URI; they are returned even when the query gives null or no rows.
		PlayList defaultPlayList = new PlayList();

		defaultPlayList.SetTitle(application.GetDefaultPlayListTitle());

		defaultPlayList.SetPlayListType(PlayList.INAPP_PLAYLIST);

		defaultPlayList.SetMediaID("999");

		playlists.add(defaultPlayList);

		PlayList recentPlayList = new PlayList();

		recentPlayList.SetTitle(application.GetRecentPlayListTitle());

		recentPlayList.SetPlayListType(PlayList.INAPP_PLAYLIST);

		recentPlayList.SetMediaID("997");

		playlists.add(recentPlayList);

		PlayList queueList = new PlayList();

		queueList.SetTitle(application.GetQueuePlayListTitle());

		queueList.SetPlayListType(PlayList.INAPP_PLAYLIST);

		queueList.SetMediaID("998");

		playlists.add(queueList);

		if (cursor != null){
			if (cursor.moveToFirst()){

				do{

					PlayList playlist = new PlayList();

					// The playlist keeps a reference to the shared cursor, which keeps moving as
					// the loop advances.
					playlist.SetCursor(cursor);

					playlist.SetMediaID(cursor.getString(cursor.getColumnIndexOrThrow("_id")));

					// The content URI is rebuilt from the row id, e.g. id 5 gives the external
					// playlists URI with /5 appended.
					playlist.SetContentURI(ContentUris.withAppendedId(playlistUri, Long.parseLong(playlist.GetMediaID())).toString());

					playlist.SetTitle(cursor.getString(cursor.getColumnIndexOrThrow("name")));

					playlist.SetPlayListType(PlayList.DYNAMIC_PLAYLIST);

					playlists.add(playlist);

				} while(cursor.moveToNext());

			}
		}

		return playlists;		

	}

	/**
	 * Below 30 items the track is added or updated. At exactly 30 the last item is deleted and this
	 * track is added or updated in its place. Above 30 nothing happens.
	 */
	public static void AddandRemoveTrackFromRecentPlaylist(ContentResolver holder, Track track){

		List<Track> recentPlaylistItems = QueryPlaylistItems(holder, Playlist.RECENT_PLAYLIST_URI);

		if (recentPlaylistItems != null && recentPlaylistItems.size() < 30){

			// Gives UpdatePlaylistItem a resolver to use when the track has no activity.
			track.SetContentResolver(holder);

			UpdatePlaylistItem(track, Playlist.RECENT_PLAYLIST_URI);

		}

		else if (recentPlaylistItems != null){

			if (recentPlaylistItems.size() == 30){

				// Removes the item at index 29, addressed by its own row id, so the count drops to
				// 29 before the update adds at most one back.
				DeletePlaylistItemByTrack(holder, Playlist.RECENT_PLAYLIST_URI, recentPlaylistItems.get(recentPlaylistItems.size() - 1));

				// the played track takes the place of the oldest
				track.SetContentResolver(holder);

				UpdatePlaylistItem(track, Playlist.RECENT_PLAYLIST_URI);

			}

		}

	}

	/**
	 * Writes a track into the playlist at uri, keyed by path. On a path match the track takes that
	 * item's row id and is inserted with exists set, which puts that _id into the values;
	 * otherwise it is inserted without an _id. The resolver comes from the track's activity when
	 * one is set, else from the track's own resolver.
	 */
	public static void UpdatePlaylistItem(Track track, Uri uri){

		List<Track> items = QueryPlaylistItems(track.GetActivity() != null ? track.GetActivity().getContentResolver() : track.GetContentResolver(), uri);

		boolean isloaded = false;

		for (int i = 0; i < items.size(); i++) {

			Track item = items.get(i);

			// Only the first row with an equal path is used.
			if (item.GetSDCardLocation().equals(track.GetSDCardLocation())){

				isloaded = true;

				track.SetPlaylistID(item.GetPlaylistID());

				InsertPlaylistItem(track.GetActivity() != null ? track.GetActivity().getContentResolver() : track.GetContentResolver(), track, uri, isloaded);

				break;

			}

		}

		if (!isloaded){

			InsertPlaylistItem(track.GetActivity() != null ? track.GetActivity().getContentResolver() : track.GetContentResolver(), track, uri, isloaded);

		}

	}

	/**
	 * Reads every row at uri into tracks through Track.Instance and drops rows for which it
	 * returns null. The result is an empty list, not null, when the query returns null or no rows.
	 */
	public static List<Track> QueryPlaylistItems(ContentResolver holder, Uri uri){

		List<Track> playlist = new ArrayList<Track>();

		Cursor cursor = holder.query(uri, new String[]{"_id", "title", "path", "media_uri", "album",
				"media_id", "artist", "cover_path", "timestamp"}, 
				null, null, null);

		if (cursor != null){

			if (cursor.moveToFirst()){

				do{

					Track track =  Track.Instance(cursor);

					if (track != null){

						playlist.add(track);

					}

				} 

				while(cursor.moveToNext());

			}

		}

		return playlist;

	}

	public static int DeletePlaylistItemByTrack(ContentResolver holder, Uri uri, Track item){

		// Appends the item's playlist row id to the list URI, e.g. base/12, deletes that row and
		// returns the deleted count. Observers of the list URI are notified even when nothing was
		// deleted.
		int result = holder.delete(Uri.parse(uri.toString() + "/" + item.GetPlaylistID()), null, null);

		holder.notifyChange(uri, null);

		return result;

	}

	public static void InsertPlaylistItem(ContentResolver holder, Track track, Uri uri, boolean exists){

		// A null track gives null values, in which case nothing is inserted or notified.
		ContentValues item = createPlaylistItemValues(track, exists);

		if (item != null){

			holder.insert(Uri.parse(uri.toString()), item);

			holder.notifyChange(uri, null);

		}

	}

	public static void BulkInsertPlaylistItem(ContentResolver holder, List<Track> tracks, Uri uri){

		// Builds one value set per track, none carrying an _id, then inserts them in a single
		// bulkInsert with one change notice.
		ContentValues[] values = new ContentValues[tracks.size()];

		for (int i = 0; i < tracks.size(); i++)
		{				

			values[i] = createPlaylistItemValues(tracks.get(i), false);			

		}

		if (values != null){			

			holder.bulkInsert(uri, values);

			holder.notifyChange(uri, null);

		}

	}

	/**
	 * Maps a track to the playlist item columns. A missing title, artist or album falls back to
	 * localized strings when the track has an activity, else to fixed English text, and a missing
	 * cover gives an empty cover_path. With exists true the track's playlist row id is stored as
	 * _id.
	 */
	private static ContentValues createPlaylistItemValues(Track track, boolean exists){

		ContentValues values = null;

		if (track != null){			

			values = new ContentValues();

			if (exists){			

				values.put("_id", Integer.valueOf(track.GetPlaylistID()));

			}

			values.put("media_id", track.GetMediaID());

			values.put("path", track.GetSDCardLocation());

			values.put("title", track.GetTitle() != null ? track.GetTitle() : track.GetActivity() != null ? track.GetActivity().getResources().getString(R.string.track_unknown_track) : "Unknown Title");

			values.put("media_uri", track.GetContentURI());

			values.put("artist", (track.GetArtist() != null && track.GetArtist().GetTitle() != null ? track.GetArtist().GetTitle() : track.GetActivity() != null ? track.GetActivity().getResources().getString(R.string.track_unknown_artist) : "Unknown Artist"));

			values.put("album", (track.GetAlbum() != null && track.GetAlbum().GetTitle() != null ? track.GetAlbum().GetTitle() : track.GetActivity() != null ? track.GetActivity().getResources().getString(R.string.track_unknown_album) : "Unknown Album"));

			values.put("cover_path", (track.GetAlbum() != null && track.GetAlbum().GetCover() != null && track.GetAlbum().GetCover().GetMediaURL() != null ? track.GetAlbum().GetCover().GetMediaURL() : ""));



		}

		return values;

	}

	/**
	 * Rebuilds the full list, including the three in-app entries, and returns the first entry with
	 * an equal media id, or null. Each call queries the store again.
	 */
	public static PlayList GetPlayListByID(MangoApplication application, ContentResolver holder,  String playlistID) {

		List<PlayList> playlists = GetPlayLists(application, holder);	

		for (PlayList playlist : playlists) {

			if (playlist.GetMediaID().equals(playlistID)){

				return playlist;

			}

		}

		return null;

	}

	/**
	 * Does nothing until a playlist has been loaded into the cache; after that it patches the
	 * cached playlist and rewrites the JSON file.
	 */
	public static void UpdateStaticPlayListTrackState(Track track) {

		if (currentPlaylist != null){

			updateTrackInPlaylist(currentPlaylist, track);

			SerializePlaylistToJson(currentPlaylist);

		}		

	}	

	/**
	 * Entries are replaced by matching path. Other entries sharing the album media id take that
	 * album's cover when it has one.
	 */
	private static void updateTrackInPlaylist(PlayList playlist, Track track) {		

		if (playlist != null)
		{			

			List<Track> tracks = playlist.GetTracks();

			if (tracks != null){

				for (int i = 0; i < tracks.size(); i++)
				{

					Track currentTrack = tracks.get(i);

					// On a path match the entry is replaced by the passed track object itself, not
					// a copy.
					if (currentTrack.GetSDCardLocation().equals(track.GetSDCardLocation()))
					{
						tracks.set(i, track);
					}
					else if (currentTrack.GetAlbum() != null && track.GetAlbum() != null && track.GetAlbum().GetCover() != null && currentTrack.GetAlbum().GetMediaID() != null && track.GetAlbum().GetMediaID() != null && currentTrack.GetAlbum().GetMediaID().equals(track.GetAlbum().GetMediaID()))
					{

						// An existing cover object is kept and only its URL is copied; with no
						// cover, the entry shares the passed track's cover object.
						if (currentTrack.GetAlbum().GetCover() != null)
						{
							currentTrack.GetAlbum().GetCover().SetMediaURL(track.GetAlbum().GetCover().GetMediaURL());
						}
						else
						{
							currentTrack.GetAlbum().SetCover(track.GetAlbum().GetCover());
						}

						tracks.set(i, currentTrack);				

					}

				}

			}

		}	

	}	

	/**
	 * Falls back to a new, empty PlayList when no entry reports IsDefault; in both cases
	 * ParseTracks fills the tracks before it is returned.
	 */
	public static PlayList LoadDefault(MangoApplication application, ContentResolver holder) {

		PlayList defaultPlayList = new PlayList();

		List<PlayList> playlists = GetPlayLists(application, holder);

		for (PlayList playlist : playlists){			

			if (playlist.IsDefault()){

				defaultPlayList = playlist;

				break;

			}

		}

		defaultPlayList.ParseTracks(holder);

		return defaultPlayList;

	}	

	/**
	 * Returns this playlist's tracks in member order, but as the matching objects from the cached
	 * all-audio JSON list rather than the member rows. The playlist row first refreshes title and
	 * content URI; then each member row is paired by file path with the first equal cached track.
	 * A member whose path is not in the cache is dropped, e.g. three members with one unknown file
	 * give two tracks.
	 */
	public static List<Track> QueryTracksFromCustomPlaylist(ContentResolver holder, PlayList playlist){

		List<Track> customTracks = new ArrayList<Track>();

		Cursor cursor = holder.query(playlistUri, idNameProjection, "_id = ?", new String[] { playlist.GetMediaID() }, null);			

		if (cursor != null)
		{

			// Only a row with a positive id updates the playlist's fields.
			if (cursor.moveToFirst() && cursor.getLong(0) > 0)
			{						

				playlist.SetMediaID(playlist.GetMediaID());

				playlist.SetTitle(cursor.getString(cursor.getColumnIndexOrThrow("name")));

				playlist.SetContentURI(ContentUris.withAppendedId(playlistUri, Long.parseLong(playlist.GetMediaID())).toString());				

			}

		}

		// The member query uses the playlist's id, so a playlist gone from the store lists no
		// members, and keeps only rows with IS_MUSIC set.
		cursor = holder.query(Playlists.Members.getContentUri("external", Long.parseLong(playlist.GetMediaID())), itemProjection, MediaStore.Audio.Media.IS_MUSIC + " != 0 " , null, null);

		if (cursor != null){

			if (cursor.moveToFirst()){

				do
				{					

					Track track = new Track();

					track.SetPlayList(playlist);

					track.SetCursor(cursor);

					track.SetMediaID(cursor.getString(cursor.getColumnIndexOrThrow("audio_id")));

					track.SetTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));

					track.SetSDCardLocation(cursor.getString(cursor.getColumnIndexOrThrow("_data")));					

					Artist artist = new Artist();

					artist.SetTitle(cursor.getString(cursor.getColumnIndexOrThrow("artist")));

					track.SetArtist(artist);					

					customTracks.add(track);

				} while (cursor.moveToNext());

			}

		}

		List<Track> allAudioTracks = TrackController.DeserializeTracksFromJson(Constants.ALL_AUDIO_JSON_TRACKS);

		List<Track> playlistTracks = new ArrayList<Track>();

		for (int i = 0; i < customTracks.size(); i++)
		{

			Track customTrack = customTracks.get(i);			

			for (int j = 0; j < allAudioTracks.size(); j++)
			{

				Track audioTrack = allAudioTracks.get(j);

				if (customTrack.GetSDCardLocation().equals(audioTrack.GetSDCardLocation()))
				{	
					// The cached track is tagged with this playlist before being returned.
					audioTrack.SetPlayList(playlist);

					playlistTracks.add(audioTrack);

					break;
				}

			}

		}	

		return playlistTracks;

	}

	public static void AddTrackToCustomPlaylist(PlayList playlist, Track track){	

		if (track != null)
		{		
			String[] projection = new String[] {
					"count(*)"
			};

			// The playlist's media id must be a number and the playlist must carry an activity,
			// since its resolver serves both the count query and the insert.
			Uri uri = ContentUris.withAppendedId(playlistUri, Long.parseLong(playlist.GetMediaID()));

			Cursor countCursor = playlist.GetActivity().getContentResolver().query(uri, projection, null, null, null);

			countCursor.moveToFirst();

			int base = countCursor.getInt(0);

			countCursor.close();

			ContentValues values = new ContentValues();

			// play order is the member count followed by the media id's digits
			values.put(Playlists.Members.PLAY_ORDER, Integer.valueOf(base + track.GetMediaID()));

			values.put(Playlists.Members.AUDIO_ID, track.GetMediaID()); 						

			playlist.GetActivity().getContentResolver().insert(uri, values);

		}

	}

	public static void RemoveTrackFromCustomPlaylist(Track track){

		// Every value used below is checked first, so an incomplete track is ignored without
		// error. The delete removes all member rows with this audio id, including repeats.
		if (track != null && track.GetPlaylist() != null && track.GetPlaylist().GetMediaID() != null && track.GetActivity() != null && track.GetMediaID() != null){

			Uri uri = Playlists.Members.getContentUri("external", Long.parseLong(track.GetPlaylist().GetMediaID()));

			track.GetActivity().getContentResolver().delete(uri, Playlists.Members.AUDIO_ID + " = ?", new String[] { track.GetMediaID() });

		}

	}

	public static void SerializePlaylistToJson(PlayList currentPlayList) {

		try 
		{

			Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

			FileWriter writer = new FileWriter(Constants.CURRENT_PLAYLIST);

			if (new File(Constants.CURRENT_PLAYLIST).exists()){

				writer.write(gson.toJson(currentPlayList));

				writer.close();

			}

		} catch (IOException e) {

			e.printStackTrace();

		} catch (Exception e) {

			e.printStackTrace();

		}

	}	

	/**
	 * Returns the cached playlist and reads the file only when nothing is cached or refresh is
	 * true. A failed read caches null, so the next call reads again.
	 */
	public static PlayList DeserializePlaylistFromJson(boolean refresh) 
	{
		if (currentPlaylist == null || refresh){

			currentPlaylist = readCurrentPlaylist();

		}

		return currentPlaylist;

	}

	/**
	 * Returns null when the file is missing, cannot be read or does not parse, because every
	 * Throwable is caught.
	 */
	private static PlayList readCurrentPlaylist(){

		PlayList playlist = null;

		try{

			Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

			if (new File(Constants.CURRENT_PLAYLIST).exists())
			{

				BufferedReader reader = new BufferedReader(new FileReader(Constants.CURRENT_PLAYLIST));

				Type type = new PlaylistTypeToken().getType();

				playlist = gson.fromJson(reader.readLine(), type);

				reader.close();

			}

		} catch (IOException e) {

			e.printStackTrace();

		} catch (Throwable e) {

			e.printStackTrace();

		}

		return playlist;

	}

}
