/*
 * Lists every track deserialized from the JSON named by ALL_AUDIO_JSON_TRACKS, binds it through
 * the base class's SetAdapter, and opens a TrackDialog for a tapped track.
 */
package mango.tunes.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.app.Constants;
import mango.tunes.app.LibraryItem;
import mango.tunes.controllers.TrackController;
import mango.tunes.view.dialog.TrackDialog;

public class TracksFragment extends FixedListFragment {

	/**
	 * Static, so one value is shared by all TracksFragment instances and outlives any single
	 * fragment.
	 */
	private static String content = "   ";
	
	@Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        
        if (savedInstanceState != null 
        		&& savedInstanceState.containsKey("TracksFragment:Content"))
        {
            content = savedInstanceState.getString("TracksFragment:Content");
        }
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{	
		// Items must be loaded before SetAdapter binds them. Both run on every view creation, so
		// the track list is read again each time.
		SetDefaultItems();
		SetAdapter();
		return inflater.inflate(R.layout.main_library,container, false);
	}

	@Override
	public void SetDefaultItems() 
	{
		m_libraryItems =   
			(List<LibraryItem>)(List<?>)TrackController.DeserializeTracksFromJson(Constants.ALL_AUDIO_JSON_TRACKS);
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("TracksFragment:Content", content);
    }
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) 
	{		
		super.onListItemClick(l, v, position, id);
		
		// The dialog receives the tapped item along with the base class's mAdapter and the full
		// list.
		LibraryItem selectedItem = m_libraryItems.get(position);
		
		TrackDialog trackDialog = new TrackDialog(getActivity(), 
				selectedItem, mAdapter, m_libraryItems);
		trackDialog.show();
	}
}
