/*
 * Dismisses the cancel-all-downloads dialog on a click, leaving every download and the
 * notification untouched.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.CancelAllDownloadsChallengeDialog;

public class CancelAllDownloadsCancelListener implements View.OnClickListener {

	final CancelAllDownloadsChallengeDialog dialog;

	private CancelAllDownloadsCancelListener(
			final CancelAllDownloadsChallengeDialog contextIn) {
		dialog = contextIn;
	}

	/**
	 * Only the dialog is kept; the second argument is never read, so null is accepted.
	 */
	public CancelAllDownloadsCancelListener(
			final CancelAllDownloadsChallengeDialog contextIn,
			final CancelAllDownloadsCancelListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}

}
