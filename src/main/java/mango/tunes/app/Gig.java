/*
 * Data holder for a live event: a name, a location, an event URL, an artist image URL, the names
 * of attending artists, a date, a venue and an int event type. Setters keep the references they
 * are given, and the nested Type and Status classes hold int codes.
 */
package mango.tunes.app;

import java.util.Date;
import java.util.List;

public class Gig 
{
	private String m_gigName, m_location, m_gigURL, m_imageURL;
	private List<String> m_attendingArtists;
	private Date m_date;
	private int m_eventType;
	private Venue m_venue;
		
	/**
	 * These codes are static but not final, so any code can reassign them; SetEventType does not
	 * check its argument against them.
	 */
	public static class Type
	{
		public static int PAST_EVENT = 0;
		public static int RECENT_EVENT = 1;
		public static int FUTURE_EVENT = 2;
	}
	
	public static class Status
	{
		public static int CANCELLED = 0;
	}
	
	public Venue GetVenue()
	{
		return m_venue;
	}
	
	public void SetVenue(Venue venue)
	{
		this.m_venue = venue;
	}
	
	public void SetEventType(int eventType) {
		this.m_eventType = eventType;
	}
	
	public int GetEventType()
	{
		return m_eventType;
	}
		
	public void SetName(String gigName) {
		this.m_gigName = gigName;
	}
	
	public String GetName()
	{
		return m_gigName;
	}
	
	public void SetLocation(String location) {
		this.m_location = location;
	}
	
	public String GetLocation()
	{
		return m_location;
	}
	
	public void SetDate(Date date) {
		this.m_date = date;
	}
	
	public Date GetDate()
	{
		return m_date;
	}
	
	/**
	 * Stored in the same field that GetArtistImageUrl returns.
	 */
	public void SetArtistImageUrl(String artistImageUrl) {
		this.m_imageURL = artistImageUrl;
	}
	
	public String GetArtistImageUrl()
	{
		return m_imageURL;
	}
	
	public void SetUrl(String url) {
		this.m_gigURL = url;
	}
	
	public String GetUrl()
	{
		return m_gigURL;
	}
	
	/**
	 * The list reference is kept as given, so later changes the caller makes to it show through
	 * GetAttendingArtists.
	 */
	public void SetAttendingArtists(List<String> attendingArtists) {
		this.m_attendingArtists = attendingArtists;
	}
	
	public List<String> GetAttendingArtists()
	{
		return m_attendingArtists;
	}
}
