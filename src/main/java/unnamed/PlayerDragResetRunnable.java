/*
 * Refreshes the queue highlight of the fragment reached through the drag reset thread's drop
 * listener.
 */
package unnamed;

import mango.tunes.fragments.PlayerFragment;

class PlayerDragResetRunnable implements Runnable {
	final PlayerDragResetThread owner;
	
	PlayerDragResetRunnable(PlayerDragResetThread ref) {
		
		owner = ref;
		
	}
	
	@Override
	public void run() {
		
		PlayerFragment.refreshQueueHighlight(owner.owner.fragment);
		
	}
}
