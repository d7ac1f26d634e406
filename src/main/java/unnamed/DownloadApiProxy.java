/*
 * Client-side Binder proxy for the download service. Each call writes the interface token and its
 * arguments into a fresh Parcel, sends it through the stored IBinder with a fixed transaction code
 * from 1 to 5, then rethrows any exception the remote side wrote into the reply. Both Parcels are
 * recycled in finally, so they are released even when transact or readException throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import mango.tunes.download.Download;
import mango.tunes.download.DownloadApi;
import mango.tunes.download.DownloadContainer;
import mango.tunes.download.DownloadListener;

public class DownloadApiProxy implements DownloadApi {
	private IBinder binder;

	public DownloadApiProxy(IBinder binder) {
		this.binder = binder;
	}

	public IBinder asBinder() {
		return binder;
	}

	/**
	 * The reply carries an int flag, then the container's fields only when that flag is non-zero;
	 * a zero flag returns null.
	 */
	public DownloadContainer GetContainer() throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("mango.tunes.download.DownloadApi");
			// Flags 0 makes this a blocking two-way call, so the reply is filled before
			// readException reads it.
			binder.transact(1, _data, _reply, 0);
			_reply.readException();
			return _reply.readInt() != 0 ? DownloadContainer.CREATOR
					.createFromParcel(_reply) : null;
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	public void StartDownload(Download _download) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("mango.tunes.download.DownloadApi");
			// A Parcelable argument is sent as a presence flag, either 1 followed by its fields or
			// 0 alone, so the receiving side can rebuild it or pass null.
			if (_download != null) {
				_data.writeInt(1);
				_download.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			binder.transact(2, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	public void AddListener(DownloadListener _listener) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("mango.tunes.download.DownloadApi");
			// The listener crosses processes as its binder so the service can call back into it; a
			// null listener is sent as a null binder.
			_data.writeStrongBinder((_listener != null) ? _listener.asBinder()
					: null);
			binder.transact(3, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	public void RemoveListener(DownloadListener _listener)
			throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("mango.tunes.download.DownloadApi");
			_data.writeStrongBinder((_listener != null) ? _listener.asBinder()
					: null);
			binder.transact(4, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}

	public void RemoveDownload(Download _download) throws RemoteException {
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("mango.tunes.download.DownloadApi");
			if (_download != null) {
				_data.writeInt(1);
				_download.writeToParcel(_data, 0);
			} else {
				_data.writeInt(0);
			}
			binder.transact(5, _data, _reply, 0);
			_reply.readException();
		} finally {
			_reply.recycle();
			_data.recycle();
		}
	}
}
