/*
 * Click handler that opens a non-cancelable DeletePlaylistChallengeDialog for the playlist shown
 * in a PlayerStandardDialog, passing the activity, fragment, the result of getDialog and the
 * items. The standard dialog is not dismissed here.
 */
package unnamed;

import android.view.View;

import mango.tunes.app.PlayList;
import mango.tunes.view.dialog.DeletePlaylistChallengeDialog;
import mango.tunes.view.dialog.PlayerStandardDialog;

public class DeletePlaylistClickListener implements View.OnClickListener {
	final PlayerStandardDialog dialog;
	private DeletePlaylistClickListener(PlayerStandardDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public DeletePlaylistClickListener(PlayerStandardDialog dialog, DeletePlaylistClickListener unused) {
		this(dialog);
	}
	
	@Override
	public void onClick(View v) {
		// The library item must be a PlayList; any other type makes this cast throw
		// ClassCastException.
		PlayList list = (PlayList)PlayerStandardDialog.getLibraryItem(dialog);
		// The playlist is given the activity before the challenge dialog receives it.
		list.SetActivity(PlayerStandardDialog.getActivity(dialog));
		DeletePlaylistChallengeDialog deletePlaylistMessage = new DeletePlaylistChallengeDialog(PlayerStandardDialog.getActivity(dialog), PlayerStandardDialog.getFragment(dialog), PlayerStandardDialog.getDialog(dialog), list, PlayerStandardDialog.getItems(dialog));
		// Not cancelable, so back presses and outside taps cannot close it.
		deletePlaylistMessage.setCancelable(false);
    	deletePlaylistMessage.show();
	}

}
