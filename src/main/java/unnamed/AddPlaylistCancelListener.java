/*
 * Dismisses the add-playlist dialog on a click without reading its input, so no playlist is
 * created.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.AddPlayListDialog;

public class AddPlaylistCancelListener implements View.OnClickListener {

	final AddPlayListDialog dialog;

	private AddPlaylistCancelListener(final AddPlayListDialog contextIn) {
		dialog = contextIn;
	}

	/**
	 * Only the dialog is kept, and the second argument is never read, so null may be passed.
	 */
	public AddPlaylistCancelListener(final AddPlayListDialog contextIn,
			final AddPlaylistCancelListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}
}
