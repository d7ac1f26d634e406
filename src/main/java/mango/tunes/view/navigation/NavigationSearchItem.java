/*
 * Provides the base class for search tabs: a LinearLayout living inside a SearchActivity whose
 * constructor reads the ItemName layout attribute. SetFocus rebuilds the adapter and then binds
 * the activity's shared list view to it, along with a click listener. Subclasses override the
 * search, result and adapter methods; the defaults here do nothing or return null or 0.
 */
package mango.tunes.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import mango.tunes.activities.SearchActivity;
import mango.tunes.adapters.SearchAdapter;
import mango.tunes.app.SearchItem;

import unnamed.NavigationSearchItemClickListener;

public class NavigationSearchItem extends LinearLayout implements INavigationSearchItem {

	/**
	 * Always refers to this object; subclasses hand it to Search as the navigation item.
	 */
	protected INavigationSearchItem m_item = this;
	public SearchActivity m_searchActivity;
	protected String m_name;
	protected ImageView m_image;
	protected SearchAdapter m_searchAdapter;
		
	public NavigationSearchItem(Context context) {
		this(context, null);
	}

	public NavigationSearchItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		String namespace = "http://schemas.android.com/apk/res/" + context.getPackageName();
		// Requires the hosting context to be a SearchActivity, otherwise this cast throws
		// ClassCastException.
		m_searchActivity = (SearchActivity)context;

		if (attrs != null) {
			// For example, "@12345" becomes "12345". If the attribute is absent, getAttributeValue
			// returns null and the replace call throws.
			m_name = attrs.getAttributeValue(namespace, "ItemName").replace("@", "");
		}
	}

	public int GetMenuID() {
		return 0;
	}

	public int ItemID() {
		return 0;
	}

	public void SetView() {
		m_searchActivity.m_listView.setItemsCanFocus(false);
		m_searchActivity.m_listView.setAdapter(m_searchAdapter);
		m_searchActivity.m_listView.setOnItemClickListener(new NavigationSearchItemClickListener(this));
	}

	public void SetAdapter() {
	}

	public void Search(String query) {
	}

	public List<SearchItem> GetSearchItems() {
		return null;
	}

	public void SetSearchItems(List<SearchItem> items) {

	}

	/**
	 * The adapter must be built first so that SetView binds the fresh one.
	 */
	public void SetFocus() {
		SetAdapter();
		SetView();
	}

	public void SetUnFocus() {

	}

	public void Popular() {

	}
}
