/*
 * Implements a search tab that starts an asynchronous search against one Jamendo provider, but
 * only when the query differs from the previous one. Gaining focus shows the query controls,
 * restores the last query, sets this tab's hint and marks the tab as current in the search view.
 * It then lets the base class rebuild the SearchAdapter from the stored results and bind the
 * activity's list to it. SetSearchItems replaces the stored list outright on every call.
 */
package mango.tunes.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import mango.tunes.R;
import mango.tunes.adapters.SearchAdapter;
import mango.tunes.app.AsyncSearch;
import mango.tunes.app.Search;
import mango.tunes.app.SearchItem;
import mango.tunes.web.IMusicProvider;
import mango.tunes.web.providers.JamendoMusicProvider;

public class LibreFMItem extends NavigationSearchItem {
    private Context context;
    private String query = "";
    private List<SearchItem> searchItems;

    /**
     * Search recomputes this flag on every call, so the initial true value is never read.
     */
    private boolean queryChanged = true;

    /**
     * With null attrs the two-argument constructor skips building the icon and label and leaves
     * context unset, so context is assigned here instead.
     */
    public LibreFMItem(Context context) {
        this(context, null);
        this.context = context;
    }

    public LibreFMItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            this.context = context;
            m_image = new ImageView(context);
            m_image.setImageResource(R.drawable.search_libre_fm_normal);
            TextView txtView = new TextView(context);
            // m_name is the ItemName attribute with '@' removed, parsed as a numeric resource id;
            // a non-numeric value throws NumberFormatException.
            txtView.setText(getResources().getText(Integer.parseInt(m_name)));
            txtView.setGravity(Gravity.CENTER);
            addView(m_image);
            addView(txtView);
        }
    }

    public SearchNavigation GetNavigation() {
        return (SearchNavigation)getParent();
    }

    public List<SearchItem> GetSearchItems() {
        return searchItems;
    }

    public void SetSearchItems(List<SearchItem> items) {
        searchItems = items;
    }

    public int GetMenuID() {
        return 0;
    }

    public void SetAdapter() {
        try
        {
            // searchItems stays null until SetSearchItems has been called. If construction throws,
            // the error is printed and the previous adapter is kept.
            m_searchAdapter = new SearchAdapter(m_searchActivity, searchItems);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    public void SetView() {
        super.SetView();
    }

    public int ItemID() {
        return R.id.lastfm_item;
    }

    public void SetFocus() {
        m_searchActivity.m_query.setVisibility(View.VISIBLE);
        m_searchActivity.m_search.setVisibility(View.VISIBLE);
        m_searchActivity.m_reset.setVisibility(View.VISIBLE);
        m_searchActivity.m_query.setText(query);
        m_searchActivity.m_searchView.SetCurrentItem(this);
        m_searchActivity.m_query.setHint(m_searchActivity.getResources().getString(R.string.search_libre_fm_hint));
        m_image.setImageResource(R.drawable.search_libre_fm_pressed);

        // The base SetFocus runs SetAdapter and then SetView, so the adapter is rebuilt from the
        // current results each time this tab gains focus.
        super.SetFocus();
    }

    public void SetUnFocus() {
        m_image.setImageResource(R.drawable.search_libre_fm_normal);
    }

    public void Search(String query) {
        // For example, a previous query "jazz" followed by a new "jazz" gives false, and no new
        // request is sent.
        queryChanged = !this.query.equals(query);
        this.query = query;
        if (queryChanged) {
            List<IMusicProvider> lst = new ArrayList<>();
            Search obj = new Search();
            IMusicProvider provider = new JamendoMusicProvider(context);

            lst.add(provider);
            // Form-encodes the query, so "a b" is sent as "a+b".
            obj.SetQuery(URLEncoder.encode(query));
            obj.SetProviders(lst);
            obj.SetActivity(m_searchActivity);
            obj.SetDownloadAPI(m_searchActivity.downloadAPI);
            // m_item refers to this tab, so the search is tied to it as its navigation item.
            obj.SetNavigationItem(m_item);

            new AsyncSearch(obj).execute(obj);
        }
    }

    public void Popular() {

    }
}
