/*
 * Binds two contact cursor columns by visibility alone: the custom_ringtone view shows when its
 * value is non-empty, and the starred view shows when its value is "1". For any other column it
 * returns false, so SimpleCursorAdapter binds that column itself.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;

import mango.tunes.activities.ChooseContactActivity;

public class ContactViewBinder implements SimpleCursorAdapter.ViewBinder {
	
	final ChooseContactActivity activity;
	
	public ContactViewBinder(ChooseContactActivity a)
	{
		activity = a;
	}
	
	@Override
	public boolean setViewValue(View view, Cursor cursor,
			int columnIndex) {
		boolean valueHandled = true;
		
		String colName = cursor.getColumnName(columnIndex);
		String value = cursor.getString(columnIndex);
		
		if (colName.equals("custom_ringtone")) {
			
			// INVISIBLE, not GONE, keeps the indicator's space in the row layout.
			if (value != null && value.length() > 0)
				view.setVisibility(View.VISIBLE);
			else 
				view.setVisibility(View.INVISIBLE);
		}
		else if (colName.equals("starred")) {
			if (value != null && value.equals("1"))
				view.setVisibility(View.VISIBLE);
			else 
				view.setVisibility(View.INVISIBLE);
		} else {
			valueHandled = false;
		}
		
		return valueHandled;
	}
}
