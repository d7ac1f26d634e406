/*
 * Holds an artist's title, URL and popularity; the last has its own accessors outside the shared
 * interface.
 */
package mango.tunes.librefm;

public class Artist implements ILibreFM {

    private String title;
    private String url;
    /**
     * Popularity is kept as a String, so no numeric range or format is checked here.
     */
    private String popularity;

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

    public String GetPopularity() {
        return popularity;
    }

    public void SetPopularity(String popularity) {
        this.popularity = popularity;
    }
}
