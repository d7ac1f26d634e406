/*
 * Builds every location from the external storage root, read once when the class loads. The JSON
 * state files sit under MangoTunes/json, and the scrobble and add-to-playlist data files sit
 * directly under MangoTunes. The Music and Ringtones folders sit under the storage root itself.
 * One returns the app's package name as a constant string.
 */
package mango.tunes.app;

import android.os.Environment;

/**
 * Locations of the app's folders and state files on external storage, and the app's package.
 */
public class Constants {

	/**
	 * Every other path here derives from this root, so changing it moves all the files and folders
	 * below it.
	 */
	public static final String SD_ROOT_DIRECTORY		= Environment.getExternalStorageDirectory().getPath();
	public static final String DATA_DIRECTORY			= SD_ROOT_DIRECTORY + "/MangoTunes";
	public static final String JSON_DIRECTORY			= DATA_DIRECTORY + "/json";
	public static final String ALBUM_THUMBS_DIRECTORY	= DATA_DIRECTORY + "/thumbs";
	public static final String ALL_AUDIO_JSON_TRACKS	= JSON_DIRECTORY + "/library.json";
	public static final String QUE_AUDIO_JSON_TRACKS	= JSON_DIRECTORY + "/queue.json";
	public static final String CURRENT_PLAYLIST		= JSON_DIRECTORY + "/playlist.json";
	public static final String DYNAMIC_STATE			= JSON_DIRECTORY + "/state.json";
	public static final String SCROBBLE_LIST			= DATA_DIRECTORY + "/scrobbles.dat";
	public static final String ADD_TO_PLAYLIST			= DATA_DIRECTORY + "/addtoplaylist.dat";
	public static final String MUSIC_DIRECTORY			= SD_ROOT_DIRECTORY + "/Music";
	public static final String RINGTONE_DIRECTORY		= SD_ROOT_DIRECTORY + "/Ringtones";

	public static String One()
	{
		return "mango.tunes.app";
	}
}
