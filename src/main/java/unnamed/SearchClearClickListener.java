/*
 * Empties the search activity's query field when clicked by setting its text to an empty string.
 */
package unnamed;

import android.view.View;

import mango.tunes.activities.SearchActivity;

public class SearchClearClickListener implements View.OnClickListener {

	final SearchActivity activity;

	public SearchClearClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.m_query.setText("");
	}

}
