/*
 * Click handler that closes a PlayerStandardDialog and opens an AddPlayListDialog built from that
 * dialog's activity, adapter, items and library item, with true as the fourth argument.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.AddPlayListDialog;
import mango.tunes.view.dialog.PlayerStandardDialog;

public class AddPlaylistClickListener implements View.OnClickListener {
	
	final PlayerStandardDialog dialog;
	
	private AddPlaylistClickListener(PlayerStandardDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public AddPlaylistClickListener(PlayerStandardDialog dialog, AddPlaylistClickListener unused) {
		this(dialog);
	}

	@Override
	public void onClick(View v) {	
		// The standard dialog is dismissed first, so only the new dialog stays on screen.
		dialog.dismiss();
		new AddPlayListDialog(PlayerStandardDialog.getActivity(dialog), PlayerStandardDialog.getAdapter(dialog), PlayerStandardDialog.getItems(dialog), true, PlayerStandardDialog.getLibraryItem(dialog)).show();
	}
	
}
