/*
 * Loads search tags off the UI thread and shows them in the tag dialog. doInBackground gathers
 * tags from every provider of the first Search given to execute. onPostExecute fills the dialog's
 * tag list with an adapter whose item clicks go to TagItemClickListener, and it hides the progress
 * bar whether or not tags were found.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import mango.tunes.adapters.TagSearchAdapter;
import mango.tunes.app.R;
import mango.tunes.app.Search;
import mango.tunes.app.SearchTag;
import mango.tunes.view.dialog.TagDialog;
import mango.tunes.web.IMusicProvider;

public class TagSearchTask extends AsyncTask<Search, Void, List<SearchTag>> {

	/**
	 * TagItemClickListener reads this through the task to reach the dialog's activity and dialog.
	 */
	final TagDialog tagDialog;
	
	/** Loads the tags off the UI thread.
	 */
	@Override
	protected List<SearchTag> doInBackground(Search... params) {
		return loadTags(params);
	}
	
	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute() {

	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(List<SearchTag> result) {
		showTags(result);
	}
	
	private TagSearchTask(TagDialog tagDialog) {
		this.tagDialog = tagDialog;
	}

	public TagSearchTask(TagDialog tagDialog, TagSearchTask ignored) {
		this(tagDialog);
	}
	
	// Gets the tags from every music provider of the search; null on failure.
	protected List<SearchTag> loadTags(Search...params) {
		List<SearchTag> tags = null;
		try {
			tags = new ArrayList<SearchTag>();
			// Only params[0] is used; executing with no argument throws here, and the catch turns
			// that into null. Lists are appended in provider order, and a provider returning null
			// adds nothing: for example, [a, b] and null give [a, b].
			for (IMusicProvider provider : params[0].GetProviders()) {
				List<SearchTag> newTags = provider.TagSearch();
				if (newTags != null) {
					tags.addAll(newTags);
				}
			}
			
		} catch (Throwable e) {
			e.printStackTrace();
			// A failure in any provider also discards the tags gathered from earlier providers, so
			// the result is all or nothing.
			tags = null;
		}
		
		return tags;
	}
	
	// Sets up the list of tags.
	protected void showTags(List<SearchTag> tags) {
		final ListView listView = (ListView) TagDialog.getDialog(tagDialog).findViewById(R.id.lv_tags);
		final ProgressBar progressBar = (ProgressBar) TagDialog.getDialog(tagDialog).findViewById(R.id.pb_indeterminate);

		// A null or empty result leaves the list without an adapter or click listener.
		if (tags != null && tags.size() > 0) {
			try {
				final TagSearchAdapter searchTagAdapter = new TagSearchAdapter(
						TagDialog.getActivity(tagDialog), tags);
				listView.setAdapter(searchTagAdapter);
				listView.setOnItemClickListener(new TagItemClickListener(this, searchTagAdapter));
			} catch (Throwable e) {
				e.printStackTrace();
			}
			
			progressBar.setVisibility(View.GONE);
		}
		else {
			progressBar.setVisibility(View.GONE);
		}

	}
}
