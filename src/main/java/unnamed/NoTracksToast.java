/*
 * Shows a long toast that puts the library item's title into the queue_no_tracks text.
 * TrackQueueThread posts it through the dialog's handler when it finds no tracks.
 */
package unnamed;

import android.widget.Toast;

import mango.tunes.app.R;

class NoTracksToast implements Runnable {
  final TrackQueueThread owner;

  NoTracksToast(TrackQueueThread owner) {
    this.owner = owner;
  }

  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run() {
    Toast.makeText(owner.dialog.m_activity,String.format(owner.dialog.m_activity.getResources().getString(R.string.queue_no_tracks), owner.dialog.m_libraryItem.GetTitle()),Toast.LENGTH_LONG).show();
  }
}
