/*
 * Gives a track's album a cover off the UI thread. When the track has an album and the dialog
 * holds a cover, AlbumController.AssignCover runs directly and a toast is posted if it succeeds;
 * otherwise an automatic download is posted to the dialog's handler with the same toast as its
 * callback.
 */
package unnamed;

import mango.tunes.controllers.AlbumController;
import mango.tunes.view.dialog.AssignAlbumCoverChallengeDialog;

class AssignAlbumCoverThread extends Thread{

	final AssignAlbumCoverClickListener listener;

	AssignAlbumCoverThread(AssignAlbumCoverClickListener listenerIn) {
		listener = listenerIn;		
	}

	@Override
	public void run() {

		// Callback association
		final AssignCoverToastRunnable toastRunnable = new AssignCoverToastRunnable(this);
		final AutomaticCoverDownloadRunnable downloadRunnable = new AutomaticCoverDownloadRunnable(this, toastRunnable);		

		// The track gets the dialog's activity before either branch runs.
		AssignAlbumCoverChallengeDialog.getTrack(listener.dialog).SetActivity(
				AssignAlbumCoverChallengeDialog.getActivity(listener.dialog));
		if ((AssignAlbumCoverChallengeDialog.getTrack(listener.dialog).GetAlbum() != null)
				&& (AssignAlbumCoverChallengeDialog.getCover(listener.dialog) != null)) {
			if (AlbumController.AssignCover(
					AssignAlbumCoverChallengeDialog.getTrack(listener.dialog),
					AssignAlbumCoverChallengeDialog.getCover(listener.dialog))) {	
				
				// UI work is posted through the dialog's handler because this runs on a worker
				// thread; the toast is posted only when AssignCover returns true.
				AssignAlbumCoverChallengeDialog.getHandler(listener.dialog).post(toastRunnable);
			}
		} else {
			/* No album or no cover: try to get the album cover
			 * automatically
			 */
			AssignAlbumCoverChallengeDialog.getHandler(listener.dialog).post(downloadRunnable);
		}
	}	

}
