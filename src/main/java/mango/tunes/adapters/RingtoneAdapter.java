/*
 * Builds each ringtone search row in code rather than from a layout: a fixed ringtone image next
 * to a vertical block of title and combined artist/album text. The list passed in is held directly
 * and read by position in every call. convertView is never reused, so each getView call creates a
 * whole new view tree.
 */
package mango.tunes.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.app.SearchItem;

public class RingtoneAdapter extends BaseAdapter {

	private List<SearchItem> list;
	private Context context;
	
	public RingtoneAdapter(Context context, List<SearchItem> list)
	{
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// Fails with NullPointerException if the adapter was given a null list.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as an Integer, not the SearchItem at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
	    // convertView is ignored; a new LinearLayout is built on every call.
	    LinearLayout view = new LinearLayout(context);
	    populateItem(view, position);
	    
	    return view;
	}

	/**
	 * Adds an image and a text block to the given row; if anything throws, such as a position
	 * beyond the list, the exception is swallowed and the row stays empty or partly filled.
	 */
	private void populateItem(LinearLayout view, int position)
	{
		try {
			SearchItem item = list.get(position);
			
			ImageView cover = new ImageView(context);
			cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
		    cover.setPadding(10, 20, 10 ,10);	    
		    cover.setImageResource(R.drawable.search_ringtones_normal);
			
		    LinearLayout details = new LinearLayout(context);	    
		    details.setOrientation(LinearLayout.VERTICAL);
		    
			TextView title = new TextView(context);
			title.setPadding(10, 20, 10, 0);
			title.setTextColor(context.getResources().getColor(R.color.list_title_text));
			title.setText(item.GetTitle());
			
			TextView artist_album = new TextView(context); 		
			artist_album.setPadding(10, 5, 10, 5);
			artist_album.setTextColor(context.getResources().getColor(R.color.list_detail_text));
			artist_album.setTextSize(10);
			// Artist and album are joined with a single space into one line of smaller text.
			artist_album.setText(item.GetArtist() + " " + item.GetAlbum());
			
			TextView bg_number = new TextView(context);
			bg_number.setPadding(0,20, 10, 10);
	        bg_number.setText(Integer.toString(position + 1));
	        bg_number.setTextColor(context.getResources().getColor(R.color.list_detail_text));
	        bg_number.setGravity(Gravity.RIGHT);
	        
	        // Row order is image first, then the vertical details block holding title above
	        // artist/album.
	        view.addView(cover);
	        details.addView(title);
	        details.addView(artist_album);
	        view.addView(details);
	        
		} catch (Exception e) {
			e.toString();
		}
	}
}
