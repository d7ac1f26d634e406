/*
 * Handles a click in a multi-select dialog by gathering the tracks behind every selected library
 * item. It keeps only the tracks whose file exists on storage and caches their paths under
 * Constants.ADD_TO_PLAYLIST. It then opens PlayListActivity with a title and the first selected
 * item's type as extras. The list is written before the activity is started.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mango.tunes.R;
import mango.tunes.activities.PlayListActivity;
import mango.tunes.app.Constants;
import mango.tunes.app.FileUtils;
import mango.tunes.app.Folder;
import mango.tunes.app.ILibraryItem;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.Track;
import mango.tunes.view.dialog.PlayerMultiSelectDialog;

public class AddToPlaylistClickListener implements View.OnClickListener {
    private AddToPlaylistClickListener(PlayerMultiSelectDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Public constructor. The second argument is not used and only forwards to the private one.
     */
    public AddToPlaylistClickListener(PlayerMultiSelectDialog dialog, AddToPlaylistClickListener ignored) {
        this(dialog);
    }

    final PlayerMultiSelectDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        final List<String> paths = new ArrayList<String>();

        final List<Track> tracks = new ArrayList<Track>();

        // Folder items get a context set before ParseTracks is called on them. Other item types
        // are parsed directly.
        for (ILibraryItem item : (List<ILibraryItem>) PlayerMultiSelectDialog.getItems(dialog)) {
            if (item.Type() == LibraryItem.FOLDER_TRACKS)
                ((Folder)item).SetContext(PlayerMultiSelectDialog.getActivity(dialog).getBaseContext());

            tracks.addAll(item.ParseTracks(PlayerMultiSelectDialog.getActivity(dialog).getContentResolver()));
        }
        
        // Tracks whose file no longer exists are dropped, so the cached list holds only paths
        // present on storage.
        for (Track track : tracks) {
            if (new File(track.GetSDCardLocation()).exists())
                paths.add(track.GetSDCardLocation());
        }
        
        FileUtils.CreateOrSaveCachedList(Constants.ADD_TO_PLAYLIST, paths);

        Intent intent = new Intent(PlayerMultiSelectDialog.getActivity(dialog), PlayListActivity.class);
        intent.putExtra("title", PlayerMultiSelectDialog.getActivity(dialog).getResources().getString(R.string.add_tracks_to_playlist));
        intent.putExtra("adapterType", ((ILibraryItem) PlayerMultiSelectDialog.getItems(dialog).get(0)).Type());

        PlayerMultiSelectDialog.getActivity(dialog).startActivity(intent);
    }
}
