/*
 * Implements a ringtone tab that pages through results from a Zedge provider, sending the page
 * number as the query. Gaining focus hides the query controls and checks for a network type
 * allowed in the preferences. It then rebinds the list and requests page 1, but only while no
 * batch has arrived yet. Each SetSearchItems call appends a batch and advances the page counter,
 * while SetAdapter keeps a single RingtoneAdapter and only notifies it afterwards. Every SetView
 * installs a RingtoneScrollListener, and getPage exposes the counter.
 */
package mango.tunes.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mango.tunes.R;
import mango.tunes.adapters.RingtoneAdapter;
import mango.tunes.app.AsyncSearch;
import mango.tunes.app.MangoApplication;
import mango.tunes.app.Search;
import mango.tunes.app.SearchItem;
import mango.tunes.web.IMusicProvider;
import mango.tunes.web.providers.ZedgeMusicProvider;

import unnamed.RingtoneItemClickListener;
import unnamed.RingtoneScrollListener;

public class RingtoneItem extends NavigationSearchItem {
    private List<SearchItem> searchItems;
    private RingtoneAdapter adapter;
    
    /**
     * SetFocus sets this to true. SetView binds the adapter only while it is true and the adapter
     * has rows, then clears it, so the list is rebound once per focus.
     */
    private boolean reloadPending = true;

    /**
     * Starts at 1 and rises by one for each batch received; a value of 1 means nothing has been
     * loaded yet.
     */
    private int page = 1;
    
    public RingtoneItem(Context context) {
        this(context, null);
    }

    public RingtoneItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            m_image = new ImageView(context);
            m_image.setImageResource(R.drawable.search_ringtones_normal);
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

    public List<SearchItem> GetSearchItems() {
        return searchItems;
    }

    public void SetSearchItems(List<SearchItem> items) {
        // For example, the first batch stores the given list and moves page to 2; the second batch
        // is appended and page becomes 3.
        page++;
        if(searchItems == null)
        	searchItems = items;
        else
        	searchItems.addAll(items);
    }

    public int GetMenuID() {
        return 0;
    }

    public void SetAdapter() {
        try {
        	// The adapter is created once from the list held at that moment; later calls only
        	// notify it, since later batches are added to that same list with addAll.
        	if(adapter == null)
        		adapter = new RingtoneAdapter(m_searchActivity, searchItems);
        	else
        		adapter.notifyDataSetChanged();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void SetView() {
    	// When the adapter is null or empty, binding is skipped and reloadPending stays true, so a
    	// later SetView can bind the adapter once rows exist.
    	if(reloadPending && adapter != null && adapter.getCount() > 0) {
    		reloadPending = false;
    		m_searchActivity.m_listView.setItemsCanFocus(false);
        	m_searchActivity.m_listView.setAdapter(adapter);
        	m_searchActivity.m_listView.setOnItemClickListener(new RingtoneItemClickListener(this));
    	}
        // Runs on every call, replacing whatever scroll listener another tab set on the shared
        // list view.
        m_searchActivity.m_listView.setOnScrollListener(new RingtoneScrollListener(this));
    }

    public int ItemID() {
        return R.id.ringtone_item;
    }

    public void SetFocus() {
    	MangoApplication application = ((MangoApplication) m_searchActivity.getApplication());
		// Searching is allowed only over a network type enabled in the preferences
		boolean bConnectedToWifi = m_searchActivity.app_preferences.getBoolean(
						getResources().getString(R.string.wifi_connectivity_key), true)
				&& application.isConnectedToWIFI(m_searchActivity);

		// Mobile is considered only when the Wi-Fi check failed. For example, with the Wi-Fi
		// preference off and mobile allowed and connected, isConnected is true.
		boolean bConnectedToMobile = !bConnectedToWifi
				&& m_searchActivity.app_preferences.getBoolean(
						getResources().getString(R.string.mobile_connectivity_key), true)
				&& application.isConnectedToMobile(m_searchActivity);
		boolean isConnected = bConnectedToWifi || bConnectedToMobile;
    	
        m_searchActivity.m_query.setVisibility(View.GONE);
        m_searchActivity.m_search.setVisibility(View.GONE);
        m_searchActivity.m_reset.setVisibility(View.GONE);
        m_searchActivity.m_searchView.SetCurrentItem(this);
        m_image.setImageResource(R.drawable.search_ringtones_pressed);
        
        // Forces the next SetView to rebind this tab's adapter, because another tab may have bound
        // its own adapter to the shared list in the meantime.
        reloadPending = true;
        
        SetView();
        
        // When not connected, the list is still rebound above, but no request is made.
        if(!isConnected)
        {
        	Toast.makeText(m_searchActivity, m_searchActivity.getResources().getString(R.string.toast_not_connected), Toast.LENGTH_LONG).show();
        	return;
        }
        
        // Once any batch has arrived, refocusing the tab does not fetch again.
        if(page == 1) 
        {
            // Sends "1" as the query.
            Search(String.format("%d", page));
        }
    }

    public void SetUnFocus() {
        m_image.setImageResource(R.drawable.search_ringtones_normal);
    }

    /**
     * Uses the query as given, without URL-encoding; here it is a page number string.
     */
    public void Search(String query) {
    	List<IMusicProvider> lst = new ArrayList<IMusicProvider>();
    	lst.add(new ZedgeMusicProvider());

        Search obj = new Search();
        obj.SetQuery(query);
        obj.SetProviders(lst);
        obj.SetActivity(m_searchActivity);
        obj.SetDownloadAPI(m_searchActivity.downloadAPI);
        obj.SetNavigationItem(m_item);

        new AsyncSearch(obj).execute(obj);
    }
    
    public static int getPage(RingtoneItem ringtoneItem) {
    	return ringtoneItem.page;
    }
}
