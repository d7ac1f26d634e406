/*
 * Binder proxy that forwards progress updates to a remote download listener. UpdateProgress writes
 * the interface token and a presence flag (1 then the download's fields, or 0 for null), sends
 * transaction code 1 through the stored IBinder, rethrows any remote exception and recycles both
 * Parcels in finally.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import mango.tunes.download.Download;
import mango.tunes.download.DownloadListener;

public class DownloadListenerProxy implements DownloadListener {
	private IBinder binder;

	public DownloadListenerProxy(IBinder binder) {
		this.binder = binder;
	}

	public IBinder asBinder() {
		return binder;
	}

	public void UpdateProgress(Download _download) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("mango.tunes.download.DownloadListener");
			if (_download != null) {
				_data.writeInt(1);
				_download.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			binder.transact(1, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
