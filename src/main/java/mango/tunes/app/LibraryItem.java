/*
 * Base class for library entries such as playlists, holding title, artist, content URI and media
 * ID. Only the @Expose fields reach JSON under the Gson setup in JsonUtils. Activity, resolver,
 * cursor and the checked flag stay runtime-only. Subclasses override Type and ParseTracks;
 * PlayList is one.
 */
package mango.tunes.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;

import com.google.gson.annotations.Expose;

import java.util.List;

public class LibraryItem implements ILibraryItem {	
		
	@Expose
	protected String m_title;
	@Expose
	private Artist m_Artist;
	@Expose
	protected String m_ContentURI;
	
	/**
	 * Not exposed, so a deserialized item has no Activity until SetActivity is called.
	 */
	private Activity m_Activity; 	
	private ContentResolver m_contentResolver;
	@Expose
	protected String m_mediaID;
	private Cursor m_Cursor;	
	/**
	 * Selection flag for lists; not exposed, so it reads false after deserialization.
	 */
	private boolean m_checked;
		
	/**
	 * Codes returned by Type() to tell item kinds apart; this base class reports DEFAULT_TRACKS.
	 */
	public static final int DEFAULT_TRACKS = 0;		
	public static final int ALBUM_TRACKS = 1;
	public static final int ARTIST_TRACKS = 2;
	public static final int GENRE_TRACKS = 3;
	public static final int PLAYLIST_TRACKS = 4;
	public static final int FOLDER_TRACKS = 5;
	
	public void SetMediaID(String mediaID) {
		m_mediaID = mediaID;
	}
	
	public String GetMediaID() {
		return m_mediaID;
	}
	
	public void SetTitle(String title) {
		m_title = title;
	}
	
	public String GetTitle() {
		return m_title;
	}	
	
	public void SetArtist(Artist artist) {
		m_Artist = artist;
	}
	
	public Artist GetArtist() {
		return m_Artist;
	}	
	
	public void SetActivity(Activity activity) {
		m_Activity = activity;
	}
	
	public Activity GetActivity() {
		return m_Activity;
	}
		
	public void SetContentResolver(ContentResolver contentResolver) {
		m_contentResolver = contentResolver;
	}
	
	public ContentResolver GetContentResolver() {
		return m_contentResolver;
	}
	
	public void SetCursor(Cursor cursor) {
		m_Cursor = cursor;
	}
	
	public Cursor GetCursor() {
		return m_Cursor;
	}
	
	public void SetContentURI(String uri) {
		m_ContentURI = uri;
	}
	
	public String GetContentURI() {
		return m_ContentURI;
	}
	
	public int Type() {
		return DEFAULT_TRACKS;
	}

	/**
	 * The base item has no tracks of its own and yields null, so callers must handle null or use a
	 * subclass that overrides this.
	 */
	public List<Track> ParseTracks(ContentResolver contentResolver) {
		return null;
	}
	
	public boolean isChecked() {
		return m_checked;
	};
	
	public void setChecked(boolean checked) {
		m_checked = checked;
	};
}
