/*
 * A mutable artist record with the IJamendo title and URL, plus a popularity kept as an unparsed
 * string. Nothing is defaulted, so each getter returns null until its setter runs.
 */
package mango.tunes.jamendo;

public class Artist implements IJamendo {
	private String title;
	private String url;
	private String popularity;
	
	public String GetTitle() {
		return title;
	}

	public void SetTitle(String title) {
		this.title = title;
	}

	public String GetURL() {		
		return this.url;
	}

	@Override
	public void SetURL(String url) {
		this.url = url;
	}

	public String GetPopularity() {
		return popularity;
	}

	public void SetPopularity(String popularity) {
		this.popularity = popularity;
	}
	
}
