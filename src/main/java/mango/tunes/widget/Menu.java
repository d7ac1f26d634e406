/*
 * Keeps a list of MenuItems and builds a fresh grid each time show is called. The number of cells
 * per row follows the current orientation, and each cell is a TextView with the item's icon above
 * its caption and a MenuCellClickListener bound to that item. The grid goes into a full-width
 * PopupWindow at the bottom of the activity's window, and hide dismisses it and forgets it.
 * getListener and isHideOnSelect expose the listener and the hide setting.
 */
package mango.tunes.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.MenuCellClickListener;

/**
 * A popup grid of icon and caption items shown at the bottom of the activity's window; a tap
 * calls the listener with the item.
 */
public class Menu {

	public interface OnMenuItemSelectedListener {
		void MenuItemSelectedEvent(MenuItem selection);
	}

	private Context						m_context;
	private OnMenuItemSelectedListener	m_listener;
	private LayoutInflater				m_inflater;
	private ArrayList<MenuItem>			m_items			= new ArrayList<MenuItem>();
	private PopupWindow					m_popup;
	private boolean						m_hideOnSelect;
	/**
	 * By default a row has 3 items in portrait and 6 in landscape.
	 */
	private int							m_itemsPerLinePortrait	= 3;
	private int							m_itemsPerLineLandscape	= 6;

	public static OnMenuItemSelectedListener getListener(Menu menu) {
		return menu.m_listener;
	}
	public static boolean isHideOnSelect(Menu menu) {
		return menu.m_hideOnSelect;
	}

	public Menu(Context context, OnMenuItemSelectedListener listener, LayoutInflater inflater) {
		m_context = context;
		m_listener = listener;
		m_inflater = inflater;
	}

	public void setHideOnSelect(boolean hideOnSelect) {
		m_hideOnSelect = hideOnSelect;
	}

	public void setItemsPerLineInPortraitOrientation(int count) {
		m_itemsPerLinePortrait = count;
	}

	public void setItemsPerLineInLandscapeOrientation(int count) {
		m_itemsPerLineLandscape = count;
	}

	/**
	 * The list is kept by reference, so later changes to it appear at the next show.
	 */
	public void setMenuItems(ArrayList<MenuItem> items) {
		m_items = items;
	}

	public boolean isShowing() {
		return m_popup != null && m_popup.isShowing();
	}

	public void hide() {
		if (m_popup != null)
			m_popup.dismiss();
		// Forgetting the popup makes isShowing false until the next show.
		m_popup = null;
	}

	/** The anchor is not attached, so the popup is placed on the activity's window. */
	public void show(View anchor) {
		boolean landscape = m_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		int perLine = landscape ? m_itemsPerLineLandscape : m_itemsPerLinePortrait;
		LinearLayout grid = new LinearLayout(m_context);
		grid.setOrientation(LinearLayout.VERTICAL);
		grid.setBackgroundColor(0xE0202020);
		LinearLayout row = null;
		for (int i = 0; i < m_items.size(); i++) {
			// A new row starts at every multiple of perLine. Example: 7 items with 3 per line give
			// rows of 3, 3 and 1.
			if (i % perLine == 0) {
				row = new LinearLayout(m_context);
				grid.addView(row);
			}
			MenuItem item = m_items.get(i);
			TextView cell = new TextView(m_context);
			cell.setText(item.getCaption());
			cell.setTextColor(item.getCaptionColor());
			cell.setGravity(Gravity.CENTER);
			cell.setCompoundDrawablesWithIntrinsicBounds(0, item.getImageResourceId(), 0, 0);
			cell.setOnClickListener(new MenuCellClickListener(this, item));
			// Width 0 with weight 1 shares each row's width equally among its cells, so a lone
			// last cell spans the whole row.
			row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		m_popup = new PopupWindow(grid, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// m_context must be an Activity, because its window's decor view is where the popup is
		// placed.
		m_popup.showAtLocation(((Activity) m_context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}
}
