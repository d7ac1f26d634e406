package mango.tunes.download;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Called from the download thread on progress, completion and error. The Download arrives by
 * value.
 */
public interface DownloadListener extends IInterface {

    // Remote calls
    public void UpdateProgress(Download download) throws RemoteException;
}
