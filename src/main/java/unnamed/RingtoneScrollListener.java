package unnamed;

import android.widget.AbsListView;

import mango.tunes.view.navigation.RingtoneItem;

/**
 * Loads the next ringtone page when the list is scrolled to its end, once per page.
 */
public class RingtoneScrollListener implements AbsListView.OnScrollListener {

	final RingtoneItem item;
	private int requestedPage = 0;

	public RingtoneScrollListener(RingtoneItem item) {
		this.item = item;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int page = RingtoneItem.getPage(item);
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && requestedPage != page) {
			requestedPage = page;
			item.Search(String.format("%d", page));
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
