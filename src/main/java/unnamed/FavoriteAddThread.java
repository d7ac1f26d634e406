/*
 * Background thread that marks one track as a favorite: it loads the stored JSON track list, sets
 * the flag on the first track whose SD card location matches, and writes the whole list back.
 */
package unnamed;

import java.util.List;

import mango.tunes.app.Constants;
import mango.tunes.app.Track;
import mango.tunes.controllers.FavoritesController;
import mango.tunes.controllers.TrackController;

public class FavoriteAddThread extends Thread {

	private final Track track;

	public FavoriteAddThread(Track track) {
		super();
		this.track = track;
	}

	public void run() {

		// The dirty flag marks a write in progress; when it is already set this update is skipped
		// rather than waited for.
		if (!FavoritesController.isFavoritesDirty()) {
			FavoritesController
					.setFavoritesDirty(!FavoritesController.isFavoritesDirty());
			List<Track> tracks = TrackController
					.DeserializeTracksFromJson(Constants.ALL_AUDIO_JSON_TRACKS);
			for (Track t : tracks) {
				if (t.GetSDCardLocation().equals(track.GetSDCardLocation())) {
					t.SetFavorite(true);
					break;
				}
			}
			TrackController.SerializeTracksToJson(tracks,
					Constants.ALL_AUDIO_JSON_TRACKS);
			FavoritesController
					.setFavoritesDirty(!FavoritesController.isFavoritesDirty());
		}

	}

}
