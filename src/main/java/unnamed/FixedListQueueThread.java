/*
 * Background thread that expands every library item in the fragment into tracks and bulk-inserts
 * them into the queue playlist. It then rewrites the saved playlist state so that the queue, ID
 * "998", is current and unpaused at position 0 on its first track. The state is loaded before the
 * insert and saved only after all fields are set, and the fragment is refreshed last.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import mango.tunes.app.LibraryItem;
import mango.tunes.app.MangoApplication;
import mango.tunes.app.PlayList;
import mango.tunes.app.PlaylistState;
import mango.tunes.app.Track;
import mango.tunes.controllers.PlaylistController;
import mango.tunes.controllers.PlaylistStateController;
import mango.tunes.data.Playlist;
import mango.tunes.fragments.FixedListFragment;

public class FixedListQueueThread extends Thread {
	
	final FixedListFragment fragment;
	
	public FixedListQueueThread(FixedListFragment ref) {
		
		fragment = ref;
	}

	@Override
	public void run() {
		
		List<Track> tracks = new ArrayList<Track>();

	    // load the saved playlist state
 		PlaylistState state = 
 				PlaylistStateController.LoadPlayListState((MangoApplication) 
 						fragment.getActivity().getApplicationContext(), fragment.getActivity().getContentResolver(), false);

	    for (LibraryItem li : fragment.m_libraryItems) {
	      // Tracks are appended item by item, so the queue keeps the order of m_libraryItems and
	      // of each item's parsed tracks.
	      List<Track> ts = li.ParseTracks(fragment.getActivity().getContentResolver());
	      
	      for(Track t : ts){
	    	  tracks.add(t);	    	  
	      }
	    }

	    // update queue playlist
	    PlaylistController.BulkInsertPlaylistItem(fragment.getActivity().getContentResolver(),
	        tracks, Playlist.QUEUE_PLAYLIST_URI);

	    // keep the previous playlist as default unless it already is the queue
	    if (!"998".equals(state.GetCurrentPlayListID())) {
	      state.SetDefaultPlaylistID(state.GetCurrentPlayListID());
	    }

	    state.SetPaused(false);
	    state.SetTrackPosition(0);
	    // With no tracks, the playlist track becomes the empty string rather than keeping the old
	    // value.
	    state.SetPlaylistTrack((tracks.size() > 0) ? tracks.get(0).GetSDCardLocation() : "");
	    state.SetState(PlayList.State.CHANGED);
	    // This is the ID checked above, so a second queue run keeps the default chosen by the
	    // first run instead of replacing it with the queue.
	    state.SetCurrentPlayListID("998");
	    state.SetPlaylistHasChanged(true);

	    PlaylistStateController.SavePlayListState(state);
	    
	    FixedListFragment.refreshAfterQueue(fragment); 
	}
}
