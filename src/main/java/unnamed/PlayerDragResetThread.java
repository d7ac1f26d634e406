/*
 * Thread whose only work is posting PlayerDragResetRunnable to the fragment's handler with a 6000
 * ms delay.
 */
package unnamed;

import mango.tunes.fragments.PlayerFragment;

class PlayerDragResetThread extends Thread {
	final PlayerDropListener owner;
	
	PlayerDragResetThread(PlayerDropListener ref) {
		
		owner = ref;
		
	}
	
	@Override
	public void run() {
		
		Runnable r = new PlayerDragResetRunnable(this);
		PlayerFragment.getHandler(owner.fragment).postDelayed(r, 6000);
		
	}
}
