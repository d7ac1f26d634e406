/*
 * Background thread that marks the fragment as loading and loads one category's items. A non-null
 * result is stored in m_libraryItems, and FixedListLoadedRunnable is posted to the fragment's
 * handler to set the adapter.
 */
package unnamed;

import java.util.List;

import mango.tunes.app.LibraryItem;
import mango.tunes.fragments.FixedListFragment;

public class FixedListLoaderThread extends Thread {
	
	final FixedListFragment fragment;
	private final String category;
	
	public FixedListLoaderThread(FixedListFragment ref, String category) {
		
		fragment = ref;
		
		this.category = category;
		
	}
	
	@Override
	public void run() {

		FixedListFragment.setLoading(fragment, true);

		List<LibraryItem> tempItems = FixedListFragment.loadCategory(fragment, category);

		if (tempItems != null) {
			if (tempItems.size() > 0) {
				fragment.m_libraryItems = tempItems;
			} else {
				// An empty category result falls back to getAllItems instead of showing an empty
				// category.
				fragment.m_libraryItems = FixedListFragment.getAllItems(fragment);
			}

			// Run on UI thread to update view
			FixedListFragment.getHandler(fragment).post(new FixedListLoadedRunnable(this));
		}
	}
}
