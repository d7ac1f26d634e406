/*
 * Handles a retry click by stopping the TrackDownloadedDialog's work and then running its playback
 * thread's body again.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.TrackDownloadedDialog;

public class DownloadRetryListener implements View.OnClickListener {


  final TrackDownloadedDialog dialog;

  private DownloadRetryListener(TrackDownloadedDialog dialog) {
    this.dialog = dialog;
  }

  public DownloadRetryListener(TrackDownloadedDialog dialog, DownloadRetryListener ignored) {
    this(dialog);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View view) {
    dialog.Stop();
    // run() is called directly, so the body runs on the thread handling the click, and onClick
    // returns only when it ends.
    dialog.playbackThread.run();
  }

}
