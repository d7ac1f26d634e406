/*
 * Binds LibraryItem lists to recycled rows that show the item's title and a checked or unchecked
 * icon. getView inflates a row and makes its holder through NewHolder only when no view is
 * recycled, and plays the appear animation only then. On every bind it sets the text and the icon
 * from the item and installs a fresh listener from NewToggleListener. The static getters hand the
 * selector and both icons to code outside the class.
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

/**
 * A library list whose rows show the item's title and a check icon that selects the item through
 * the selector; each subclass gives its row holder and the icon's click listener.
 */
public abstract class CheckedItemsAdapter extends ArrayAdapter<LibraryItem>
{
	private Drawable checkedIcon;
	private Drawable uncheckedIcon;
	private Animation animation;
	private LayoutInflater inflater;
	private ILibraryItemSelector selector;
	private Context context;
	
	public CheckedItemsAdapter(Context context, List<LibraryItem> items, ILibraryItemSelector selector)
	{
		// Resource 0 is passed because getView inflates its own layout and never uses
		// ArrayAdapter's.
		super(context, 0, items);
		
		this.selector = selector;
		this.context = context;
		
		// Inflater
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.animation = AnimationUtils.loadAnimation(this.context, R.anim.row_appear);
		
		// Select icons
		this.checkedIcon = this.context.getResources().getDrawable(R.drawable.ic_select_folder_checked);
		this.uncheckedIcon = this.context.getResources().getDrawable(R.drawable.ic_select_folder_unchecked);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{	
		boolean animate = false;	
		CheckedViewHolder holder = null;
		if (convertView == null) 
		{
			// Only newly inflated rows animate, so scrolling back over recycled rows does not
			// replay the animation.
			animate = true;
			
			convertView = inflater.inflate(R.layout.list_item_playlist, parent, false);
			holder = NewHolder();
			
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			// The check icon is drawn as the right compound drawable of this text view.
			holder.toggle = (TextView) convertView.findViewById(R.id.repeatIcon);

			convertView.setTag(holder);
		} 
		else
		{
			holder = (CheckedViewHolder) convertView.getTag();
		}
		
		LibraryItem item = getItem(position);
		
		// A null item leaves the recycled row showing whatever it last bound.
		if(item != null)
		{				
			holder.titleView.setText(item.GetTitle());
			
			if(item.isChecked())
			{
				holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null, checkedIcon, null);
			}else
			{
				holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null, uncheckedIcon, null);
			}
			
			// Set on every bind, because a recycled holder may now show a different item.
			holder.toggle.setOnClickListener(NewToggleListener(item, holder));
		}

		if (animate)
		{			
			convertView.startAnimation(this.animation);
		}
		
		return convertView;
	}
	
	public static ILibraryItemSelector getSelector(CheckedItemsAdapter adapter) { return adapter.selector; }
	public static Drawable getCheckedIcon(CheckedItemsAdapter adapter) { return adapter.checkedIcon; }
	public static Drawable getUncheckedIcon(CheckedItemsAdapter adapter) { return adapter.uncheckedIcon; }
	
	protected abstract CheckedViewHolder NewHolder();

	protected abstract View.OnClickListener NewToggleListener(LibraryItem item, CheckedViewHolder holder);

	public static class CheckedViewHolder
	{
		public TextView toggle;
		TextView titleView;
	}
}
