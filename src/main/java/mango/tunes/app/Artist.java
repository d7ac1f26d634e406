/*
 * Counterpart of Album for artists: it stores the track and album counts as strings, answers
 * ARTIST_TRACKS, and fetches its tracks from TrackController by this item's media id through the
 * given ContentResolver.
 */
package mango.tunes.app;

import android.content.ContentResolver;

import java.util.List;

import mango.tunes.controllers.TrackController;

/**
 * Library item for an artist; Type() returns ARTIST_TRACKS.
 */
public class Artist extends LibraryItem {

	private String m_numberOfTracks;
	private String m_numberOfAlbums;

	public void SetNumberOfTracks(String numberOfTracks) {
		m_numberOfTracks = numberOfTracks;
	}

	public void SetNumberOfAlbums(String numberOfAlbums) {
		m_numberOfAlbums = numberOfAlbums;
	}

	@Override
	public int Type() {
		return ARTIST_TRACKS;
	}

	@Override
	public List<Track> ParseTracks(ContentResolver contentResolver) {
		return TrackController.GetTracksByArtistID(contentResolver, GetMediaID());
	}
}
