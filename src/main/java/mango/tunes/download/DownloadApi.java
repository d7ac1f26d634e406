package mango.tunes.download;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface. Its method order matches transaction codes 1 to 5 in DownloadApi$Stub.
 */
public interface DownloadApi extends IInterface {

    DownloadContainer GetContainer() throws RemoteException;

    void StartDownload(Download download) throws RemoteException;

    void AddListener(DownloadListener listener) throws RemoteException;

    void RemoveListener(DownloadListener listener) throws RemoteException;

    void RemoveDownload(Download download) throws RemoteException;
}
