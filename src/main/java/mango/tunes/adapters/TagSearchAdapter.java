/*
 * Lists search tags by name, inflating a fresh tag row layout for every getView call and ignoring
 * convertView. The tag list is held as given; the one-argument constructor leaves it null, which
 * counts as zero rows.
 */
package mango.tunes.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.app.SearchTag;

public class TagSearchAdapter extends BaseAdapter
{
	private List<SearchTag> tags;
	private Activity activity;
	
	public TagSearchAdapter(Context context) {
		
	}
	
	public TagSearchAdapter(Activity context, List<SearchTag> tags)
	{
		this.tags = tags;
		this.activity = context;
	}
	
	@Override
	public int getCount() {
		// A null list gives a count of zero, so no row is requested.
		return tags == null ? 0 : tags.size();
	}

	@Override
	public SearchTag getItem(int position) {
		// Unlike getItemId, this returns the actual SearchTag at the position.
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		SearchTag item = tags.get(position);      	    
	    
    	LayoutInflater inflater = LayoutInflater.from(activity);
    	// Inflated with a null parent on each call, so no row view is ever reused.
    	LinearLayout view = (LinearLayout)inflater.inflate(R.layout.list_item_tag_search, null);
	   
	    TextView title = (TextView)view.findViewById(R.id.title);
	    title.setText(item.GetName());
	    
	    return view;
	}
}
