/*
 * Binder callback that receives a Download whenever its progress or state changes. Stub turns a
 * binder into either the local listener or a DownloadListenerProxy, and its onTransact unpacks
 * transaction code 1 into an UpdateProgress call.
 */
package mango.tunes.download;

import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import unnamed.DownloadListenerProxy;

public interface DownloadListener extends IInterface {

    // Remote calls
    public void UpdateProgress(Download download) throws RemoteException;

    public static abstract class Stub extends Binder implements DownloadListener {
       public Stub() {
          this.attachInterface(this, "mango.tunes.download.DownloadListener");
       }

       /**
        * A same-process object with a matching descriptor is returned directly, so its calls skip
        * parceling; a null binder gives null.
        */
       public static DownloadListener asInterface(IBinder binder) {
          DownloadListener listener;
          if(binder == null) {
             listener = null;
          } else {
             IInterface localInterface = binder.queryLocalInterface("mango.tunes.download.DownloadListener");
             if(localInterface != null && localInterface instanceof DownloadListener) {
                listener = (DownloadListener)localInterface;
             } else {
                listener = new DownloadListenerProxy(binder);
             }
          }

          return listener;
       }

       public IBinder asBinder() {
          return this;
       }

       public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
          boolean handled = true;
          switch(code) {
          case 1:
             data.enforceInterface("mango.tunes.download.DownloadListener");
             Download download;
             // A flag of 0 means the caller sent null; otherwise the Download is rebuilt from the
             // Parcel, without its id.
             if(data.readInt() != 0) {
                download = Download.CREATOR.createFromParcel(data);
             } else {
                download = null;
             }

             this.UpdateProgress(download);
             reply.writeNoException();
             break;
          case INTERFACE_TRANSACTION:
             reply.writeString("mango.tunes.download.DownloadListener");
             break;
          default:
             handled = super.onTransact(code, data, reply, flags);
          }

          return handled;
       }
    }
}
