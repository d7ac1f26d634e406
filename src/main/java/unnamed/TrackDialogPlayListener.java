/*
 * Closes the track dialog, then starts its worker with true. TrackDialogNoPlayListener does the
 * same with false, and that flag is the only difference between them.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.TrackDialog;

public class TrackDialogPlayListener implements View.OnClickListener {
  final TrackDialog dialog;

  private TrackDialogPlayListener(TrackDialog track) {
    this.dialog = track;
  }

  public TrackDialogPlayListener(TrackDialog track, TrackDialogPlayListener ignored) {
    this(track);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View view) {
    dialog.dismiss();
    TrackDialog.startWorker(dialog,true);

  }

}
