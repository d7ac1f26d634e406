/*
 * The title and URL accessors shared by the album, artist and track records.
 */
package mango.tunes.jamendo;

public interface IJamendo {
	public String GetTitle();
	public void SetTitle(String title);

	public String GetURL();
	public void SetURL(String url);
}
