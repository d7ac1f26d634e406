/*
 * Runnable, posted by PlaylistCreateThread, that shows a long toast built from the
 * player_add_to_queue_no_items string formatted with the library item's title.
 */
package unnamed;

import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.view.dialog.PlayerStandardDialog;

class EmptyPlaylistToastRunnable implements Runnable {
	/**
	 * The dialog is reached as owner.owner.dialog, from the thread through its click listener.
	 */
	final PlaylistCreateThread owner;
	EmptyPlaylistToastRunnable(PlaylistCreateThread owner)   {
		this.owner = owner;
	}
	@Override
    public void run() {
    	Toast
    		.makeText(
    				PlayerStandardDialog.getActivity(owner.owner.dialog), 
    				String.format(PlayerStandardDialog.getActivity(owner.owner.dialog).getResources().getString(R.string.player_add_to_queue_no_items), PlayerStandardDialog.getLibraryItem(owner.owner.dialog).GetTitle()),
    				Toast.LENGTH_LONG
    		)
    		.show();
	}
}
