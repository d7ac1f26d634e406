/*
 * Wires DownloadActivity to the download service. On bind it wraps the binder as DownloadApi and
 * registers the activity's listener. It then replays each existing download through
 * postDownloadUpdate and builds the list adapter over the container's downloads. Disconnection
 * does nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

import mango.tunes.activities.DownloadActivity;
import mango.tunes.adapters.DownloadAdapter;
import mango.tunes.download.Download;
import mango.tunes.download.DownloadApi;
import mango.tunes.download.DownloadContainer;

public class DownloadServiceConnection implements ServiceConnection {
	
	final DownloadActivity activity;
	
	public DownloadServiceConnection(DownloadActivity a)
	{
		activity = a;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		try {
			
			activity.m_downloadAPI = DownloadApi.Stub.asInterface(service);
			
			activity.m_downloadAPI.AddListener(DownloadActivity.getDownloadListener(activity));
			
			DownloadContainer container = activity.m_downloadAPI.GetContainer();
			
			// A failure while reading the container is printed and leaves the adapter unset. A
			// RemoteException from the calls above ends the method quietly.
			try 
			{
				List<Download> downloadsList = container.GetDownloads();
				
				for(int i = 0; i < downloadsList.size(); i++)
				{
	                Download download = downloadsList.get(i);
	                DownloadActivity.postDownloadUpdate(activity, download);
				}
				
				// GetDownloads is called again here, so the adapter receives the list as the
				// container returns it now.
				activity.m_adapter = new DownloadAdapter(container.GetDownloads(), DownloadActivity.getActivity(activity));
				activity.setListAdapter(activity.m_adapter);
			}
			catch(Throwable t) { t.printStackTrace(); }
			
		} catch (RemoteException e) {
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		
	}

}
