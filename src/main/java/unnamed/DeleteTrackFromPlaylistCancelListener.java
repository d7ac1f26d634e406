/*
 * Dismisses the remove-from-playlist dialog on a click, so the track stays in the playlist.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.DeleteTrackFromPlaylistChallengeDialog;

public class DeleteTrackFromPlaylistCancelListener implements View.OnClickListener {

	final DeleteTrackFromPlaylistChallengeDialog dialog;

	private DeleteTrackFromPlaylistCancelListener(final DeleteTrackFromPlaylistChallengeDialog contextIn) {
		dialog = contextIn;
	}

	/**
	 * Only the dialog is kept; the second argument is never read, so callers may pass null.
	 */
	public DeleteTrackFromPlaylistCancelListener(final DeleteTrackFromPlaylistChallengeDialog contextIn,
			final DeleteTrackFromPlaylistCancelListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}

}
