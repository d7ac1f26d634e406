/*
 * Closes the track dialog and then shows a tag editor for its track. The editor gets the same
 * activity, track and adapter that the dialog holds.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.EditTagsDialog;
import mango.tunes.view.dialog.TrackDialog;

public class TrackEditTagsListener implements View.OnClickListener {


  final TrackDialog dialog;

  private TrackEditTagsListener(TrackDialog track) {
    this.dialog = track;
  }

  public TrackEditTagsListener(TrackDialog track, TrackEditTagsListener ignored) {
    this(track);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View view) {
    dialog.dismiss();
    new EditTagsDialog(dialog.m_activity, dialog.m_track, dialog.m_adapter, false,null).show();
  }
}
