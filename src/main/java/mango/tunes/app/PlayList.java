/*
 * Playlist item whose type, tracks, count and default flag are exposed for JSON. ParseTracks loads
 * tracks through PlaylistController. In-app playlists are told apart by fixed media IDs: queue
 * "998", recent "997", default "999". Custom playlists are queried by this object. An empty
 * default playlist is seeded from the JSON tracks file and inserted back into the provider.
 */
package mango.tunes.app;

import android.content.ContentResolver;

import com.google.gson.annotations.Expose;

import java.util.List;

import mango.tunes.controllers.PlaylistController;
import mango.tunes.controllers.TrackController;
import mango.tunes.data.Playlist;

public class PlayList extends LibraryItem {
		
	@Expose
	private int m_playlistType;		
	/**
	 * Values for m_playlistType; ParseTracks treats anything other than INAPP_PLAYLIST as a custom
	 * playlist.
	 */
	public static final int INAPP_PLAYLIST = 1;
	public static final int DYNAMIC_PLAYLIST = 2;	
	@Expose
	private List<Track> m_tracks;
	@Expose
	private int m_size;
	@Expose
	private boolean m_isDefault;
		
	public static class State {
		public static final int DEFAULT = 0;
		public static final int PENDING_CHANGE = 1;
		public static final int CHANGED = 3;
	}
			
	public PlayList() {
		super();		
	}
	
	/**
	 * Decided by the media ID "999", not by m_isDefault, so a media ID must be set before calling.
	 */
	public boolean IsDefault() {
		return GetMediaID().equals("999");
	}
	
	@Override
	public int Type() {	
		return PLAYLIST_TRACKS;
	}	
	
	public int GetPlayListType() {
		return m_playlistType;
	}
	
	public void SetPlayListType(int playlistType) {
		m_playlistType = playlistType;
	}
	
	public void SetTracks(List<Track> tracks) {
		m_tracks = tracks;
	}		

	public List<Track> GetTracks() {
		return m_tracks;
	}	
	
	/**
	 * Stored separately and not derived from m_tracks, so the two can disagree unless the caller
	 * keeps them in step.
	 */
	public void SetCountTracks(int size) {
		m_size = size;
	}
	
	public int GetCountTracks() {
		return m_size;
	}
	
	@Override
	public List<Track> ParseTracks(ContentResolver contentResolver) {
		
		if(m_playlistType == INAPP_PLAYLIST) {
										
			if(GetMediaID().equals("998")) {			
				m_tracks = PlaylistController.QueryPlaylistItems(contentResolver, Playlist.QUEUE_PLAYLIST_URI);		 
				// A non-empty queue returns at once. An empty queue falls through the later
				// checks, which cannot match "998", and the empty list is returned at the end.
				if(m_tracks.size() > 0) {
					return m_tracks;
				}
			}	
			
			if(GetMediaID().equals("997")) {
				m_tracks = PlaylistController.QueryPlaylistItems(contentResolver, Playlist.RECENT_PLAYLIST_URI);				
			}
			
			if(GetMediaID().equals("999")) {
				
				m_tracks = PlaylistController.QueryPlaylistItems(contentResolver, Playlist.MANGO_CONTENT_URI);				
				// An empty default playlist is rebuilt from the JSON tracks file. When that yields
				// a list, it is bulk-inserted so the next query finds rows.
				if(m_tracks.size() == 0) {
					
					m_tracks = TrackController.DeserializeTracksFromJson(Constants.ALL_AUDIO_JSON_TRACKS);							
					if(m_tracks != null) {
						PlaylistController.BulkInsertPlaylistItem(contentResolver, m_tracks, Playlist.MANGO_CONTENT_URI);
					}
				}
			}		
		}	
		else {
			// An in-app type with an ID other than the three above skips every branch and returns
			// whatever m_tracks already held.
			m_tracks = PlaylistController.QueryTracksFromCustomPlaylist(contentResolver, this);			
		}
		
		return m_tracks;
	}
}
