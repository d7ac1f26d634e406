/*
 * Holds an album's cover, web link, release date, track summary and track list as plain fields.
 * Through the LibraryItem contract it reports ALBUM_TRACKS and asks TrackController for the tracks
 * matching this item's media id via the given ContentResolver. Of this class's own fields, only
 * m_cover carries @Expose, so a Gson set to honour only exposed fields writes just the cover.
 */
package mango.tunes.app;

import android.content.ContentResolver;

import com.google.gson.annotations.Expose;

import java.util.List;

import mango.tunes.controllers.TrackController;

/**
 * Library item for an album; Type() returns ALBUM_TRACKS.
 */
public class Album extends LibraryItem {

	@Expose
	private Cover m_cover;
	private int m_countTracks;
	private String m_webURL;
	private String m_releaseDate;
	private String m_trackData;
	private List<Track> m_tracks;

	public void SetCountTracks(int countTracks) {
		m_countTracks = countTracks;
	}

	public void SetCover(Cover cover) {
		m_cover = cover;
	}

	public Cover GetCover() {
		return m_cover;
	}

	public void SetWebURL(String webURL) {
		m_webURL = webURL;
	}

	public String GetWebURL() {
		return m_webURL;
	}

	public void SetReleaseDate(String releaseDate) {
		m_releaseDate = releaseDate;
	}

	public String GetReleaseDate() {
		return m_releaseDate;
	}

	public void SetTrackData(String trackData) {
		m_trackData = trackData;
	}

	public String GetTrackData() {
		return m_trackData;
	}

	/**
	 * GetTracks returns this stored list unchanged, and AsyncArtistInfoSearch iterates it for
	 * album detail. ParseTracks queries afresh and leaves this list untouched.
	 */
	public void SetTracks(List<Track> tracks) {
		m_tracks = tracks;
	}

	public List<Track> GetTracks() {
		return m_tracks;
	}

	@Override
	public int Type() {
		return ALBUM_TRACKS;
	}

	@Override
	public List<Track> ParseTracks(ContentResolver contentResolver) {
		return TrackController.GetTracksByAlbumID(contentResolver, GetMediaID());
	}
}
