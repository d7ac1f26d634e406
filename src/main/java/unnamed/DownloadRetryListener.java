package unnamed;

import android.view.View;

import mango.tunes.view.dialog.TrackDownloadedDialog;

/**
 * Calls Stop first, then runs playbackThread's run inline on the clicking thread.
 */
public class DownloadRetryListener implements View.OnClickListener {


  final TrackDownloadedDialog dialog;

  private DownloadRetryListener(TrackDownloadedDialog track) {
    this.dialog = track;
  }

  public DownloadRetryListener(TrackDownloadedDialog track, DownloadRetryListener ignored) {
    this(track);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View view) {
    dialog.Stop();
    dialog.playbackThread.run();
  }

}
