/*
 * Lists ringtone audio for a MediaSelectFragmentActivity, querying through a MediaSelectController
 * with a filter on the media store's ringtone flag. Results are cached in items. SetAdapter
 * queries only while items is null, and Search replaces items before rebinding. Tapping a row
 * hands its item to the activity's editor, and long presses go to a listener attached once the
 * view exists.
 */
package mango.tunes.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.activities.MediaSelectFragmentActivity;
import mango.tunes.adapters.MediaSelectAdapter;
import mango.tunes.app.MediaSelectItem;
import mango.tunes.controllers.MediaSelectController;

import unnamed.MediaSelectLongClickListener;

public class RingtonesFragment extends FixedListFragment
{
	/**
	 * Round-tripped through the saved state under the AlbumsFragment:Content key.
	 */
	private String content = "???";
	private MediaSelectController controller;
	private List<MediaSelectItem> items;
	private Cursor cursor;
	private MediaSelectFragmentActivity activity;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null 
        		&& savedInstanceState.containsKey("AlbumsFragment:Content")) {
            content = savedInstanceState.getString("AlbumsFragment:Content");
        }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// The controller is created here or in Search, whichever runs first.
		if (controller == null)
		{
			controller = 
				new MediaSelectController(
						(MediaSelectFragmentActivity)getActivity());	
		}
		
		// Runs before the activity field is assigned below; SetAdapter does not read that field.
		SetAdapter();
		
		cursor = controller.GetCursor();
		
		activity = (MediaSelectFragmentActivity)getActivity();
		
		return inflater.inflate(R.layout.main_library,container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// getListView needs the created view, so the long-click listener is attached here.
		getListView().setOnItemLongClickListener(new MediaSelectLongClickListener(activity, controller));
	}
	
	public String GetFilter()
	{
		// Selection that keeps only media store rows whose ringtone flag equals 1.
		return MediaStore.Audio.Media.IS_RINGTONE + " = 1";
	}
	
	@Override
	public void SetAdapter() 
	{
		try 
		{
			if (items == null)
			{
				// The first query uses an empty search string, so only the ringtone filter limits
				// it.
				items = controller.Search("", this.GetFilter());
			}
			
			setListAdapter(new MediaSelectAdapter(getActivity(), items));

		} 
		catch (Throwable e) 
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void Search(String query) {
		
		if (controller == null)
		{
			controller = 
				new MediaSelectController(
						(MediaSelectFragmentActivity)getActivity());	
		}	
		
		items = controller.Search(query, this.GetFilter());
		
		this.SetAdapter();
	}

	@Override
    public void onSaveInstanceState(Bundle savedInstanceState) 
	{
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("AlbumsFragment:Content", content);
    }
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		
		super.onListItemClick(l, v, position, id);	
		
		// Clicks are ignored until a query has filled items.
		if (items != null)
		{
			MediaSelectItem mediaSelectItem = items.get(position);
			activity.RunEditor(mediaSelectItem);	
		}
	}
}
