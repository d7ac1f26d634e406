/*
 * Runs after PlayerScrollThread's delay and refreshes the queue highlight, but only if the
 * fragment is still following the track at that moment.
 */
package unnamed;

import mango.tunes.fragments.PlayerFragment;
import mango.tunes.fragments.PlayerFragment.DraglistViewOnScrollListener;

class PlayerScrollRunnable implements Runnable {
	final PlayerScrollThread owner;
	
	PlayerScrollRunnable(PlayerScrollThread ref) {
		
		owner = ref;
		
	}
	
	@Override
	public void run() {
		
		if (PlayerFragment.isFollowTrack(DraglistViewOnScrollListener.getPlayerFragment(owner.listener))) {
			PlayerFragment.refreshQueueHighlight(DraglistViewOnScrollListener.getPlayerFragment(owner.listener));
		}

	}
}
