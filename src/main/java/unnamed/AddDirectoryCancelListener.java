/*
 * Dismisses the add-directory dialog on a click and does nothing else, so no folder is created.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.AddDirectoryDialog;

public class AddDirectoryCancelListener implements View.OnClickListener {

	final AddDirectoryDialog dialog;

	private AddDirectoryCancelListener(final AddDirectoryDialog contextIn) {
		dialog = contextIn;
	}

	/**
	 * Only the dialog is stored, and the second argument is never read, so callers may pass null.
	 */
	public AddDirectoryCancelListener(final AddDirectoryDialog contextIn,
			final AddDirectoryCancelListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}

}
