/*
 * Handles clicks on a folder row by flipping the folder's checked state, passing it to the
 * adapter's selector through onAdd or onRemove, and showing the matching checked or unchecked
 * icon.
 */
package unnamed;

import android.view.View;

import mango.tunes.adapters.FoldersAdapter;
import mango.tunes.adapters.FoldersAdapter.FolderViewHolder;
import mango.tunes.app.Folder;

public class FolderClickListener implements View.OnClickListener {

	final FoldersAdapter adapter;
	private final Folder folder;
	private final FolderViewHolder holder;

	public FolderClickListener(FoldersAdapter adapter, Folder folder,
			FolderViewHolder holder) {
		this.adapter = adapter;
		this.folder = folder;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		
		// Both branches need a selector, so without one the click changes nothing. Otherwise a
		// checked folder becomes unchecked and goes to onRemove.
		if (FoldersAdapter.getSelector(adapter) != null && !folder.isChecked()) {
			folder.setChecked(true);
			FoldersAdapter.getSelector(adapter).onAdd(folder);
			// The icon is placed in the right-hand slot, and the left, top and bottom slots are
			// left empty.
			holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null,
					FoldersAdapter.getCheckedIcon(adapter), null);
		} else if (FoldersAdapter.getSelector(adapter) != null && folder.isChecked()) {
			folder.setChecked(false);
			FoldersAdapter.getSelector(adapter).onRemove(folder);
			holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null,
					FoldersAdapter.getUncheckedIcon(adapter), null);
		}

	}

}
