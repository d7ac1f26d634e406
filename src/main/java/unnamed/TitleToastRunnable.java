/*
 * Runnable that shows a long toast from the player_add_to_queue_no_items string formatted with the
 * PlayerStandardDialog library item's title; it matches EmptyPlaylistToastRunnable but takes the
 * dialog directly instead of through a thread.
 */
package unnamed;

import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.view.dialog.PlayerStandardDialog;

public class TitleToastRunnable implements Runnable {
	final PlayerStandardDialog dialog;
	
	public TitleToastRunnable(PlayerStandardDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void run() {
    	Toast
    		.makeText(
    				PlayerStandardDialog.getActivity(dialog),
    				String.format(PlayerStandardDialog.getActivity(dialog).getResources().getString(R.string.player_add_to_queue_no_items), PlayerStandardDialog.getLibraryItem(dialog).GetTitle()),
    				Toast.LENGTH_LONG
    		)
    		.show();
    }
}
