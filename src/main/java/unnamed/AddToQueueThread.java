/*
 * Runs off the click thread to append the tracks of each selected library item to the queue
 * playlist and point the saved playlist state at it. It loads the state, parses tracks from every
 * item and bulk-inserts them under Playlist.QUEUE_PLAYLIST_URI. It then updates and saves the
 * state and notifies the dialog through sendQueueUpdate. When no tracks result, it posts a failure
 * runnable to the dialog's handler instead. With no selected items, nothing happens after the
 * state is loaded.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import mango.tunes.app.Folder;
import mango.tunes.app.ILibraryItem;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.MangoApplication;
import mango.tunes.app.PlayList;
import mango.tunes.app.PlaylistState;
import mango.tunes.app.Track;
import mango.tunes.controllers.PlaylistController;
import mango.tunes.controllers.PlaylistStateController;
import mango.tunes.data.Playlist;
import mango.tunes.view.dialog.PlayerMultiSelectDialog;

public class AddToQueueThread extends Thread {
    public AddToQueueThread(PlayerMultiSelectDialog dialog, boolean playNow) {
        this.dialog = dialog;
        this.playNow = playNow;
    }

    final PlayerMultiSelectDialog dialog;
    /**
     * Decides whether the saved state is marked CHANGED or PENDING_CHANGE. It is also passed on to
     * sendQueueUpdate.
     */
    private final boolean playNow;

    @Override
    public void run() {
        final PlaylistState state = PlaylistStateController.LoadPlayListState(
                (MangoApplication) PlayerMultiSelectDialog.getActivity(dialog).getApplication(), PlayerMultiSelectDialog.getActivity(dialog).getContentResolver(), false);

        final List<Track> tracks = new ArrayList<Track>();

        if (PlayerMultiSelectDialog.getItems(dialog) != null && PlayerMultiSelectDialog.getItems(dialog).size() > 0) {
            for (ILibraryItem item : (List<ILibraryItem>) PlayerMultiSelectDialog.getItems(dialog)) {
                if (item.Type() == LibraryItem.FOLDER_TRACKS)
                    ((Folder)item).SetContext(PlayerMultiSelectDialog.getActivity(dialog).getBaseContext());

                tracks.addAll(item.ParseTracks(PlayerMultiSelectDialog.getActivity(dialog).getContentResolver()));
            }

            if (tracks != null && tracks.size() > 0) {
                PlaylistController.BulkInsertPlaylistItem(
                        PlayerMultiSelectDialog.getActivity(dialog).getContentResolver(),
                        tracks,
                        Playlist.QUEUE_PLAYLIST_URI);

                // The current playlist ID is kept as the default before switching to "998", unless
                // it already is "998". A second add to the queue therefore leaves the earlier
                // default in place instead of overwriting it with "998".
                if (!"998".equals(state.GetCurrentPlayListID()))
                    state.SetDefaultPlaylistID(state.GetCurrentPlayListID());

                state.SetCurrentPlayListID("998");
                // playNow selects the changed state, otherwise pending. Playback starts unpaused at position
                // 0 of the first new track.
                state.SetState(this.playNow ? PlayList.State.CHANGED : PlayList.State.PENDING_CHANGE);
                state.SetPaused(false);
                state.SetTrackPosition(0);
                // The first parsed track becomes the current track. The list is non-empty in this
                // branch, so get(0) is in range.
                state.SetPlaylistTrack(tracks.get(0).GetSDCardLocation());
                state.SetPlaylistHasChanged(true);

                // The state is saved only after every field above is set, and before the dialog is
                // notified.
                PlaylistStateController.SavePlayListState(state);

                PlayerMultiSelectDialog.sendQueueUpdate(dialog, this.playNow);
            } else {
                // The failure toast must be shown from the handler because this method runs on a
                // worker thread.
                final AddToQueueFailureRunnable failure = new AddToQueueFailureRunnable(this);
                PlayerMultiSelectDialog.getHandler(dialog).post(failure);
            }
        }
    }
}
