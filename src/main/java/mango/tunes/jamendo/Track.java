/*
 * A mutable track record with the IJamendo title and URL, a duration kept as an unparsed string,
 * and links to one Album and one Artist.
 */
package mango.tunes.jamendo;

public class Track implements IJamendo {
	private String title;
	private String url;
	private String duration;
	
	/**
	 * The album and artist are stored by reference, so a change to a shared Album or Artist shows
	 * through every Track that holds it.
	 */
	private Album album;
	private Artist artist;	
	
	public String GetTitle() {
		return title;
	}

	public void SetTitle(String title) {
		this.title = title;
	}

	public String GetURL() {
		return this.url;
	}

	public void SetURL(String url) {
		this.url = url;
	}

	public String GetDuration() {
		return duration;
	}

	public void SetDuration(String duration) {
		this.duration = duration;
	}

	public Album GetAlbum() {
		return album;
	}

	public void SetAlbum(Album album) {
		this.album = album;
	}

	public Artist GetArtist() {
		return artist;
	}

	public void SetArtist(Artist artist) {
		this.artist = artist;
	}

}
