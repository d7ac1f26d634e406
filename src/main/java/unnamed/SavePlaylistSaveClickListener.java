/*
 * Click handler for a SavePlaylistDialog. For a playlist whose media ID is not "999", it parses
 * the tracks, caches every track path under ADD_TO_PLAYLIST and opens PlayListActivity with the
 * playlist's title. For "999", it shows the playlist_cant_add_to_default toast instead. The dialog
 * is dismissed in both cases.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mango.tunes.R;
import mango.tunes.activities.PlayListActivity;
import mango.tunes.app.Constants;
import mango.tunes.app.FileUtils;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.PlayList;
import mango.tunes.app.Track;
import mango.tunes.view.dialog.SavePlaylistDialog;

public class SavePlaylistSaveClickListener implements View.OnClickListener {
	/**
	 * The playlist chosen for this dialog, supplied by whoever builds the listener.
	 */
	private PlayList playList;
	final SavePlaylistDialog dialog;
	
	public SavePlaylistSaveClickListener(SavePlaylistDialog dialog, PlayList playList) {
		this.dialog = dialog;
		this.playList = playList;
	}
	
	@Override
	public void onClick(View v) {
		// GetMediaID must not return null, since equals is called on its result.
		if(! playList.GetMediaID().equals("999")) {
			// ParseTracks runs before GetTracks is read, and its return value is not kept here.
			playList.ParseTracks(SavePlaylistDialog.getActivity(dialog).getContentResolver());
			List<String> trackPathList = new ArrayList<String>();
			// Every path is added as given, with no check that the file exists, unlike
			// PlaylistCreateThread.
			for(Track track : playList.GetTracks()) {
				trackPathList.add(track.GetSDCardLocation());
			}
			//Handle Create or Save Cache
			FileUtils.CreateOrSaveCachedList(Constants.ADD_TO_PLAYLIST, trackPathList);
			Intent playListIntent = new Intent(SavePlaylistDialog.getActivity(dialog), PlayListActivity.class);
			playListIntent.putExtra("title", playList.GetTitle());
			// The adapter type is fixed at PLAYLIST_TRACKS instead of read from an item.
			playListIntent.putExtra("adapterType", LibraryItem.PLAYLIST_TRACKS);
			SavePlaylistDialog.getActivity(dialog).startActivity(playListIntent);
		}else{
        	Toast.makeText(SavePlaylistDialog.getActivity(dialog), SavePlaylistDialog.getActivity(dialog).getResources().getString(R.string.playlist_cant_add_to_default), Toast.LENGTH_LONG).show();
		}
		dialog.dismiss();
	}	
}
