/*
 * Implements a LinearLayout container for media-select navigation entries that exposes its child
 * views as a list of INavigationMediaSelectItem.
 */
package mango.tunes.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class MediaSelectNavigation extends LinearLayout {

	private List<INavigationMediaSelectItem> items;

	public MediaSelectNavigation(Context context) {
		this(context, null);
	}

	public MediaSelectNavigation(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public List<INavigationMediaSelectItem> GetItems() {
		// Builds the list once, on first call, and caches it, so children added later are not
		// included. Every child must implement the interface, otherwise the cast throws
		// ClassCastException.
		if(items == null) {
			items = new ArrayList<INavigationMediaSelectItem>();
			for(int i = 0; i < getChildCount(); i++) {
				INavigationMediaSelectItem view = (INavigationMediaSelectItem)getChildAt(i);
				if(view != null)
					items.add(view);
			}
		}
		return items;
	}
}
