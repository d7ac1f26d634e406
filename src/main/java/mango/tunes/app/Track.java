/*
 * Represents one track. The fields marked @Expose (storage path, favorite flag, album, genre,
 * year, length) are the ones Gson includes when set to honour that annotation. The other fields
 * hold playlist membership and playback display state. Instance fills a track from one cursor row,
 * and ParseTracks lets a single track stand where a list of tracks is expected.
 */
package mango.tunes.app;

import android.content.ContentResolver;
import android.database.Cursor;
import android.view.View;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Library Item
 *
 */
public class Track extends LibraryItem implements ITrack {
	
	private boolean m_isPlaying;
	/**
	 * -1 until an id is set; Instance fills it from the row's _id column.
	 */
	private int m_playlistID = -1;
	
	
	
	/**
	 * Starts as an empty string rather than null, so it can be read before any title is set.
	 */
	private String m_playlistTitle = "";
	
	private PlayList m_Playlist;
	
	private int m_playingProgress = 0;
	private int m_playingDuration = 0;
	
	/**
	 * Stores View.VISIBLE or View.GONE, derived by SetPlayProgressVisibility. It starts as GONE to
	 * match the initial progress of zero.
	 */
	private int m_playProgressVisibility = View.GONE;
	
	private String m_leftTime = "";
	private String m_rightTime = "";

	@Expose
	private String m_SDCardLocation;

	@Expose
	private boolean m_Favorite;
	
	
	@Expose
	private Album m_Album;
	
	
	@Expose
	private Genre m_Genre;
	
	@Expose
	private String m_Year;
	
	@Expose
	private String m_Length;

    /**
     * Builds a track from the current cursor row.
     * @param cursor
     * @return the track, or null when the cursor is null or closed
     */
	public static Track Instance(final Cursor cursor) {

        Track track = null;
        // Reads only the row the cursor currently points at and does not move the cursor.
        if(cursor!=null && !cursor.isClosed()) {
            track = new Track();
            // The row's _id becomes the playlist id; the media id comes from the separate media_id
            // column.
            track.SetPlaylistID(cursor.getInt(cursor.getColumnIndex("_id")));
            track.SetSDCardLocation(cursor.getString(cursor.getColumnIndex("path")));
            track.SetMediaID(cursor.getString(cursor.getColumnIndex("media_id")));
            track.SetTitle(cursor.getString(cursor.getColumnIndex("title")));
            track.SetContentURI(cursor.getString(cursor.getColumnIndex("media_uri")));

            // The artist and album are new objects that hold only their titles from this row.
            Artist artist = new Artist();
            artist.SetTitle(cursor.getString(cursor.getColumnIndex("artist")));
            track.SetArtist(artist);


            Album album = new Album();
            album.SetTitle(cursor.getString(cursor.getColumnIndex("album")));
            track.SetAlbum(album);
            // The cover_path column becomes the cover's media URL. The cover is attached through
            // GetAlbum, so this step must follow SetAlbum.
            Cover cover = new Cover();
            cover.SetMediaURL(cursor.getString(cursor.getColumnIndex("cover_path")));

            track.GetAlbum().SetCover(cover);
        }

		return track;
	}
	
	
	public void SetPlaylistID(int playlist_id){
		m_playlistID = playlist_id;
	}
	
	public int GetPlaylistID(){
		return m_playlistID;
	}

    public void SetAlbum(Album album) {
		m_Album = album;		
	}
    public Album GetAlbum(){
    	return m_Album;
    }
    
    public void SetGenre(Genre genre){
    	m_Genre = genre;
    }
    
    public Genre GetGenre(){
    	return m_Genre;
    }
	
    public void SetYear(String year){
    	m_Year = year;
    }
    
    public String GetYear(){
    	return m_Year;
    }
    
    public String GetLength(){
    	return m_Length;
    }
    
    public void SetLength(String length){
    	m_Length = length;
    }
    
    @Override
    public String GetSDCardLocation(){
    	return m_SDCardLocation;
    }
    
    public void SetSDCardLocation(String location){
    	m_SDCardLocation = location;
    }

    
    public boolean GetFavorite(){
    	return m_Favorite;
    }
    
    public void SetFavorite(boolean favorite){
    	m_Favorite = favorite;
    }
    
    public PlayList GetPlaylist(){
    	return m_Playlist;
    }
    
    public void SetPlayList(PlayList list){
    	m_Playlist = list;
    }
    
    public String GetPlaylistTitle(){
    	return m_playlistTitle;
    }
    
    public void SetPlayListTitle(String title){
    	m_playlistTitle = title;
    }
    
    public int GetPlayProgress(){
    	return m_playingProgress;
    }
    
    public void SetPlayProgress(int progress){
    	m_playingProgress = progress;
    	// Any positive progress makes the display visible, and zero or a negative value hides it,
    	// e.g. 1 gives View.VISIBLE and 0 gives View.GONE.
    	if(m_playingProgress>0){
    		SetPlayProgressVisibility(true);
    	}else{
    		SetPlayProgressVisibility(false);
    	}
    }
    
    public int GetPlayDuration(){
    	return m_playingDuration;
    }
    
    public void SetPlayDuration(int duration){
    	m_playingDuration = duration;
    }
    
    public int GetPlayProgressVisibility(){
    	return m_playProgressVisibility;
    }
    
    public void SetPlayProgressVisibility(boolean visible){
    	m_playProgressVisibility = visible?View.VISIBLE:View.GONE;
    }
    
    public void SetIsPlaying(boolean isPlaying){
    	m_isPlaying = isPlaying;
    }
    
    public boolean GetIsPlaying(){
    	return m_isPlaying;
    }
    
    public String GetLeftTime(){
    	return m_leftTime;
    }
    
    public void SetLeftTime(String leftTime){
    	m_leftTime = leftTime;
    }
    
    public String GetRightTime(){
    	return m_rightTime;
    }
    
    public void SetRightTime(String rightTime){
    	m_rightTime = rightTime;
    }


    /**
     * Returns a new one-element list that holds this track itself, not a copy.
     */
    @Override
    public List<Track> ParseTracks(ContentResolver contentResolver) {
        List<Track> list = new ArrayList<Track>();
        list.add(this);
        return list;
    }
}
