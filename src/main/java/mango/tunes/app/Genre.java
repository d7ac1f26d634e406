/*
 * Resolves a genre to its tracks by passing the inherited media ID to GenreController.
 */
package mango.tunes.app;

import android.content.ContentResolver;

import java.util.List;

import mango.tunes.controllers.GenreController;

/**
 * Library item for a genre; Type() returns GENRE_TRACKS.
 */
public class Genre extends LibraryItem
{
	/**
	 * Only stored and returned; ParseTracks uses the media ID instead.
	 */
	private String m_GenreTypeID;

	public void SetTypeID(String typeID)
	{
		this.m_GenreTypeID = typeID;
	}

	public String GetTypeID()
	{
		return m_GenreTypeID;
	}

	@Override
	public int Type() 
	{	
		return GENRE_TRACKS;
	}
	
	@Override
	public List<Track> ParseTracks(ContentResolver contentResolver)
	{
		return GenreController.GetTracksByGenre(contentResolver, this.GetMediaID());
	}
}
