/*
 * Closes the track dialog and opens an activity named by class in the app's package, using an edit
 * intent whose data is the track's storage location.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import mango.tunes.view.dialog.TrackDialog;

public class TrackEditRingtoneListener implements View.OnClickListener {


  final TrackDialog dialog;

  private TrackEditRingtoneListener(TrackDialog track) {
    this.dialog = track;
  }

  public TrackEditRingtoneListener(TrackDialog track, TrackEditRingtoneListener ignored) {
    this(track);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View view) {
    dialog.dismiss();
    // Uri.parse throws on null, so the track must have a storage location.
    Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(dialog.m_track.GetSDCardLocation()));
    intent.setClassName("mango.tunes.app", "mango.tunes.activities.RingtoneMakerActivity");
    // Request code 1 is what the activity's onActivityResult receives along with the edit result.
    dialog.m_activity.startActivityForResult(intent, 1);
  }
}
