/*
 * Writes edited tags to a track's file and mirrors them onto the in-memory track, away from the UI
 * thread. If no file exists at the track's SD-card path, it posts a failure runnable. Otherwise it
 * passes the tag map to writeAudioTags and updates the track's artist, title, year, album and
 * genre. It then pushes the track to the media store and to the static track state, and posts a
 * success runnable to the dialog's handler.
 */
package unnamed;

import java.io.File;
import java.util.HashMap;

import mango.tunes.app.Album;
import mango.tunes.app.Artist;
import mango.tunes.app.Genre;
import mango.tunes.app.TrackMetaInfo;
import mango.tunes.controllers.TrackController;
import mango.tunes.view.dialog.EditTagsDialog;

class TagUpdateThread extends Thread {
    TagUpdateThread(EditTagsSaveListener parent, HashMap tags, String artist, String title, String year, String album, String genre) {
        this.parent = parent;
        this.tags = tags;
        this.artist = artist;
        this.title = title;
        this.year = year;
        this.album = album;
        this.genre = genre;
    }

    private final String artist;
    private final String album;
    private final String year;

    final EditTagsSaveListener parent;

    /**
     * Keyed by tag name, as built in EditTagsSaveListener. The map is written to the file as a
     * whole, while the separate strings update the track object.
     */
    private final HashMap tags;
    private final String genre;
    private final String title;

    @Override
    public void run() {
        if (!new File(EditTagsDialog.getTrack(parent.dialog).GetSDCardLocation()).exists()) {
            final TagUpdateFailureRunnable failure = new TagUpdateFailureRunnable(this);
            EditTagsDialog.getHandler(parent.dialog).post(failure);
        } else {
            final TrackMetaInfo info = new TrackMetaInfo(EditTagsDialog.getTrack(parent.dialog).GetSDCardLocation());

            if (info == null)
                return;

            info.writeAudioTags(tags);

            // The existing artist object is renamed in place. When the track has no artist, no new
            // one is created, unlike album and genre.
            final Artist trackArtist = EditTagsDialog.getTrack(parent.dialog).GetArtist();

            if (trackArtist != null) {
                trackArtist.SetTitle(artist);
                EditTagsDialog.getTrack(parent.dialog).SetArtist(trackArtist);
            }

            if (title != null)
                EditTagsDialog.getTrack(parent.dialog).SetTitle(title);

            if (year != null)
                EditTagsDialog.getTrack(parent.dialog).SetYear(year);

            // An existing album is renamed when a new title is given. Otherwise a new Album is
            // made, titled with the new value, or left with an empty title when that value is
            // null. For example, a track with album "X" and a null new album gets a new,
            // blank-titled Album.
            Album alb = EditTagsDialog.getTrack(parent.dialog).GetAlbum();

            if (alb != null && album != null) {
                alb.SetTitle(album);
            } else {
                alb = new Album();
                alb.SetTitle(album != null ? album : "");
            }

            EditTagsDialog.getTrack(parent.dialog).SetAlbum(alb);

            // Genre follows the same rule as album: it is renamed in place, or replaced by a new
            // Genre with the given or an empty title.
            Genre gnr = EditTagsDialog.getTrack(parent.dialog).GetGenre();

            if (gnr != null && genre != null) {
                gnr.SetTitle(genre);
            } else {
                gnr = new Genre();
                gnr.SetTitle(genre != null ? genre : "");
            }

            EditTagsDialog.getTrack(parent.dialog).SetGenre(gnr);

            // The activity is attached to the track before the media-store update, which receives
            // only the track.
            EditTagsDialog.getTrack(parent.dialog).SetActivity(EditTagsDialog.getActivity(parent.dialog));

            // Both controller updates finish before the success runnable is posted, so the UI
            // refresh runs after them.
            TrackController.UpdateTrackInMediaStore(EditTagsDialog.getTrack(parent.dialog));
            TrackController.UpdateStaticTrackState(EditTagsDialog.getTrack(parent.dialog));

            final TagUpdateSuccessRunnable success = new TagUpdateSuccessRunnable(this, title, artist);
            EditTagsDialog.getHandler(parent.dialog).post(success);
        }
    }
}
