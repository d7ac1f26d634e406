package mango.tunes.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mango.tunes.adapters.TrackAdapter;
import mango.tunes.app.ILibraryItemSelector;
import mango.tunes.app.LibraryItem;
import mango.tunes.view.dialog.PlayerStandardDialog;

import unnamed.FixedListFocusRunnable;
import unnamed.FixedListItemClickListener;
import unnamed.FixedListLoaderThread;
import unnamed.FixedListQueueThread;

/**
 * List fragment of the library pages. The subclass inflates a layout holding the list
 * (android.R.id.list); an adapter set before the view exists is attached once it does.
 */
public class FixedListFragment extends Fragment {

	protected ListView mList;
	protected ArrayAdapter<LibraryItem> mAdapter;
	private ListAdapter listAdapter;
	public List<LibraryItem> m_libraryItems;
	protected boolean m_loadBaseAdapter = false;
	private boolean loading = false;
	private final Handler handler = new Handler();
	private final Runnable requestFocus = new FixedListFocusRunnable(this);

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mList = (ListView) (view instanceof ListView ? view : view.findViewById(android.R.id.list));
		mList.setOnItemClickListener(new FixedListItemClickListener(this));
		if (listAdapter != null)
			mList.setAdapter(listAdapter);
		handler.post(requestFocus);
	}

	@Override
	public void onDestroyView() {
		handler.removeCallbacks(requestFocus);
		mList = null;
		super.onDestroyView();
	}

	public void onListItemClick(ListView l, View v, int position, long id) {
	}

	@SuppressWarnings("unchecked")
	public void setListAdapter(ListAdapter adapter) {
		listAdapter = adapter;
		if (adapter instanceof ArrayAdapter)
			mAdapter = (ArrayAdapter<LibraryItem>) adapter;
		if (mList != null)
			mList.setAdapter(adapter);
	}

	public ListView getListView() {
		return mList;
	}

	/**
	 * true makes the next SetAdapter show the items as tracks.
	 */
	public void setLoadBaseAdapter(boolean loadBaseAdapter) {
		m_loadBaseAdapter = loadBaseAdapter;
	}

	/**
	 * Loads the page's own items into m_libraryItems.
	 */
	public void SetDefaultItems() {
	}

	public void SetAdapter() {
		mAdapter = new TrackAdapter(getActivity(), m_libraryItems, GetSelector());
		setListAdapter(mAdapter);
	}

	/**
	 * Lists the page's items whose title holds the text, or all of them when none does.
	 */
	public void Search(String searchText) {
		if (!loading)
			new FixedListLoaderThread(this, searchText).start();
	}

	/**
	 * Puts the tracks of every listed item into the queue and plays it.
	 */
	public void PlayAll() {
		new FixedListQueueThread(this).start();
	}

	/**
	 * The host activity chooses the checked items, when it takes them.
	 */
	public ILibraryItemSelector GetSelector() {
		return getActivity() instanceof ILibraryItemSelector ? (ILibraryItemSelector) getActivity() : null;
	}

	public void OpenStandardDialog(FragmentActivity activity, FixedListFragment fragment, LibraryItem libraryItem,
			int visibility, ArrayAdapter<LibraryItem> adapter, List<LibraryItem> items) {
		new PlayerStandardDialog(activity, fragment, libraryItem, visibility, adapter, items).show();
	}

	public static ListView getListView(FixedListFragment fragment) {
		return fragment.mList;
	}

	public static void setLoading(FixedListFragment fragment, boolean loading) {
		fragment.loading = loading;
	}

	/**
	 * The items whose title holds the category text, ignoring case; null when the page has none.
	 */
	public static List<LibraryItem> loadCategory(FixedListFragment fragment, String category) {
		List<LibraryItem> all = getAllItems(fragment);
		if (all == null)
			return null;
		List<LibraryItem> found = new ArrayList<LibraryItem>();
		String text = category == null ? "" : category.toLowerCase(Locale.getDefault());
		for (LibraryItem item : all) {
			if (item.GetTitle() != null && item.GetTitle().toLowerCase(Locale.getDefault()).contains(text))
				found.add(item);
		}
		return found;
	}

	public static List<LibraryItem> getAllItems(FixedListFragment fragment) {
		fragment.SetDefaultItems();
		return fragment.m_libraryItems;
	}

	public static Handler getHandler(FixedListFragment fragment) {
		return fragment.handler;
	}

	/**
	 * Tells the playback service that the queue is new and is to be played.
	 */
	public static void refreshAfterQueue(FixedListFragment fragment) {
		Intent intent = new Intent();
		intent.setAction("mango.tunes.app.QUE_UPDATE_ACTION");
		intent.putExtra("playNow", true);
		intent.setPackage(fragment.getActivity().getPackageName());
		fragment.getActivity().startService(intent);
	}
}
