/*
 * Plain holder whose seven fields all carry @Expose, so Gson set to exclude unannotated fields
 * writes and restores every one. It has only getters and setters and no checks.
 */
package mango.tunes.app;

import com.google.gson.annotations.Expose;

public class PlaylistState {	
	
	/**
	 * Saved state of playlist... current items, current track, current track position and state    
	 **/
	
	@Expose
	private String m_playListID;
	@Expose
	private String m_defaultPlayListID;
	@Expose
	private String m_playListTrack;
	/**
	 * A plain int with no range check; the caller defines which values are valid.
	 */
	@Expose
	private int m_playListState;
	@Expose
	private int m_trackPosition;
	/**
	 * Independent of m_playListState; setting one does not update the other.
	 */
	@Expose
	private boolean m_playListHasChanged;
	@Expose
	private boolean m_isPaused;
		
	/**
	 * Current and default playlist IDs are separate fields, so switching playlists keeps the
	 * default ID unless it is set explicitly.
	 */
	public void SetCurrentPlayListID(String playListID) {
		m_playListID  = playListID;
	}
	
	public String GetCurrentPlayListID() {
		return m_playListID;
	}
	
	public void SetDefaultPlaylistID(String playListID) {
		m_defaultPlayListID = playListID;
	}
	
	public String GetDefaultPlaylistID() {
		return m_defaultPlayListID;
	}
	
	public void SetPlaylistHasChanged(boolean hasChanged) {
		m_playListHasChanged = hasChanged;
	}
	
	public boolean GetPlaylistHasChanged() {
		return m_playListHasChanged;
	}
	
	public void SetState(int state) {
		m_playListState = state;
	}
	
	public int GetState() {
		return m_playListState;
	}
	
	/**
	 * Setter and getter differ in case, SetPlaylistTrack versus GetPlayListTrack, but both use
	 * m_playListTrack.
	 */
	public void SetPlaylistTrack(String playListTrack) {
		m_playListTrack = playListTrack;
	}
	
	public String GetPlayListTrack() {
		return m_playListTrack;
	}
	
	public void SetTrackPosition(int trackPosition) {
		m_trackPosition = trackPosition;
	}
	
	public int GetTrackPosition() {
		return m_trackPosition;
	}
	
	public void SetPaused(boolean isPaused) {
		m_isPaused = isPaused;
	}
	
	public boolean GetPaused() {
		return m_isPaused;
	}
}
