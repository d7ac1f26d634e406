/*
 * Removes the dialog's playlist through PlaylistController. It then drops every entry in the
 * dialog's item list whose title equals the playlist's title, resetting the fragment's adapter
 * after each drop. Finally it closes the player dialog and then this one.
 */
package unnamed;

import android.view.View;

import mango.tunes.controllers.PlaylistController;
import mango.tunes.view.dialog.DeletePlaylistChallengeDialog;

/**
 * Action Listener for the confirm button click
 * 
 */
public class DeletePlaylistConfirmListener  implements View.OnClickListener {	

	final DeletePlaylistChallengeDialog dialog;

	private DeletePlaylistConfirmListener(final DeletePlaylistChallengeDialog contextIn) {
		dialog = contextIn;
	}

	public DeletePlaylistConfirmListener(final DeletePlaylistChallengeDialog contextIn,
			final DeletePlaylistConfirmListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		// Later matching is by title, so other list entries with the same title are dropped from
		// the list too.
		PlaylistController.RemovePlayList(DeletePlaylistChallengeDialog.getPlayList(dialog));
		for (int i = 0; i < DeletePlaylistChallengeDialog.getItems(dialog).size(); i++) {
			if (DeletePlaylistChallengeDialog.getItems(dialog).get(i).GetTitle()
					.equals(DeletePlaylistChallengeDialog.getPlayList(dialog).GetTitle())) {
				// remove(i--) steps the index back so the entry that shifts into slot i is still
				// checked; with matches at 2 and 3, both are removed.
				DeletePlaylistChallengeDialog.getItems(dialog).remove(i--);
				DeletePlaylistChallengeDialog.getFragment(dialog).SetAdapter();
			}
		}
		DeletePlaylistChallengeDialog.getPlayerDialog(dialog).dismiss();
		dialog.dismiss();
	}
}
