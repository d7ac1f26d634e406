/*
 * Handles taps on library rows only when the list is not in multiple-choice mode. The tapped
 * LibraryItem is looked up by position in m_libraryItems, so that list must follow the adapter's
 * row order.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import mango.tunes.activities.BaseActivity;
import mango.tunes.app.LibraryItem;

public class LibraryItemClickListener implements AdapterView.OnItemClickListener
{

	final BaseActivity activity;
	
	public LibraryItemClickListener(BaseActivity a)
	{
		activity = a;
	}
	
	@Override
	public void onItemClick (AdapterView<?> parent, 
			View view, int position, long id)
	{
		// In multiple-choice mode a tap belongs to the list's selection, so this handler does
		// nothing.
		if(activity.m_listView.getChoiceMode() != ListView.CHOICE_MODE_MULTIPLE)
		{
			// items of type 4 have no click action
			if (activity.m_libraryItems.get(position).Type() == LibraryItem.PLAYLIST_TRACKS)
			{
				
			}
		}
		
	}


}
