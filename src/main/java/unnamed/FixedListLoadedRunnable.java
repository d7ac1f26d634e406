/*
 * Posted by FixedListLoaderThread to the fragment's handler; sets the adapter for the loaded
 * items, then clears the loading flag.
 */
package unnamed;

import mango.tunes.fragments.FixedListFragment;

class FixedListLoadedRunnable implements Runnable {
	final FixedListLoaderThread owner;
	
	FixedListLoadedRunnable(FixedListLoaderThread ref) {
		
		owner = ref;
		
	}
	
	@Override
	public void run() {
		owner.fragment.SetAdapter();
		FixedListFragment.setLoading(owner.fragment, false);
	}
}
