/*
 * Handles a delete click on a download. A download whose track ended in DOWNLOAD_ERROR has its
 * file deleted and is removed at once; any other download goes through a confirmation dialog
 * first.
 */
package unnamed;

import android.view.View;

import mango.tunes.controllers.TrackController;
import mango.tunes.download.Download;
import mango.tunes.view.dialog.DeleteDownloadedTrackChallengeDialog;
import mango.tunes.view.dialog.TrackDownloadedDialog;

public class DeleteDownloadedTrackListener implements View.OnClickListener {

  final TrackDownloadedDialog dialog;

  private DeleteDownloadedTrackListener(TrackDownloadedDialog dialog) {
    this.dialog = dialog;
  }

  public DeleteDownloadedTrackListener(TrackDownloadedDialog dialog, DeleteDownloadedTrackListener ignored) {
    this(dialog);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View view) {
    // Only DOWNLOAD_ERROR takes the immediate path; every other state, including a finished
    // download, opens the challenge dialog.
    if(TrackDownloadedDialog.getDownload(dialog).GetTrack().GetState() == Download.STATE.DOWNLOAD_ERROR) {
      TrackController.DeleteFileFromSDCard((TrackDownloadedDialog.getDownload(dialog).GetTrack() != null)?TrackDownloadedDialog.getDownload(dialog).GetTrack().GetSDCardLocation():null);
      // The file is deleted before the download entry is removed from the own dialog.
      TrackDownloadedDialog.getOwnDialog(dialog).RemoveDownload();
    } else {
      DeleteDownloadedTrackChallengeDialog conf = new DeleteDownloadedTrackChallengeDialog(TrackDownloadedDialog.getActivity(dialog), TrackDownloadedDialog.getOwnDialog(dialog), TrackDownloadedDialog.getDownload(dialog));
      // Not cancelable, so the user must pick an answer. The challenge dialog gets the same
      // activity, own dialog and download as this listener reads.
      conf.setCancelable(false);
      conf.show();
    }
  }

}
