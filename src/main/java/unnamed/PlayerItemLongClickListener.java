/*
 * Long-pressing a queue entry opens a QueueDialog for that track, given the player activity, the
 * queue adapter and the queue track list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import mango.tunes.app.Track;
import mango.tunes.fragments.PlayerFragment;
import mango.tunes.view.dialog.QueueDialog;

public class PlayerItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final PlayerFragment fragment;
	
	public PlayerItemLongClickListener(PlayerFragment ref) {
		
		fragment = ref;
		
	}
	
	@Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
    	
    	Track sel = PlayerFragment.getQueueAdapter(fragment).getItem(position);
        QueueDialog d = new QueueDialog(PlayerFragment.getPlayerActivity(fragment), sel,
        		PlayerFragment.getQueueAdapter(fragment), PlayerFragment.getQueueTracks(fragment));
        d.show();
    	// Returning true consumes the long press, so no item click follows it.
    	return true;
    }
}
