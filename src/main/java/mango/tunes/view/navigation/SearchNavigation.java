/*
 * Implements a LinearLayout container for search tabs that exposes its child views as a list of
 * INavigationSearchItem.
 */
package mango.tunes.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchNavigation extends LinearLayout {

	private List<INavigationSearchItem> items;

	public SearchNavigation(Context context) {
		this(context, null);
	}

	public SearchNavigation(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public List<INavigationSearchItem> GetItems() {
		// Builds the list once, on first call, and caches it, so later children are missed. A
		// child that does not implement the interface makes the cast throw ClassCastException.
		if(items == null) {
			items = new ArrayList<INavigationSearchItem>();
			for(int i = 0; i < getChildCount(); i++) {
				INavigationSearchItem view = (INavigationSearchItem)getChildAt(i);
				if(view != null)
					items.add(view);
			}
		}
		return items;
	}
}
