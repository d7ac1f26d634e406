/*
 * Shows a long toast with the download_error_saving text on the TrackDownloadedDialog's activity.
 * TrackPreviewThread posts it when one of its caught exceptions is thrown.
 */
package unnamed;

import android.widget.Toast;

import mango.tunes.app.R;
import mango.tunes.view.dialog.TrackDownloadedDialog;

class PreviewErrorToast implements Runnable {
  final TrackPreviewThread owner;

  PreviewErrorToast(TrackPreviewThread owner) {
    this.owner = owner;
  }

  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run() {
    Toast.makeText(TrackDownloadedDialog.getActivity(owner.dialog), TrackDownloadedDialog.getActivity(owner.dialog).getResources().getString(R.string.download_error_saving), Toast.LENGTH_LONG).show();
  }
}
