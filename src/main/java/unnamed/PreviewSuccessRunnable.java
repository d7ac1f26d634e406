/*
 * Finishes a successful preview. If the dialog is marked busy, it offers the set-as dialog for the
 * track; it then removes the download and shows a long toast naming the track's title.
 */
package unnamed;

import android.widget.Toast;

import mango.tunes.app.R;
import mango.tunes.view.dialog.SetAsDialog;
import mango.tunes.view.dialog.TrackDownloadedDialog;

class PreviewSuccessRunnable implements Runnable {
  final TrackPreviewThread owner;

  PreviewSuccessRunnable(TrackPreviewThread owner) {
    this.owner = owner;
  }

  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run() {
    // The flag is set by PreviewStopListener. Without it the set-as dialog is skipped, and only
    // the removal and the toast happen.
    if(TrackDownloadedDialog.isBusy(owner.dialog)) {
      SetAsDialog conf = new SetAsDialog(TrackDownloadedDialog.getActivity(owner.dialog), TrackDownloadedDialog.getDownload(owner.dialog).GetTrack());
      conf.show();
    }

    owner.dialog.RemoveDownload();
    Toast.makeText(TrackDownloadedDialog.getActivity(owner.dialog), String.format(TrackDownloadedDialog.getActivity(owner.dialog).getResources().getString(R.string.download_saved), TrackDownloadedDialog.getDownload(owner.dialog).GetTrack().GetTitle()), Toast.LENGTH_LONG).show();
  }
}
