/*
 * Describes a track by title, URL and duration, and links it to an album and an artist so a caller
 * can reach both from the track.
 */
package mango.tunes.librefm;

public class Track implements ILibreFM {

    private String title;
    private String url;
    /**
     * Duration is a free-form String; nothing here parses it or enforces units.
     */
    private String duration;
    /**
     * Album and artist hold the objects passed to the setters, not copies, so later changes to
     * those objects show through the getters.
     */
    private Album album;
    private Artist artist;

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
