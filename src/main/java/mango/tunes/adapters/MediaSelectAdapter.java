/*
 * Feeds a ListView from the caller's own list of MediaSelectItem, which is kept by reference
 * rather than copied. Each row uses the platform's two-line layout: the title on the first line,
 * "artist - album" on the second.
 */
package mango.tunes.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import mango.tunes.app.MediaSelectItem;

/**
 * Rows of the media select lists: the title, then artist and album.
 */
public class MediaSelectAdapter extends BaseAdapter {

	private Context context;
	private List<MediaSelectItem> list;

	public MediaSelectAdapter(Context context, List<MediaSelectItem> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a different item whenever the list order
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Only a missing row is inflated, but both texts are set every time because a recycled row
		// still shows its previous item.
		if (view == null)
			view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		MediaSelectItem item = list.get(position);
		((TextView)view.findViewById(android.R.id.text1)).setText(item.GetTitle());
		((TextView)view.findViewById(android.R.id.text2)).setText(item.GetArtist() + " - " + item.GetAlbum());
		return view;
	}
}
