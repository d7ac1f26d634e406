/*
 * On bind, stores the DownloadApi proxy on Home, then reads the container through that stored api
 * and stores it too. A RemoteException from GetContainer leaves the api set and the container
 * unset. Disconnection does nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import mango.tunes.activities.Home;
import mango.tunes.download.DownloadApi;

public class HomeServiceConnection implements ServiceConnection {
	
	final Home home;
	
	public HomeServiceConnection(Home h)
	{
		home = h;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		try {
			
			Home.setDownloadApi(home, DownloadApi.Stub.asInterface(service));
			Home.setDownloadContainer(home, Home.getDownloadApi(home).GetContainer());	
			
		} catch (RemoteException e) {}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {}

}
