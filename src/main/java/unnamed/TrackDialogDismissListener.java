/*
 * Closes the track dialog when clicked. The public constructor's second argument is never read, so
 * callers may pass null.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.TrackDialog;

public class TrackDialogDismissListener implements View.OnClickListener {

  final TrackDialog dialog;

  private TrackDialogDismissListener(TrackDialog encapsulated) {
    this.dialog = encapsulated;
  }

  public TrackDialogDismissListener(TrackDialog encapsulated, TrackDialogDismissListener ignored) {
    this(encapsulated);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }

}
