/*
 * Describes one media row for selection screens. ID, title, artist, album and path are set by the
 * caller. The type flags and file path are read live from the wrapped cursor.
 */
package mango.tunes.app;

import android.database.Cursor;
import android.provider.MediaStore.Audio.Media;

public class MediaSelectItem {

	private Cursor m_cursor;
	protected String m_mediaID;
	protected String m_title;
	private String m_Artist;
	private String m_album;
	protected String m_path;
	
	/**
	 * The cursor is kept, not read here, so the Is* getters answer for whatever row the cursor is
	 * on when they are called.
	 */
	public MediaSelectItem(Cursor cursor) {
		m_cursor = cursor;	
	}
	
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
	
	public void SetArtist(String artist) {
		m_Artist = artist;
	}
	
	public String GetArtist() {
		return m_Artist;
	}

	public void SetAlbum(String album) {
		m_album = album;
	}
	
	public String GetAlbum() {
		return m_album;
	}

	public void SetPath(String path) {
		m_path = path;
	}
	
	public String GetPath() {
		return m_path;
	}
	
	public int IsMusic() {
		// getColumnIndexOrThrow throws IllegalArgumentException if the cursor's projection lacks
		// the column. The value is MediaStore's int flag, non-zero meaning set.
		return m_cursor.getInt(m_cursor.getColumnIndexOrThrow(Media.IS_MUSIC));
	}
	
	public int IsRingtone() {
		return m_cursor.getInt(m_cursor.getColumnIndexOrThrow(Media.IS_RINGTONE));
	}
	
	public int IsAlarm() {
		return m_cursor.getInt(m_cursor.getColumnIndexOrThrow(Media.IS_ALARM));
	}
	
	public int IsNotification() {
		return m_cursor.getInt(m_cursor.getColumnIndexOrThrow(Media.IS_NOTIFICATION));
	}
	
	public String IsFile() {		
		// Reads the DATA column of the current row; this is separate from m_path, which only
		// SetPath fills.
		return m_cursor.getString(m_cursor.getColumnIndexOrThrow(Media.DATA));		
	}
}
