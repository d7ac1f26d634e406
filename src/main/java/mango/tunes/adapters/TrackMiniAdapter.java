/*
 * Shows tracks in a compact row with only title and length, reusing row views through a holder
 * kept in each row's tag. The inflater is fetched once in the constructor; no animation, icons or
 * click handling are involved.
 */
package mango.tunes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.app.Track;

public class TrackMiniAdapter extends ArrayAdapter<Track>
{	
	private LayoutInflater inflater;
	
	public TrackMiniAdapter(Context context, List<Track> tracks)
	{
		super(context, 0, tracks);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Fills convertView list item with properties of item on row [position]
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{	
		TracksViewHolder holder = null;
		// A null convertView means a new row must be inflated and its views looked up once;
		// otherwise the stored holder is reused.
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.list_item_track_mini, parent, false);
			holder = new TracksViewHolder();
			
			holder.titleView = (TextView) convertView.findViewById(R.id.miniTitle);
			holder.lengthView = (TextView) convertView.findViewById(R.id.miniLength);

			// Storing the holder in the tag is what lets the else branch skip findViewById on
			// recycled rows.
			convertView.setTag(holder);
		} 
		else
		{
			holder = (TracksViewHolder) convertView.getTag();
		}
		
		Track item = getItem(position);
		// A null item leaves the row's old texts in place.
		if(item != null)
		{
			holder.titleView.setText(item.GetTitle());					
			holder.lengthView.setText(item.GetLength());				
		}
		
		return convertView;
	}
	
	public static class TracksViewHolder 
	{
		TextView titleView;
		TextView lengthView;
	}
}
