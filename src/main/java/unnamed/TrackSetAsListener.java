/*
 * Closes the track dialog and opens a set-as dialog for its track with the same activity. The
 * public constructor's second argument is never read, so null can be passed.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.SetAsDialog;
import mango.tunes.view.dialog.TrackDialog;

public class TrackSetAsListener implements View.OnClickListener {
  final TrackDialog dialog;

  private TrackSetAsListener(TrackDialog track) {
    this.dialog = track;
  }

  public TrackSetAsListener(TrackDialog track, TrackSetAsListener ignored) {
    this(track);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View view) {
    dialog.dismiss();
    new SetAsDialog(dialog.m_activity, dialog.m_track).show();
  }
}
