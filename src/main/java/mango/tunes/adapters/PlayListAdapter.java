/*
 * Binds playlist entries to recycled list rows, showing each title and, for dynamic playlists
 * only, a checked or unchecked icon on the toggle view. Clicks on that toggle go to a
 * PlaylistClickListener built from this adapter, the row's item and its holder. The inflater, the
 * row-appear animation and both icons are loaded once in the constructor and shared by every row.
 * The static getters give other classes the selector and icons while the fields stay private.
 */
package mango.tunes.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.app.ILibraryItemSelector;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.PlayList;

import unnamed.PlaylistClickListener;

public class PlayListAdapter extends ArrayAdapter<LibraryItem>
{
	private Drawable checkedIcon;
	private Drawable uncheckedIcon;
	private Animation animation;
	private LayoutInflater inflater;
	private ILibraryItemSelector selector;
	private Context context;
	
	public PlayListAdapter(Context context, List<LibraryItem> playlists, ILibraryItemSelector selector)
	{
		super(context, 0, playlists);
		
		this.selector = selector;
		this.context = context;
		
		// Inflater
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// A single Animation instance is reused for every new row, not loaded per row.
		this.animation = AnimationUtils.loadAnimation(this.context, R.anim.row_appear);
		
		// Select icons
		this.checkedIcon = this.context.getResources().getDrawable(R.drawable.ic_select_folder_checked);
		this.uncheckedIcon = this.context.getResources().getDrawable(R.drawable.ic_select_folder_unchecked);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{	
		boolean animate = false;	
		// A new holder is built only when a row is inflated; recycled rows reuse the holder stored
		// in their tag, so findViewById runs once per row view.
		PlaylistViewHolder holder = null;
		if (convertView == null) 
		{
			animate = true;
			
			convertView = inflater.inflate(R.layout.list_item_playlist, parent, false);
			holder = new PlaylistViewHolder();
			
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.toggle = (TextView) convertView.findViewById(R.id.repeatIcon);

			// The tag carries the holder, which is what the else branch reads back for recycled
			// rows.
			convertView.setTag(holder);
		} 
		else
		{
			holder = (PlaylistViewHolder) convertView.getTag();
		}
		
		// The cast assumes every item in the list is a PlayList; any other LibraryItem here throws
		// ClassCastException.
		PlayList item = (PlayList) getItem(position);
		
		if(item != null)
		{				
			holder.titleView.setText(item.GetTitle());
			
			// Only playlists of type 2 show a check icon
			if(item.GetPlayListType() == PlayList.DYNAMIC_PLAYLIST)
			{
				if(item.isChecked())
				{
					holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedIcon, null);
				}else
				{
					holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null, uncheckedIcon, null);
				}
				
				// A new listener is attached on every bind, so a recycled row never acts on the
				// item it showed before.
				holder.toggle.setOnClickListener(new PlaylistClickListener(this, item, holder));
			}
			else
			{
				// Clearing the drawables matters for recycled rows, which may still show the icon
				// of a dynamic playlist bound earlier.
				holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			}		
		}

		// Only true for freshly inflated rows, so scrolling back over recycled rows does not
		// replay the entrance animation.
		if (animate)
		{			
			convertView.startAnimation(this.animation);
		}
		
		return convertView;
	}
	
	public static ILibraryItemSelector getSelector(PlayListAdapter adapter) { return adapter.selector; }
	public static Drawable getCheckedIcon(PlayListAdapter adapter) { return adapter.checkedIcon; }
	public static Drawable getUncheckedIcon(PlayListAdapter adapter) { return adapter.uncheckedIcon; }
	
	/**
	 * Public so code outside the adapter can reach the toggle view of a row.
	 */
	public static class PlaylistViewHolder 
	{
		public TextView toggle;
		TextView titleView;
	}
}
