/*
 * Background thread that parses the dialog's library item into tracks and keeps the SD card paths
 * whose files exist. It saves those paths to the ADD_TO_PLAYLIST cache through FileUtils and opens
 * PlayListActivity. When no tracks are parsed, it instead posts an EmptyPlaylistToastRunnable to
 * the dialog's handler.
 */
package unnamed;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mango.tunes.activities.PlayListActivity;
import mango.tunes.app.Constants;
import mango.tunes.app.FileUtils;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.Track;
import mango.tunes.view.dialog.PlayerStandardDialog;

 class PlaylistCreateThread extends Thread {
	final PlaylistCreateClickListener owner;
	
	PlaylistCreateThread(PlaylistCreateClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run()
    {
    	List<String> trackPathList = new ArrayList<String>();
    	List<Track> tracks = new ArrayList<Track>();
    	
		// Parsing uses the activity's ContentResolver and runs on this thread, off the click
		// thread.
		tracks.addAll(PlayerStandardDialog.getLibraryItem(owner.dialog).ParseTracks(PlayerStandardDialog.getActivity(owner.dialog).getContentResolver()));
		
		// Tracks whose file is missing are dropped; for example, 3 parsed tracks with 1 missing
		// file leave 2 cached paths.
		for(Track track : tracks) {
			File trackFile = new File(track.GetSDCardLocation());
			if(trackFile.exists())
			{
				trackPathList.add(track.GetSDCardLocation());	
			}
		}
		
		// The branch counts parsed tracks, not kept paths, so tracks whose files are all missing
		// still reach the cache step with an empty path list.
		if((tracks != null && tracks.size() > 0))
        {
		    	//Handle Create or Save Cache
		    	FileUtils.CreateOrSaveCachedList(Constants.ADD_TO_PLAYLIST, trackPathList);
		    	
		    	Intent playListIntent = new Intent(PlayerStandardDialog.getActivity(owner.dialog), PlayListActivity.class);
		    	playListIntent.putExtra("title", PlayerStandardDialog.getLibraryItem(owner.dialog).GetTitle());
		    	// The adapter type comes from the first entry in the dialog's items, so that list
		    	// must hold at least one LibraryItem.
		    	playListIntent.putExtra("adapterType", ((LibraryItem) PlayerStandardDialog.getItems(owner.dialog).get(0)).Type());
		    	PlayerStandardDialog.getActivity(owner.dialog).startActivity(playListIntent);
        }else{
        	EmptyPlaylistToastRunnable emptyPlaylistToast = new EmptyPlaylistToastRunnable(this);
        	// The toast goes through the dialog's Handler rather than being shown from this worker
        	// thread.
        	PlayerStandardDialog.getHandler(owner.dialog).post(emptyPlaylistToast);
        }
    }
}
