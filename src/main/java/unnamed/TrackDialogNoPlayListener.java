/*
 * Closes the track dialog, then starts its worker with false. TrackDialogPlayListener does the
 * same with true, and that flag is the only difference between them.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.TrackDialog;

public class TrackDialogNoPlayListener implements View.OnClickListener {
  final TrackDialog dialog;

  private TrackDialogNoPlayListener(TrackDialog track) {
    this.dialog = track;
  }

  public TrackDialogNoPlayListener(TrackDialog track, TrackDialogNoPlayListener ignored) {
    this(track);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View view) {
    dialog.dismiss();
    TrackDialog.startWorker(dialog,false);
  }


}
