/*
 * Queues a library item's first track. It loads the saved playlist state, inserts that track into
 * the queue playlist, switches the state to playlist id "998" at position 0 and unpaused, saves
 * it, and sends a queue update. If the item yields a null or empty track list, it posts
 * NoTracksToast through the dialog's handler instead.
 */
package unnamed;

import java.util.List;

import mango.tunes.app.MangoApplication;
import mango.tunes.app.PlayList;
import mango.tunes.app.PlaylistState;
import mango.tunes.app.Track;
import mango.tunes.controllers.PlaylistController;
import mango.tunes.controllers.PlaylistStateController;
import mango.tunes.data.Playlist;
import mango.tunes.view.dialog.TrackDialog;

public class TrackQueueThread extends Thread {

  /**
   * Not private, so NoTracksToast can reach the dialog through its owner.
   */
  final TrackDialog dialog;
  private final boolean playNow;

  public TrackQueueThread(TrackDialog track, boolean playNowParam) {
    dialog = track;
    this.playNow = playNowParam;
  }

  /* (non-Javadoc)
   * @see java.lang.Thread#run()
   */
  @Override
  public void run() {
    PlaylistState state = PlaylistStateController.LoadPlayListState((MangoApplication) (dialog.m_activity.getApplication()),dialog.m_activity.getContentResolver(),false);
    List<Track> tracks = dialog.m_libraryItem.ParseTracks(dialog.m_activity.getContentResolver());
    if (tracks != null && tracks.size() > 0) {
      // Only the first parsed track is inserted and set as the playlist track; later ones are not
      // used.
      PlaylistController.InsertPlaylistItem(dialog.m_activity.getContentResolver(),tracks.get(0),Playlist.QUEUE_PLAYLIST_URI,false);
      // Keeps the previous playlist as the default before switching. For example, a current id of
      // "5" sets the default to "5" and the current id to "998"; a second run sees "998" and
      // leaves the default at "5".
      if (!"998".equals(state.GetCurrentPlayListID())) {
        state.SetDefaultPlaylistID(state.GetCurrentPlayListID());
      }
      // Becomes changed when playing now or already changed, else pending. For example, playNow
      // false with a changed state stays changed.
      state.SetState(!playNow&&state.GetState() != PlayList.State.CHANGED?PlayList.State.PENDING_CHANGE:PlayList.State.CHANGED);
      state.SetCurrentPlayListID("998");
      state.SetPaused(false);
      state.SetTrackPosition(0);
      state.SetPlaylistTrack(tracks.get(0).GetSDCardLocation());
      state.SetPlaylistHasChanged(true);
      PlaylistStateController.SavePlayListState(state);
      TrackDialog.sendQueueUpdate(dialog,playNow);
    } else {
      // No tracks to queue!
      TrackDialog.getHandler(dialog).post(new NoTracksToast(this));
    }
  }
}
