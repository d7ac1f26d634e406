/*
 * Contract for a wheel-style view: item count, a view per index, an empty-slot view and
 * data-change observer registration.
 */
package mango.tunes.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter
{	
	int getItemsCount();	
	View getItem(int index, View convertView, ViewGroup parent);	
	View getEmptyItem(View convertView, ViewGroup parent);	
	void registerDataSetObserver(DataSetObserver observer);	
	void unregisterDataSetObserver(DataSetObserver observer);
}
