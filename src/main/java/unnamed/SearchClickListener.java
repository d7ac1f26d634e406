/*
 * Handles the search button. It reads the query text, then either opens the tag dialog or runs the
 * selected search item's Search. Either action happens only when connectivity is enabled in the
 * preferences and the device is on a network type the preferences allow.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.activities.SearchActivity;
import mango.tunes.app.MangoApplication;
import mango.tunes.view.dialog.TagDialog;

public class SearchClickListener implements View.OnClickListener {

	final SearchActivity activity;
	private final MangoApplication application;

	public SearchClickListener(SearchActivity activity, MangoApplication application) {
		this.activity = activity;
		this.application = application;
	}

	@Override
	public void onClick(View v) {
		
		String query = activity.m_query.getText().toString();
		// An empty query on the Libre.fm tab opens the tag dialog instead of running a
		// search.
		if(query.equals("") && activity.m_searchView.GetCurrentItem().ItemID() == R.id.lastfm_item)
		{
			// Preference lookups default to true, so with nothing saved every network type is
			// allowed. When the connectivity switch is off, the click does nothing and shows no
			// toast.
			if(activity.app_preferences.getBoolean(activity.getResources().getString(R.string.connectivity_key), true))
			{
				// Wi-Fi is checked first, and mobile data only when Wi-Fi is disallowed or not
				// connected. With neither network available, the user gets the connection failure
				// toast.
				if(activity.app_preferences.getBoolean(activity.getResources().getString(R.string.wifi_connectivity_key), true) && application.isConnectedToWIFI(activity.m_Activity))
				{
					TagDialog _tag_dialog = new TagDialog(activity.m_Activity);
					_tag_dialog.show();
				}
				else if(activity.app_preferences.getBoolean(activity.getResources().getString(R.string.mobile_connectivity_key), true) && application.isConnectedToMobile(activity.m_Activity))
				{
					TagDialog _tag_dialog = new TagDialog(activity.m_Activity);
					_tag_dialog.show();
				}
				else
					Toast.makeText(activity.m_Activity, activity.m_Activity.getResources().getString(R.string.internet_connection_fail), Toast.LENGTH_LONG).show();
			}
		}
		else
		{
			// Any non-empty query, and an empty one on any other tab, goes to the selected search
			// item under the same network rules.
			if(activity.app_preferences.getBoolean(activity.getResources().getString(R.string.connectivity_key), true))
			{
				if(activity.app_preferences.getBoolean(activity.getResources().getString(R.string.wifi_connectivity_key), true) && application.isConnectedToWIFI(activity.m_Activity))
					activity.m_searchView.GetCurrentItem().Search(query);
				else if(activity.app_preferences.getBoolean(activity.getResources().getString(R.string.mobile_connectivity_key), true) && application.isConnectedToMobile(activity.m_Activity))
					activity.m_searchView.GetCurrentItem().Search(query);
				else
					Toast.makeText(activity.m_Activity, activity.m_Activity.getResources().getString(R.string.internet_connection_fail), Toast.LENGTH_LONG).show();
			}
		}

	}

}
