/*
 * Handles a click by opening a confirmation dialog for removing the track from a playlist. The
 * dialog is built only from the track dialog's own dialog.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.DeleteTrackFromPlaylistChallengeDialog;
import mango.tunes.view.dialog.TrackDialog;

public class PlaylistTrackDeleteListener implements View.OnClickListener {

  final TrackDialog dialog;

  private PlaylistTrackDeleteListener(TrackDialog track) {
    this.dialog = track;
  }

  /**
   * The second argument is never read, so callers may pass null.
   */
  public PlaylistTrackDeleteListener(TrackDialog track, PlaylistTrackDeleteListener ignored) {
    this(track);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View view) {
    DeleteTrackFromPlaylistChallengeDialog deleteTrackChallenge = new DeleteTrackFromPlaylistChallengeDialog(TrackDialog.getOwnDialog(dialog));
    // Not cancelable, so the back key or an outside touch cannot close it without an answer.
    deleteTrackChallenge.setCancelable(false);
    deleteTrackChallenge.show();
  }

}
