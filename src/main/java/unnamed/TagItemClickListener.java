package unnamed;

import android.view.View;
import android.widget.AdapterView;

import mango.tunes.adapters.TagSearchAdapter;
import mango.tunes.view.dialog.TagDialog;

/**
 * Puts the tapped tag's name in the search box, runs the search, then closes the tag dialog.
 */
class TagItemClickListener implements AdapterView.OnItemClickListener {
	final TagSearchTask task;
	private final TagSearchAdapter adapter;
	TagItemClickListener(TagSearchTask task, TagSearchAdapter searchTagAdapter) {
		this.task = task;
		this.adapter = searchTagAdapter;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		// If a user chooses a tag then we set that as the search then run it.
		TagDialog.getActivity(task.tagDialog).m_query.setText(adapter.getItem(position).GetName());
		// performClick runs the search button's listener at once, so the query text must be set
		// first.
		TagDialog.getActivity(task.tagDialog).m_search.performClick();
		TagDialog.getDialog(task.tagDialog).dismiss();
	}
}
