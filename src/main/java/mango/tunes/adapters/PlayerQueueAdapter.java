/*
 * Fills rows of the player queue with a one-based index, title and artist, using recycled row
 * views and a holder kept in each row's tag. Missing titles and artists fall back to string
 * resources. The track that reports itself as playing gets a highlighted background and wider
 * padding. Every bind attaches a new PlayerQueueClickListener for this adapter to the row's menu
 * icon.
 */
package mango.tunes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.app.Track;

import unnamed.PlayerQueueClickListener;

public class PlayerQueueAdapter extends ArrayAdapter<Track>
{	
	private LayoutInflater inflater;
	private Context context;
	
	public PlayerQueueAdapter(Context context, List<Track> tracks)
	{
		super(context, 0, tracks);
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{	
		TracksViewHolder holder = null;
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.list_item_player_queue, parent, false);
			holder = new TracksViewHolder();
			
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.artistView = (TextView) convertView.findViewById(R.id.artist);
			holder.menuIcon = (ImageView) convertView.findViewById(R.id.menuIcon);
			holder.indexView = (TextView) convertView.findViewById(R.id.pq_index);

			convertView.setTag(holder);
		} 
		else
		{
			holder = (TracksViewHolder) convertView.getTag();
		}
		
		Track item = getItem(position);
		
		if(item != null)
		{
			holder.titleView.setText(item.GetTitle() != null ? item.GetTitle() : 
				this.getContext().getResources().getString(R.string.track_unknown_track));
			
			// Keeping these children unfocusable stops them from taking focus from the list row,
			// which would otherwise block row item clicks.
			holder.indexView.setFocusable(false);
			holder.menuIcon.setFocusable(false);
			
			// Shows the one-based position, e.g. position 0 becomes "1." and position 9 becomes
			// "10.".
			holder.indexView.setText(String.format("%d.", position+1));

			// Both the artist object and its title must be non-null; either being null shows the
			// unknown-artist string.
			holder.artistView.setText((item.GetArtist() != null && item.GetArtist().GetTitle() != null) ? 
					item.GetArtist().GetTitle() :
					this.getContext().getResources().getString(R.string.track_unknown_artist));	
			
			// Both branches set background and padding, so a recycled row that once held the
			// playing track is reset to 5 pixels and the normal selector.
			if(item.GetIsPlaying())
			{			
				convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_player_selected_item_box_background));
				convertView.setPadding(10, 10, 10, 10);
				
			}
			else
			{
				convertView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_list_background));
				convertView.setPadding(5, 5, 5, 5);
			}
		}	

		// Set outside the null check, so the menu icon gets a listener even when the item at this
		// position is null.
		holder.menuIcon.setOnClickListener(new PlayerQueueClickListener(this));
		
		return convertView;
	}
	
	public static class TracksViewHolder 
	{
		TextView indexView;
		TextView titleView;
		TextView artistView;
		ImageView menuIcon;
	}
}
