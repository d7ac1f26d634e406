/*
 * Shows search results in rows inflated from the search item layout, writing title, artist, album
 * and length into them. Each SearchItem caches its own row view, so getView ignores convertView
 * and returns that cached view after refreshing its text. The one-argument constructor leaves the
 * list null, which getCount reports as zero rows.
 */
package mango.tunes.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.app.SearchItem;

public class SearchAdapter extends BaseAdapter
{
	private List<SearchItem> items;
	private Activity activity;
	
	public SearchAdapter(Context context) {
		
	}
	
	public SearchAdapter(Activity context, List<SearchItem> items)
	{
		this.items = items;
		this.activity = context;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view never calls getView in that case.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer rather than the SearchItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		SearchItem item = items.get(position);      	    
	    
	    // The row view is created once and cached on the item
	    if(item.GetView() == null)
	    {
	    	LayoutInflater inflater = LayoutInflater.from(activity);
	    	
	    	// Inflated with no parent, so the root's layout params from XML are dropped; the next
	    	// line sets match-parent width and wrap-content height instead.
	    	LinearLayout view = (LinearLayout)inflater.inflate(R.layout.list_item_search, null);
	    	view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)); 
	    	
	    	item.SetView(view);
	    }
	    
	    // The texts are rewritten on every call, so a cached view shows the item's current values.
	    TextView title = (TextView)item.GetView().findViewById(R.id.title);
	    title.setText(item.GetTitle());
	    
	    TextView artist = (TextView)item.GetView().findViewById(R.id.artist);
	    artist.setText(item.GetArtist());
	    
	    TextView album = (TextView)item.GetView().findViewById(R.id.album);
	    album.setText(item.GetAlbum());
	    
	    TextView duration = (TextView)item.GetView().findViewById(R.id.duration);
	    duration.setText(item.GetLength());
	    
	    return item.GetView();
	}
}
