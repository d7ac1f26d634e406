/*
 * After a removal, stops the dialog and refreshes its adapter so the list redraws. It closes the
 * own dialog unless the dialog is marked busy, as PreviewStopListener does.
 */
package unnamed;

import mango.tunes.view.dialog.TrackDownloadedDialog;

class TrackRemovedRunnable implements Runnable {
  final TrackRemoveThread owner;

  TrackRemovedRunnable(TrackRemoveThread owner) {
    this.owner = owner;
  }

  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run() {
    owner.dialog.Stop();
    TrackDownloadedDialog.getAdapter(owner.dialog).notifyDataSetChanged();
    if(!TrackDownloadedDialog.isBusy(owner.dialog)) {
      TrackDownloadedDialog.getOwnDialog(owner.dialog).dismiss();
    }
  }
}
