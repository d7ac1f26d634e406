package unnamed;

import android.content.ContentResolver;
import android.os.Handler;

import java.util.List;

import mango.tunes.R;
import mango.tunes.app.Album;
import mango.tunes.app.Cover;
import mango.tunes.app.Track;
import mango.tunes.controllers.AlbumController;
import mango.tunes.controllers.PlaylistController;
import mango.tunes.controllers.TrackController;

/**
 * Background thread that finds or builds an album for a track, then applies its cover.
 */
public class TrackAlbumLoader extends Thread {

	private final Track track;
	private final Handler handler;
	private final Runnable runnable;
	private final Cover cover;

	public TrackAlbumLoader(final Track track, final Handler handler,
			final Runnable runnable, final Cover cover) {
		super();
		this.track = track;
		this.handler = handler;
		this.runnable = runnable;
		this.cover = cover;
	}

	public void run() {

		try {
			Album _trackAlbum = track.GetAlbum();

			ContentResolver _resolver = track.GetActivity()
					.getContentResolver();

			// if no album specified for the track
			if (_trackAlbum == null) {
				List<Album> _albums = AlbumController.GetAlbums(_resolver, true);
				// An existing album matches when its artist title equals the track's artist title,
				// ignoring case. The first match is stored, cached track and playlist state are
				// updated, the runnable is posted, and no cover is applied.
				for (Album album : _albums) {

					if ((album.GetArtist().GetTitle() != null)
							&& (track.GetArtist() != null)
							&& (track.GetArtist().GetTitle() != null)
							&& (album.GetArtist().GetTitle().toLowerCase()
									.equals(track.GetArtist().GetTitle()
											.toLowerCase()))) {
						track.SetAlbum(album);
						TrackController.UpdateStaticTrackState(track);
						PlaylistController.UpdateStaticPlayListTrackState(track);
						handler.post(runnable);
						return;
					}

				}

				// no album is present. So create one
				_trackAlbum = new Album();
				// Falls back to the localized unknown label when the track has no artist title.
				String _artistname = ((track.GetArtist() != null) && (track
						.GetArtist().GetTitle() != null)) ? track.GetArtist()
						.GetTitle() : track.GetActivity().getResources()
						.getString(R.string.unknown);
				_trackAlbum.SetTitle(_artistname);
				// The new ID is one past the album count, so 12 albums give "13".
				_trackAlbum.SetMediaID(String.format("%d", _albums.size() + 1));
				track.SetAlbum(_trackAlbum);

				AlbumController.applyAlbumCover(this.cover, this.handler,
						this.runnable, this.track);

			}
			else if (_trackAlbum != null) {
				AlbumController.applyAlbumCover(this.cover, this.handler,
						this.runnable, this.track);
			}
		} catch (Exception e) {
			// do nothing
		}

	}

}
