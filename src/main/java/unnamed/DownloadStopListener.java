/*
 * Handles a stop click by halting the TrackDownloadedDialog's work and then closing it.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.TrackDownloadedDialog;

public class DownloadStopListener implements View.OnClickListener {
  final TrackDownloadedDialog dialog;

  private DownloadStopListener(TrackDownloadedDialog dialog) {
    this.dialog = dialog;
  }

  public DownloadStopListener(TrackDownloadedDialog dialog, DownloadStopListener ignored) {
    this(dialog);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View view) {
    // Stop runs before dismiss, so the work is halted while the dialog still exists.
    dialog.Stop();
    dialog.dismiss();
  }

}
