/*
 * Click handler that dismisses a SavePlaylistDialog without saving; saving is done by
 * SavePlaylistSaveClickListener instead.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.SavePlaylistDialog;

public class SavePlaylistDismissListener implements View.OnClickListener {
	final SavePlaylistDialog dialog;
	
	private SavePlaylistDismissListener(SavePlaylistDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public SavePlaylistDismissListener(SavePlaylistDialog dialog, SavePlaylistDismissListener unused) {
		this(dialog);
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
