/*
 * Binds library items to recycled track rows showing title, artist, album and a check toggle. Only
 * items whose type marks them as default tracks are cast to Track and filled in; other types leave
 * the row's views as they were. The inflater, row-appear animation and both check icons are loaded
 * once in the constructor and shared. Each bind gives the toggle a new TrackClickListener holding
 * this adapter, the track and the row holder, and the static getters give other classes the
 * selector and icons.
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
import mango.tunes.app.ILibraryItem;
import mango.tunes.app.ILibraryItemSelector;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.Track;

import unnamed.TrackClickListener;

public class TrackAdapter extends ArrayAdapter<LibraryItem>
{
	private Drawable checkedIcon;
	private Drawable uncheckedIcon;
	private Animation animation;
	private LayoutInflater inflater;
	private ILibraryItemSelector selector;
	private Context context;
	
	public TrackAdapter(Context context, List<LibraryItem> tracks, ILibraryItemSelector selector)
	{
		super(context, 0, tracks);
		
		this.context = context;
		this.selector = selector;
		
		// Inflater
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// One Animation object is shared by all rows that animate.
		this.animation = AnimationUtils.loadAnimation(this.context, R.anim.row_appear);
		
		// Select icons
		this.checkedIcon = this.context.getResources().getDrawable(R.drawable.ic_select_folder_checked);
		this.uncheckedIcon = this.context.getResources().getDrawable(R.drawable.ic_select_folder_unchecked);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{	
		boolean animate = false;	
		TracksViewHolder holder = null;
		// Only a null convertView means a new row; the holder is created and stored in its tag so
		// recycled rows skip findViewById.
		if (convertView == null) 
		{
			animate = true;
			
			convertView = inflater.inflate(R.layout.list_item_track, parent, false);
			holder = new TracksViewHolder();
			
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.artistView = (TextView) convertView.findViewById(R.id.artist);
			holder.albumView = (TextView) convertView.findViewById(R.id.albumName);
			holder.toggle = (TextView) convertView.findViewById(R.id.repeatIcon);

			convertView.setTag(holder);
		} 
		else
		{
			holder = (TracksViewHolder) convertView.getTag();
		}
		
		Track item = null;
		// getItem must return non-null here, since Type() is called on it before any null check.
		ILibraryItem libItem = getItem(position);
		// Type 0 marks a track
		if(libItem.Type() == LibraryItem.DEFAULT_TRACKS)
		{
			// Any item of another type leaves item null, so the block below is skipped and a
			// recycled row keeps its earlier texts and icon.
			item = (Track) getItem(position);
		}
		
		if(item != null)
		{
			holder.titleView.setText(item.GetTitle() != null ? item.GetTitle() : 
				this.getContext().getResources().getString(R.string.track_unknown_track));

			// Only the artist object is checked; an artist with a null title passes a null to
			// setText.
			holder.artistView.setText(item.GetArtist() != null ? item.GetArtist().GetTitle() : 
				this.getContext().getResources().getString(R.string.track_unknown_artist));

			holder.albumView.setText(item.GetAlbum() != null ? item.GetAlbum().GetTitle() : 
				this.getContext().getResources().getString(R.string.track_unknown_album));

			// Both branches set the icon, so a recycled row never shows the previous track's check
			// state.
			if(item.isChecked())
			{
				holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedIcon, null);
			}else
			{
				holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null, uncheckedIcon, null);
			}

			// The listener is replaced on each bind, tying the toggle to the track now shown in
			// this row.
			holder.toggle.setOnClickListener(new TrackClickListener(this, item, holder));
		}

		// True only for freshly inflated rows, so recycled rows scroll in without the animation.
		if (animate)
		{			
			convertView.startAnimation(this.animation);
		}
		
		return convertView;
	}
	
	public static ILibraryItemSelector getSelector(TrackAdapter adapter) { return adapter.selector; }
	public static Drawable getCheckedIcon(TrackAdapter adapter) { return adapter.checkedIcon; }
	public static Drawable getUncheckedIcon(TrackAdapter adapter) { return adapter.uncheckedIcon; }
	
	/**
	 * toggle is public so code outside the adapter can change the icon of a row.
	 */
	public static class TracksViewHolder 
	{
		public TextView toggle;
		TextView titleView;
		TextView artistView;
		TextView albumView;
	}
}
