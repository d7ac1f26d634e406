/*
 * Closes the cancel-download dialog on a click, so the download and its file are kept.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.CancelDownloadChallengeDialog;

public class CancelDownloadCancelListener implements View.OnClickListener {

	final CancelDownloadChallengeDialog dialog;

	private CancelDownloadCancelListener(final CancelDownloadChallengeDialog contextIn) {
		dialog = contextIn;
	}

	/**
	 * The second argument is never read, so null may be passed; only the dialog is stored.
	 */
	public CancelDownloadCancelListener(final CancelDownloadChallengeDialog contextIn,
			final CancelDownloadCancelListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}

}
