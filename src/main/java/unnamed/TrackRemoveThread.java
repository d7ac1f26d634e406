/*
 * Removes the dialog's download through its API and cancels the notification once no downloads
 * remain. It then posts TrackRemovedRunnable through the dialog's handler, even after a
 * RemoteException.
 */
package unnamed;

import android.os.RemoteException;

import mango.tunes.download.DownloadUtils;
import mango.tunes.view.dialog.TrackDownloadedDialog;

public class TrackRemoveThread extends Thread {
  final TrackDownloadedDialog dialog;

  public TrackRemoveThread(TrackDownloadedDialog track) {
    dialog = track;
  }
  @Override
  public void run() {
    try {
      TrackDownloadedDialog.getApi(dialog).RemoveDownload(TrackDownloadedDialog.getDownload(dialog));
      // For example, removing the only download leaves a size of 0, so the notification is
      // cancelled.
      if(TrackDownloadedDialog.getApi(dialog).GetContainer().GetDownloads().size() == 0) {
        DownloadUtils.CancelNotification();
      }

    } catch (RemoteException e) {
      e.printStackTrace();
    }
    final Runnable rem = new TrackRemovedRunnable(this);
    TrackDownloadedDialog.getHandler(dialog).post(rem);
  }
}
