/*
 * Shows the device's playlists in a FixedListFragment list, loading them through
 * PlaylistController each time the view is created and binding them with a PlayListAdapter.
 * Tapping a row opens a track dialog for default-tracks items and the base class's standard dialog
 * for anything else. It also records the row, so the next rebind scrolls back to it.
 */
package mango.tunes.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.adapters.PlayListAdapter;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.MangoApplication;
import mango.tunes.controllers.PlaylistController;
import mango.tunes.view.dialog.TrackDialog;

public class PlaylistsFragment extends FixedListFragment {

	private String content = "   ";
	/**
	 * The same object as this; used when asking for the adapter's selector.
	 */
	private PlaylistsFragment self = this;
	
	private PlayListAdapter playlistAdapter;
	private int selectedPosition = 0;
	
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        
        if (savedInstanceState != null 
        		&& savedInstanceState.containsKey("PlaylistsFragment:Content"))
        {
            content = savedInstanceState.getString("PlaylistsFragment:Content");
        }
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		SetDefaultItems();
		SetAdapter();
		return inflater.inflate(R.layout.main_library,container, false);
	}

	@Override
	public void SetDefaultItems() {
		// An unchecked double cast reinterprets the playlists as LibraryItems, so the list must
		// really hold LibraryItem instances for the later reads to work.
		m_libraryItems =  (List<LibraryItem>)(List<?>) PlaylistController.GetPlayLists((MangoApplication)getActivity().getApplication(), getActivity().getContentResolver());	
	}
	
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState)
	{
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("PlaylistsFragment:Content", content);
    }
	
	@Override
	public void SetAdapter() {

		// When the base class's flag is set, the base adapter is used and the selection restore
		// below is skipped.
		if (m_loadBaseAdapter) 
		{
			super.SetAdapter();
		}
		else
		{
			try 
			{
				playlistAdapter =  
					new PlayListAdapter(
							getActivity(), m_libraryItems, self.GetSelector());
				
				setListAdapter(playlistAdapter);    
				
				ListView listView = getListView();
				if (listView != null)
				{
					// Restores the row recorded by onListItemClick, or row 0 before any click.
					listView.setSelection(selectedPosition);
				}
				
			} catch (Throwable e) {
				
				e.printStackTrace();
				
			}
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		
		super.onListItemClick(l, v, position, id);
		
		// The item is read by position from m_libraryItems, so that list must match the adapter's
		// order.
		LibraryItem selectedItem = m_libraryItems.get(position);
		selectedPosition = position;
		
		//Track item
		if(selectedItem.Type() == LibraryItem.DEFAULT_TRACKS)
		{
			// Default-tracks items get the base class's mAdapter, while other items are opened
			// with playlistAdapter.
			TrackDialog trackDialog = new TrackDialog(getActivity(), 
					selectedItem, mAdapter, m_libraryItems);
			trackDialog.show();
		}
		else
		{
			this.OpenStandardDialog(getActivity(), this, 
					selectedItem, 0, playlistAdapter, m_libraryItems);
		}
	}
}
