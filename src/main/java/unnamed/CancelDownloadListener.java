/*
 * Handles a click by opening a confirmation dialog for the download shown in a
 * TrackDownloadedDialog, passing it that dialog's activity, own dialog and download.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.CancelDownloadChallengeDialog;
import mango.tunes.view.dialog.TrackDownloadedDialog;

public class CancelDownloadListener implements View.OnClickListener {

  final TrackDownloadedDialog dialog;

  private CancelDownloadListener(TrackDownloadedDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * The second argument is never read, so callers may pass null.
   */
  public CancelDownloadListener(TrackDownloadedDialog dialog, CancelDownloadListener ignored) {
    this(dialog);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View view) {
    CancelDownloadChallengeDialog conf = new CancelDownloadChallengeDialog(TrackDownloadedDialog.getActivity(dialog), TrackDownloadedDialog.getOwnDialog(dialog), TrackDownloadedDialog.getDownload(dialog));
    // Not cancelable, so the back key or a touch outside cannot close it; the user has to answer
    // it.
    conf.setCancelable(false);
    conf.show();
  }

}
