/*
 * Thread that sets the fragment's follow-track flag to true, then posts PlayerScrollRunnable to
 * the fragment's handler with a 6000 ms delay. The flag can change before that runnable checks it.
 */
package unnamed;

import mango.tunes.fragments.PlayerFragment;
import mango.tunes.fragments.PlayerFragment.DraglistViewOnScrollListener;

public class PlayerScrollThread extends Thread {
	final DraglistViewOnScrollListener listener;
	
	public PlayerScrollThread(DraglistViewOnScrollListener ref) {
		
		listener = ref;
		
	}
	
	@Override
	public void run() {
		PlayerFragment.setFollowTrack(DraglistViewOnScrollListener.getPlayerFragment(listener), true);
		Runnable r = new PlayerScrollRunnable(this);
		PlayerFragment.getHandler(DraglistViewOnScrollListener.getPlayerFragment(listener)).postDelayed(r, 6000);

	}
}
