/*
 * Passes the row position of a tapped contact to ChooseContactActivity.selectContact, together
 * with the activity it was built with.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import mango.tunes.activities.ChooseContactActivity;

public class ContactItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseContactActivity activity;
	
	public ContactItemClickListener(ChooseContactActivity a)
	{
		activity = a;
	}
	
	@Override
	public void onItemClick (AdapterView<?> parent, 
			View view, int position, long id)
	{
		ChooseContactActivity.selectContact(activity, position);
	}
	
}
