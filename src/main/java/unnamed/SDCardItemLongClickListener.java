/*
 * Long-pressing an entry stores it as the fragment's selected folder and opens a DirectoryDialog
 * for it only when its path is a directory.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import mango.tunes.app.Folder;
import mango.tunes.fragments.SDCardFragment;
import mango.tunes.view.dialog.DirectoryDialog;

public class SDCardItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final SDCardFragment fragment;
	
	public SDCardItemLongClickListener(SDCardFragment ref) {
		
		fragment = ref;
		
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
		
        // The cast assumes the entry at this position of m_libraryItems is a Folder.
        SDCardFragment.setSelectedFolder(fragment, (Folder) fragment.m_libraryItems.get(position));
		
		File check = new File(SDCardFragment.getSelectedFolder(fragment).GetPath());
		
		// isDirectory is false for missing paths too, so such entries get no dialog but stay
		// selected.
		if(check.isDirectory()) {
			DirectoryDialog d = new DirectoryDialog(SDCardFragment.getSelf(fragment).getActivity(), 
					SDCardFragment.getSelf(fragment), 
					SDCardFragment.getSelectedFolder(fragment));
			d.show();
		}
  
		return true;
	}
	

}
