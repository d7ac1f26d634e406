/*
 * Data holder for one cover: small, medium and large image URLs, a media URL, a title, an artist
 * and an optional decoded Bitmap, all read and written through plain accessors.
 */
package mango.tunes.app;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;

public class Cover
{
	@Expose
	private String m_AlbumCoverURL_Small, m_AlbumCoverURL_Medium, 
	m_AlbumCoverURL_Large, m_MediaURL;
	
    private String m_Title, m_Artist;
	private Bitmap m_bitmap;
	
	public void SetTitle(String title) {
		this.m_Title = title;
	}
	
	public String GetTitle()
	{
		return m_Title;
	}
	/**
	 * Despite the parameter name, this stores the artist, which GetArtistTitle returns.
	 */
	public void SetArtistTitle(String title) {
		this.m_Artist = title;
	}
	
	public String GetArtistTitle()
	{
		return m_Artist;
	}
		
	public void SetMediaURL(String mediaURL) {
		this.m_MediaURL = mediaURL;
	}
	
	public String GetMediaURL()
	{
		return m_MediaURL;
	}
	
	public void SetAlbumCoverURLSmall(String albumCoverURLSmall) {
		this.m_AlbumCoverURL_Small = albumCoverURLSmall;
	}
	
	public String GetAlbumCoverURLSmall()
	{
		return m_AlbumCoverURL_Small;
	}
	
	public void SetAlbumCoverURLMedium(String albumCoverURLMedium) {
		this.m_AlbumCoverURL_Medium = albumCoverURLMedium;
	}
	
	public String GetAlbumCoverURLMedium()
	{
		return m_AlbumCoverURL_Medium;
	}
	
	public void SetAlbumCoverURLLarge(String albumCoverURLLarge) {
		this.m_AlbumCoverURL_Large = albumCoverURLLarge;
	}
	
	public String GetAlbumCoverURLLarge()
	{
		return m_AlbumCoverURL_Large;
	}
	
	public void SetCoverBitmap(Bitmap bitmap) {
		this.m_bitmap = bitmap;
	}
	
	public Bitmap GetCoverBitmap()
	{
		return m_bitmap;
	}
}
