/*
 * Runs a music search on a background thread across the providers of a Search and passes the
 * merged results to that search's navigation item. The constructor fills in the not-found message
 * with the decoded query. onPreExecute hides that message and starts the progress bar.
 * doInBackground asks each provider in turn. onPostExecute stops the progress bar, then either
 * shows the results or shows the message when the list is empty. The Search is held through a weak
 * reference so a pending task does not keep it reachable.
 */
package mango.tunes.app;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import mango.tunes.view.navigation.INavigationSearchItem;
import mango.tunes.web.IMusicProvider;

public class AsyncSearch extends AsyncTask<Search, Void, List<SearchItem>>
{
	/**
	 * Both UI callbacks read this first and do nothing once the Search has been collected.
	 */
	private final WeakReference<Search> searchWeakReference;
	private TextView m_downloadResult;
	private Animation m_progressAnimation;
		
	public AsyncSearch(Search search)
	{
		searchWeakReference = new WeakReference<Search>(search);
		m_downloadResult = (TextView) search.GetActivity().findViewById(R.id.downloadResult);
		// The message is prepared before the search runs so it is ready if nothing comes back; the
		// query is URL-decoded for display, so "daft%20punk" is shown as "daft punk".
		m_downloadResult.setText(String.format(search.GetActivity().getResources().getString(R.string.results_not_found_message), URLDecoder.decode(search.GetQuery())));
	}
	
	@Override
	protected List<SearchItem> doInBackground(Search... searchParams)
	{
		List<SearchItem> searchResults = null;
		try
		{
			searchResults = new ArrayList<SearchItem>();
			
			// Only the first Search argument is used; a provider returning null is skipped rather
			// than treated as a failure.
			for (IMusicProvider provider : searchParams[0].GetProviders())
			{
				List<SearchItem> providerResults = provider.Search(searchParams[0].GetQuery());
				if (providerResults != null)
					searchResults.addAll(providerResults);
			}
		}
		catch (Throwable ex)
		{
			// Any throwable from any provider discards results already gathered from earlier
			// providers, and onPostExecute then takes the no-results branch.
			searchResults = null;
			ex.printStackTrace();
		}
		return searchResults;
	}

	@Override
    protected void onPreExecute() 
	{ 
		Search search = searchWeakReference.get();
		if (null != search)
		{													
			m_downloadResult.setVisibility(View.GONE);
			AppUtils.StartProgressBarAnimation(search.GetActivity(), View.VISIBLE, m_progressAnimation, R.id.downloadProgressBar);
		}
	}     

	@Override
	protected void onPostExecute(List<SearchItem> result)
	{
		Search search = searchWeakReference.get();
		// If the Search has already been collected, there is no screen left to show the result on.
		if (null == search)
			return;
		AppUtils.StartProgressBarAnimation(search.GetActivity(), View.GONE, m_progressAnimation, R.id.downloadProgressBar);

		// A null result and an empty list are handled the same way.
		if (null != result && result.size() > 0)
		{
			try
			{	
				m_downloadResult.setVisibility(View.GONE);
				INavigationSearchItem navigation = search.GetNavigationItem();
				navigation.SetSearchItems(result);
				navigation.SetAdapter();
				navigation.SetView();
			}
			catch (Throwable ex)
			{
				ex.printStackTrace();
			}
		}
		else
		{
			BaseAdapter mAdapter = (BaseAdapter) search.GetActivity().m_listView.getAdapter();
			// The message appears only when the adapter exists and holds no rows, so results still
			// on screen from an earlier search keep it hidden.
			if (null != mAdapter && mAdapter.getCount() == 0)
				m_downloadResult.setVisibility(View.VISIBLE);
			else
				m_downloadResult.setVisibility(View.GONE);
		}
	}
}
