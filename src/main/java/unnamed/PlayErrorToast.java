/*
 * Shows a long toast with the download_error_loading text on the TrackDownloadedDialog's activity.
 * TrackPlayThread posts it when creating or preparing its media player throws.
 */
package unnamed;

import android.widget.Toast;

import mango.tunes.app.R;
import mango.tunes.view.dialog.TrackDownloadedDialog;

class PlayErrorToast implements Runnable {
  final TrackPlayThread owner;

  PlayErrorToast(TrackPlayThread owner) {
    this.owner = owner;
  }

  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run() {
    Toast.makeText(TrackDownloadedDialog.getActivity(owner.dialog), TrackDownloadedDialog.getActivity(owner.dialog).getResources().getString(R.string.download_error_loading), Toast.LENGTH_LONG).show();
  }
}
