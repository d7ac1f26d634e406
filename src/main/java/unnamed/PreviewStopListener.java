/*
 * Handles a click by marking the TrackDownloadedDialog busy and then running its playback thread's
 * body on the clicking thread.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.TrackDownloadedDialog;

public class PreviewStopListener implements View.OnClickListener {


  final TrackDownloadedDialog dialog;

  private PreviewStopListener(TrackDownloadedDialog track) {
    this.dialog = track;
  }

  public PreviewStopListener(TrackDownloadedDialog track, PreviewStopListener ignored) {
    this(track);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View view) {
    // Set before the run. PreviewSuccessRunnable reads this flag to offer the set-as dialog, and
    // TrackRemovedRunnable reads it to leave the dialog open.
    TrackDownloadedDialog.setBusy(dialog, true);
    dialog.playbackThread.run();
  }

}
