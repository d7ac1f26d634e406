/*
 * Confirms cancelling one download: deletes the track's file at its SD card location, asks the
 * track-downloaded dialog to remove the download, then closes this dialog.
 */
package unnamed;

import android.view.View;

import mango.tunes.controllers.TrackController;
import mango.tunes.view.dialog.CancelDownloadChallengeDialog;

public class CancelDownloadConfirmListener implements View.OnClickListener {

	final CancelDownloadChallengeDialog dialog;

	private CancelDownloadConfirmListener(final CancelDownloadChallengeDialog contextIn) {
		dialog = contextIn;
	}

	public CancelDownloadConfirmListener(final CancelDownloadChallengeDialog contextIn,
			final CancelDownloadConfirmListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) { 
		// The file is deleted before RemoveDownload, while the download and its track can still be
		// reached through the dialog.
		TrackController.DeleteFileFromSDCard(CancelDownloadChallengeDialog.getDownload(
				dialog).GetTrack().GetSDCardLocation());
		CancelDownloadChallengeDialog.getTrackDownloadedDialog(dialog).RemoveDownload();
		dialog.dismiss();
	}

}
