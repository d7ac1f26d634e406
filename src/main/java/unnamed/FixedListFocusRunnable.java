/*
 * Runnable that tells the fragment's list view a focusable view is available, passing the list
 * view itself as that view.
 */
package unnamed;

import mango.tunes.fragments.FixedListFragment;

public class FixedListFocusRunnable implements Runnable {
	final FixedListFragment fragment;
	
	public FixedListFocusRunnable(FixedListFragment ref) {
		
		fragment = ref;
	}
	
	@Override
	public void run() {
		FixedListFragment.getListView(fragment).focusableViewAvailable(FixedListFragment.getListView(fragment));

	}
}
