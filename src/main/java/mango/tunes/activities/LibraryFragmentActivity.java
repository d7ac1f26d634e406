/*
 * Hosts five library pages in a pager and gathers the items checked on them into one list. Pages
 * report checks and unchecks through onAdd and onRemove, as the ILibraryItemSelector. The
 * multi-select menu item opens PlayerMultiSelectDialog on a copy of that list, or shows a toast
 * when it is empty. Play all asks the page now shown to play its items, and the home button
 * finishes the activity.
 */
package mango.tunes.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.TitlePageIndicator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mango.tunes.R;
import mango.tunes.adapters.ViewPagerAdapter;
import mango.tunes.app.ILibraryItem;
import mango.tunes.app.ILibraryItemSelector;
import mango.tunes.fragments.AlbumsFragment;
import mango.tunes.fragments.ArtistFragment;
import mango.tunes.fragments.FixedListFragment;
import mango.tunes.fragments.PlaylistsFragment;
import mango.tunes.fragments.SDCardFragment;
import mango.tunes.fragments.TracksFragment;
import mango.tunes.view.MangoViewPager;
import mango.tunes.view.dialog.PlayerMultiSelectDialog;

/**
 * The library: one page each for tracks, albums, artists, playlists and the folders of the SD card.
 * Items checked on the pages are gathered here and handed to PlayerMultiSelectDialog.
 */
public class LibraryFragmentActivity extends BaseFragmentActivity implements ILibraryItemSelector {

	private Map<String, Fragment> fragmentMap;
	private ViewPagerAdapter pagerAdapter;
	private MangoViewPager viewPager;
	/**
	 * Changed only through onAdd and onRemove; it keeps the order of checking and holds an item
	 * twice if onAdd is called twice for it.
	 */
	private List<ILibraryItem> m_selectedItems = new ArrayList<ILibraryItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.library_fragment_activity);

		// insertion order is page order
		fragmentMap = new LinkedHashMap<String, Fragment>();
		fragmentMap.put(getString(R.string.library_title_tracks), new TracksFragment());
		fragmentMap.put(getString(R.string.library_title_albums), new AlbumsFragment());
		fragmentMap.put(getString(R.string.library_title_artists), new ArtistFragment());
		fragmentMap.put(getString(R.string.library_title_playlists), new PlaylistsFragment());
		fragmentMap.put(getString(R.string.library_title_folders), new SDCardFragment());

		pagerAdapter = new ViewPagerAdapter(fragmentMap, getSupportFragmentManager());
		viewPager = (MangoViewPager) findViewById(R.id.library_pager);
		viewPager.setAdapter(pagerAdapter);

		TitlePageIndicator indicator = (TitlePageIndicator) findViewById(R.id.library_pager_indicator);
		indicator.setViewPager(viewPager);

		// Shows the up affordance, whose press arrives as android.R.id.home and finishes the
		// activity.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// String resource ids double as menu item ids, so onOptionsItemSelected matches on the
		// same ids.
		menu.add(Menu.NONE, R.string.dlg_multi_select_title, Menu.NONE, R.string.dlg_multi_select_title)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		menu.add(Menu.NONE, R.string.menu_play_all, Menu.NONE, R.string.menu_play_all)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			case R.string.dlg_multi_select_title:
				OpenMultiSelectDialog();
				return true;
			case R.string.menu_play_all:
				((FixedListFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).PlayAll();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Opens the dialog for the checked items, or says that none is checked.
	 */
	public void OpenMultiSelectDialog() {
		if (m_selectedItems.size() == 0) {
			Toast.makeText(this, getString(R.string.library_multi_select_no_items_selected), Toast.LENGTH_SHORT).show();
		} else {
			// A copy, so checks and unchecks made while the dialog is open do not change the list
			// it works on.
			new PlayerMultiSelectDialog(this, new ArrayList<ILibraryItem>(m_selectedItems)).show();
		}
	}

	@Override
	public void onAdd(ILibraryItem libraryItem) {
		m_selectedItems.add(libraryItem);
	}

	@Override
	public void onRemove(ILibraryItem libraryItem) {
		// Removes the first equal element only; nothing happens if the item is not in the list.
		m_selectedItems.remove(libraryItem);
	}
}
