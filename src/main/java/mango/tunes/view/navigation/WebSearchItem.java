/*
 * Implements a web search tab that sends each new query to a Sogou provider asynchronously and
 * collects results that may arrive in several batches. A changed query sets queryChanged, so the
 * next SetSearchItems replaces the list; later batches are appended and a toast shows the running
 * total. Result access and adapter creation are synchronized on this instance. Gaining focus shows
 * the query controls with the last query and this tab's hint, after which the base class rebuilds
 * and binds the adapter. SetView also clears the scroll listener from the shared list.
 */
package mango.tunes.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import mango.tunes.R;
import mango.tunes.adapters.SearchAdapter;
import mango.tunes.app.AsyncSearch;
import mango.tunes.app.Search;
import mango.tunes.app.SearchItem;
import mango.tunes.web.IMusicProvider;
import mango.tunes.web.providers.SogouMusicProvider;

public class WebSearchItem extends NavigationSearchItem {
    private Context context;
    private String query = "";
    private List<SearchItem> searchItems;

    /**
     * Starts true so that the first batch ever received replaces the list rather than being
     * appended.
     */
    private boolean queryChanged = true;

    /**
     * The two-argument constructor sets context only when attrs is non-null, so it is set here for
     * the null case.
     */
    public WebSearchItem(Context context) {
        this(context, null);
        this.context = context;
    }

    public WebSearchItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
        	this.context = context;
        	
            m_image = new ImageView(context);
            m_image.setImageResource(R.drawable.search_web_normal);
            TextView txtView = new TextView(context);
            txtView.setText(getResources().getText(Integer.parseInt(m_name)));
            txtView.setGravity(Gravity.CENTER);

            addView(m_image);
            addView(txtView);
        }
    }

    public SearchNavigation GetNavigation() {
        return (SearchNavigation) getParent();
    }

    public synchronized List<SearchItem> GetSearchItems() {
        return searchItems;
    }

    public synchronized void SetSearchItems(List<SearchItem> items) {
    	// The first result after a new query replaces the list, later ones are appended
    	if(searchItems == null || queryChanged) {
    		searchItems = items;
    		// Cleared after the first replacement, so the batches that follow for the same query
    		// append instead.
    		queryChanged = false;
    	}
    	else {
    		searchItems.addAll(items);
    		// For example, a first batch of 20 results followed by one of 15 shows a message
    		// formatted with 35.
    		String message = String.format(getResources().getString(R.string.search_items_found), searchItems.size());
    		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    	}
    }

    public int GetMenuID() {
        return 0;
    }

    public synchronized void SetAdapter() {
        try {
            m_searchAdapter = new SearchAdapter(m_searchActivity, searchItems);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    public void SetView() {
    	super.SetView();
    	// Removes the scroll listener that RingtoneItem's SetView installs on the same list view.
    	m_searchActivity.m_listView.setOnScrollListener(null);
    }

    public int ItemID() {
        return R.id.browser_item;
    }

    public void SetFocus() {
        m_searchActivity.m_query.setVisibility(View.VISIBLE);
        m_searchActivity.m_search.setVisibility(View.VISIBLE);
        m_searchActivity.m_reset.setVisibility(View.VISIBLE);
        m_searchActivity.m_query.setText(query);
        m_searchActivity.m_searchView.SetCurrentItem(this);
        m_image.setImageResource(R.drawable.search_web_pressed);
        m_searchActivity.m_query.setHint(m_searchActivity.getResources().getString(R.string.search_download_hint));

        super.SetFocus();
    }

    public void SetUnFocus() {
        m_image.setImageResource(R.drawable.search_web_normal);
    }

    public void Search(String query) {
        // Repeating the same query clears this flag, so nothing new is requested and any further
        // batches are appended to the current list.
        queryChanged = !this.query.equals(query);
        
        this.query = query;
        if(queryChanged) {
        	// A new provider instance is created for each search.
        	searchWithProvider(query, new SogouMusicProvider(context));
        }
    }
    
    private void searchWithProvider(String query, IMusicProvider provider) {
		List<IMusicProvider> lst = new ArrayList<IMusicProvider>();
        lst.add(provider);

        Search obj = new Search();
        // Form-encodes the query, so "a b" is sent as "a+b".
        obj.SetQuery(URLEncoder.encode(query));
        obj.SetProviders(lst);
        obj.SetActivity(m_searchActivity);
        obj.SetDownloadAPI(m_searchActivity.downloadAPI);
        obj.SetNavigationItem(m_item);

        new AsyncSearch(obj).execute(obj);
    }
}
