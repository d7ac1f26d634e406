/*
 * Dismisses the delete-downloaded-track dialog on a click, so the file and the download entry are
 * both kept.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.DeleteDownloadedTrackChallengeDialog;

public class DeleteDownloadedTrackCancelListener implements View.OnClickListener {

	final DeleteDownloadedTrackChallengeDialog dialog;

	private DeleteDownloadedTrackCancelListener(final DeleteDownloadedTrackChallengeDialog contextIn) {
		dialog = contextIn;
	}

	/**
	 * Only the dialog is stored; the second argument is never read, so null can be passed.
	 */
	public DeleteDownloadedTrackCancelListener(final DeleteDownloadedTrackChallengeDialog contextIn,
			final DeleteDownloadedTrackCancelListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();

	}
}
