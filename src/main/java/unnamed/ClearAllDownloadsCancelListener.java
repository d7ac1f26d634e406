/*
 * Dismisses the clear-all-downloads dialog on a click and leaves the download list as it is.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.ClearAllDownloadsChallengeDialog;

public class ClearAllDownloadsCancelListener implements View.OnClickListener {

	final ClearAllDownloadsChallengeDialog dialog;

	private ClearAllDownloadsCancelListener(
			final ClearAllDownloadsChallengeDialog contextIn) {
		dialog = contextIn;
	}

	/**
	 * Only the dialog is kept; the second argument is never read, so callers can pass null.
	 */
	public ClearAllDownloadsCancelListener(
			final ClearAllDownloadsChallengeDialog contextIn,
			final ClearAllDownloadsCancelListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}

}
