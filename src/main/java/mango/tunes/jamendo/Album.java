/*
 * A plain mutable record of an album's title and URL, reached only through the IJamendo getters
 * and setters.
 */
package mango.tunes.jamendo;

public class Album implements IJamendo {
	private String title;
	private String url;
	
	@Override
	public String GetTitle() {
		return this.title;
	}

	@Override
	public void SetTitle(String title) {
		this.title = title;
	}

	@Override
	public String GetURL() {
		return this.url;
	}

	@Override
	public void SetURL(String url) {
		this.url = url;
	}

}
