/*
 * Serves a wheel a range of integers without storing them: the item at index i is minValue + i.
 * Each item is inflated from the layout given to setItemResource. Its text goes into the child
 * chosen by setItemTextResource or, when that id is 0, into the inflated root itself.
 * setItemResource has to be called before the first getItem or getEmptyItem, because the layout id
 * field starts at 0.
 */
package mango.tunes.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel items for the numbers from minValue to maxValue, each shown in the item layout's text
 * view, optionally through a format such as "%02d".
 */
public class NumericWheelAdapter implements WheelViewAdapter {

	private Context context;
	private int minValue;
	private int maxValue;
	private String format;
	private int itemResourceId;
	private int itemTextResourceId;
	private List<DataSetObserver> observers = new LinkedList<DataSetObserver>();

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		this.context = context;
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public void setItemResource(int itemResourceId) {
		this.itemResourceId = itemResourceId;
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	@Override
	public int getItemsCount() {
		// Both ends are inclusive, so min 0 and max 59 give 60 items. If maxValue is below
		// minValue the count is zero or negative, and getItem then returns null for every index.
		return maxValue - minValue + 1;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// Out-of-range indexes give null instead of a view, so callers must handle a null item.
		if (index < 0 || index >= getItemsCount())
			return null;
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
		// With no text id, the inflated root is cast directly and must itself be a TextView, or
		// the cast throws ClassCastException.
		TextView text = (TextView) (itemTextResourceId != 0 ? convertView.findViewById(itemTextResourceId) : convertView);
		int value = minValue + index;
		// With format "%02d", index 7 on a range starting at 0 shows "07"; without a format it
		// shows "7".
		text.setText(format != null ? String.format(format, value) : Integer.toString(value));
		return convertView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(itemResourceId, parent, false);
		TextView text = (TextView) (itemTextResourceId != 0 ? convertView.findViewById(itemTextResourceId) : convertView);
		// Blank rows reuse the item layout, so they have the same shape as numbered rows but carry
		// no text.
		text.setText("");
		return convertView;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}
}
