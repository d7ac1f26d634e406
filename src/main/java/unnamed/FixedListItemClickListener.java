/*
 * Forwards each item click to the fragment's onListItemClick with the same view, position and id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import mango.tunes.fragments.FixedListFragment;

public class FixedListItemClickListener implements AdapterView.OnItemClickListener {
	final FixedListFragment fragment;
	
	public FixedListItemClickListener(FixedListFragment ref) {
		
		fragment = ref;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		// The cast assumes the listener is set only on a ListView; another AdapterView would throw
		// ClassCastException.
		fragment.onListItemClick((ListView) parent, v, position, id);
	}
}
