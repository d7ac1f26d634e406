/*
 * Closes the delete-playlist dialog without touching the playlist, the item list or the player
 * dialog.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.DeletePlaylistChallengeDialog;

/**
 * Action Listener for the cancel button click
 * 
 */
public class DeletePlaylistCancelListener implements View.OnClickListener {

	final DeletePlaylistChallengeDialog dialog;

	private DeletePlaylistCancelListener(final DeletePlaylistChallengeDialog contextIn) {
		dialog = contextIn;
	}

	/**
	 * The second argument is never read, so null may be passed; only the dialog is kept.
	 */
	public DeletePlaylistCancelListener(final DeletePlaylistChallengeDialog contextIn,
			final DeletePlaylistCancelListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}

}
