/*
 * Confirms deleting a downloaded track: removes its file at the SD card location, asks the
 * track-downloaded dialog to remove the download, then dismisses this dialog.
 */
package unnamed;

import android.view.View;

import mango.tunes.controllers.TrackController;
import mango.tunes.view.dialog.DeleteDownloadedTrackChallengeDialog;

public class DeleteDownloadedTrackConfirmListener  implements View.OnClickListener {

	final DeleteDownloadedTrackChallengeDialog dialog;

	private DeleteDownloadedTrackConfirmListener(final DeleteDownloadedTrackChallengeDialog contextIn) {
		dialog = contextIn;
	}

	public DeleteDownloadedTrackConfirmListener(final DeleteDownloadedTrackChallengeDialog contextIn,
			final DeleteDownloadedTrackConfirmListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) { 
		// The file is deleted first, while the download and its track can still be reached through
		// the dialog.
		TrackController.DeleteFileFromSDCard(DeleteDownloadedTrackChallengeDialog.getDownload(
				dialog).GetTrack().GetSDCardLocation());
		DeleteDownloadedTrackChallengeDialog.getTrackDownloadedDialog(dialog).RemoveDownload();
		dialog.dismiss();
	}

}
