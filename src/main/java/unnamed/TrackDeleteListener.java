/*
 * Handles a delete click by opening a confirmation dialog built from the track dialog's activity,
 * adapter, track, library items and own dialog.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.DeleteChallengeDialog;
import mango.tunes.view.dialog.TrackDialog;

public class TrackDeleteListener implements View.OnClickListener {


  final TrackDialog dialog;

  private TrackDeleteListener(TrackDialog track) {
    this.dialog = track;
  }

  public TrackDeleteListener(TrackDialog track, TrackDeleteListener ignored) {
    this(track);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View view) {
    DeleteChallengeDialog conf = new DeleteChallengeDialog(dialog.m_activity, dialog.m_adapter, dialog.m_track, dialog.m_libraryItems, TrackDialog.getOwnDialog(dialog));
    // Not cancelable, so the back key or an outside touch cannot close it without an answer.
    conf.setCancelable(false);
    conf.show();
  }
}
