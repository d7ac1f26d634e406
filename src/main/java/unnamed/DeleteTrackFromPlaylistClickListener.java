/*
 * Confirms the removal of a track from a custom playlist. It closes the challenge dialog and the
 * track dialog behind it, then searches the track dialog's item list for entries whose SD-card
 * path matches the challenged track. Each match is removed through PlaylistController and dropped
 * from the list. The adapter is then refreshed and a toast names the track and its playlist.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.app.Track;
import mango.tunes.controllers.PlaylistController;
import mango.tunes.view.dialog.DeleteTrackFromPlaylistChallengeDialog;

public class DeleteTrackFromPlaylistClickListener implements View.OnClickListener {
    private DeleteTrackFromPlaylistClickListener(DeleteTrackFromPlaylistChallengeDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Public constructor. The second argument is ignored.
     */
    public DeleteTrackFromPlaylistClickListener(DeleteTrackFromPlaylistChallengeDialog dialog, DeleteTrackFromPlaylistClickListener ignored) {
        this(dialog);
    }

    final DeleteTrackFromPlaylistChallengeDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        DeleteTrackFromPlaylistChallengeDialog.getTrackDialog(dialog).dismiss();

        // Matching is by file path, not by object identity, so any list entry that points at the
        // same file counts as the track.
        for (int i = 0; i < DeleteTrackFromPlaylistChallengeDialog.getTrackDialog(dialog).m_libraryItems.size(); i++) {
            if (((Track) DeleteTrackFromPlaylistChallengeDialog.getTrackDialog(dialog).m_libraryItems.get(i)).GetSDCardLocation().equals(DeleteTrackFromPlaylistChallengeDialog.getTrack(dialog).GetSDCardLocation())) {
                // The track is given the track dialog's activity before
                // RemoveTrackFromCustomPlaylist is called with it.
                DeleteTrackFromPlaylistChallengeDialog.getTrack(dialog).SetActivity(DeleteTrackFromPlaylistChallengeDialog.getTrackDialog(dialog).m_activity);
                PlaylistController.RemoveTrackFromCustomPlaylist(DeleteTrackFromPlaylistChallengeDialog.getTrack(dialog));
                DeleteTrackFromPlaylistChallengeDialog.getTrackDialog(dialog).m_libraryItems.remove(i);
                // The adapter is notified right after the list changes, so the visible rows match
                // m_libraryItems.
                DeleteTrackFromPlaylistChallengeDialog.getTrackDialog(dialog).m_adapter.notifyDataSetChanged();
                // The format string takes the track title first and the playlist title second.
                Toast.makeText(
                        DeleteTrackFromPlaylistChallengeDialog.getTrackDialog(dialog).m_activity,
                        String.format(DeleteTrackFromPlaylistChallengeDialog.getTrackDialog(dialog).m_activity.getResources().getString(R.string.toast_track_removed_from_youtube_playlist), DeleteTrackFromPlaylistChallengeDialog.getTrack(dialog).GetTitle(), DeleteTrackFromPlaylistChallengeDialog.getTrack(dialog).GetPlaylist().GetTitle()),
                        Toast.LENGTH_LONG)
                        .show();
            }
        }
    }
}
