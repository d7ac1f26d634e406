/*
 * Common title and URL accessors that are implemented by albums, artists and tracks.
 */
package mango.tunes.librefm;

public interface ILibreFM {

    String GetTitle();

    String GetURL();

    void SetTitle(String title);

    void SetURL(String url);
}
