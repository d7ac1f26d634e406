/*
 * Binds the search activity to the download service: when the connection arrives, the raw IBinder
 * is wrapped through the Stub's asInterface into a DownloadApi and stored on the activity for
 * later calls.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import mango.tunes.activities.SearchActivity;
import mango.tunes.download.DownloadApi;

public class SearchServiceConnection implements ServiceConnection {

	final SearchActivity activity;

	public SearchServiceConnection(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.downloadAPI = DownloadApi.Stub.asInterface(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

}
