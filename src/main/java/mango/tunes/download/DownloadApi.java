/*
 * Defines the binder interface through which clients read the download container, start or remove
 * downloads and register progress listeners. Stub is the service-side half: asInterface returns
 * the local object when caller and service share a process and otherwise wraps the binder in
 * DownloadApiProxy, while onTransact decodes each incoming call and dispatches it to the matching
 * abstract method.
 */
package mango.tunes.download;

import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import unnamed.DownloadApiProxy;

/**
 * Binder interface. Its method order matches transaction codes 1 to 5 in DownloadApi.Stub.
 */
public interface DownloadApi extends IInterface {

    DownloadContainer GetContainer() throws RemoteException;

    void StartDownload(Download download) throws RemoteException;

    void AddListener(DownloadListener listener) throws RemoteException;

    void RemoveListener(DownloadListener listener) throws RemoteException;

    void RemoveDownload(Download download) throws RemoteException;

    public static abstract class Stub extends Binder implements DownloadApi {
       public Stub() {
          this.attachInterface(this, "mango.tunes.download.DownloadApi");
       }

       public static DownloadApi asInterface(IBinder binder) {
          DownloadApi api;
          // A null binder gives a null interface.
          if(binder == null) {
             api = null;
          } else {
             IInterface localInterface = binder.queryLocalInterface("mango.tunes.download.DownloadApi");
             if(localInterface != null && localInterface instanceof DownloadApi) {
                api = (DownloadApi)localInterface;
             } else {
                api = new DownloadApiProxy(binder);
             }
          }

          return api;
       }

       public IBinder asBinder() {
          return this;
       }

       /**
        * Each Parcelable argument or result is preceded by an int flag, 1 for present and 0 for
        * null, which the proxy side must write and read in this same order. Every numbered case
        * first checks the interface token, which throws when the caller's descriptor differs.
        */
       public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
          boolean handled = true;
          Download download;
          Download newDownload;
          DownloadContainer container;
          switch(code) {
          case 1:
             data.enforceInterface("mango.tunes.download.DownloadApi");
             container = this.GetContainer();
             reply.writeNoException();
             if(container != null) {
                reply.writeInt(1);
                // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE;
                // DownloadContainer.writeToParcel ignores its flags.
                container.writeToParcel(reply, 1);
             } else {
                reply.writeInt(0);
             }
             break;
          case 2:
             data.enforceInterface("mango.tunes.download.DownloadApi");
             if(data.readInt() != 0) {
                // Built through the Parcel constructor, so the service gets a new object with the
                // track fields and type but a null id.
                newDownload = Download.CREATOR.createFromParcel(data);
             } else {
                newDownload = null;
             }

             this.StartDownload(newDownload);
             reply.writeNoException();
             break;
          case 3:
             data.enforceInterface("mango.tunes.download.DownloadApi");
             // The listener arrives as a binder, and asInterface wraps a remote one in a proxy.
             this.AddListener(DownloadListener.Stub.asInterface(data.readStrongBinder()));
             reply.writeNoException();
             break;
          case 4:
             data.enforceInterface("mango.tunes.download.DownloadApi");
             this.RemoveListener(DownloadListener.Stub.asInterface(data.readStrongBinder()));
             reply.writeNoException();
             break;
          case 5:
             data.enforceInterface("mango.tunes.download.DownloadApi");
             if(data.readInt() != 0) {
                // Like the StartDownload argument, this is a new object built from the Parcel, not
                // the instance held in the container.
                download = Download.CREATOR.createFromParcel(data);
             } else {
                download = null;
             }

             this.RemoveDownload(download);
             reply.writeNoException();
             break;
          case INTERFACE_TRANSACTION:
             // Answers the framework's descriptor query with the same string given to
             // attachInterface.
             reply.writeString("mango.tunes.download.DownloadApi");
             break;
          default:
             handled = super.onTransact(code, data, reply, flags);
          }

          return handled;
       }
    }
}
