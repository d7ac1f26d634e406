/*
 * Holds an album's title and URL as plain mutable strings; it exposes them through the shared
 * title and URL interface.
 */
package mango.tunes.librefm;

public class Album implements ILibreFM {

    private String title;
    private String url;

    @Override
    public String GetTitle() {
        return title;
    }

    @Override
    public void SetTitle(String title) {
        this.title = title;
    }

    @Override
    public String GetURL() {
        return url;
    }

    @Override
    public void SetURL(String url) {
        this.url = url;
    }
}
