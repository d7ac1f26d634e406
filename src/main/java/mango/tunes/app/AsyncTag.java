package mango.tunes.app;

import android.app.Activity;
import android.view.View;

/**
 * Mutable holder that carries an album, gig or track together with the activity, a view and an
 * integer tag type to the code that reads it. Every member is a plain getter or setter with no
 * checks, so any field stays null or 0 until it is set.
 */
public class AsyncTag
{	
	private Album m_Album;
	private Activity m_activity;
	/**
	 * The meaning of the value is left to the callers; no range is enforced.
	 */
	private int m_tagType;
	private View m_view;
	private Gig m_gig;
	private Track m_track;
	
	public Track GetTrack()
	{
		return m_track;
	}
	
	public void SetTrack(Track track)
	{
		m_track = track;
	}
	
	public int GetTagType()
	{
		return m_tagType;
	}
	
	public void SetTagType(int tagType)
	{
		m_tagType = tagType;
	}
	
	public void SetView(View view)
	{
		m_view = view;
	}
	
	public View GetView()
	{
		return m_view;
	}
		
	public Album GetAlbum()
	{
		return m_Album;
	}
	
	public void SetAlbum(Album album)
	{
		m_Album = album;
	}
	
	public Gig GetGig()
	{
		return m_gig;
	}
	
	public void SetGig(Gig gig)
	{
		this.m_gig = gig;
	}
	
	public Activity GetActivity()
	{
		return m_activity;
	}
	
	public void SetActivity(Activity activity)
	{
		this.m_activity = activity;
	}
}
