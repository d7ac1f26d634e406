/*
 * Starts the automatic album cover download from the handler's thread, passing the dialog's track,
 * cover and handler together with a callback, which the cover thread sets to its toast runnable.
 */
package unnamed;

import mango.tunes.controllers.AlbumController;
import mango.tunes.view.dialog.AssignAlbumCoverChallengeDialog;

class AutomaticCoverDownloadRunnable implements Runnable{

	final AssignAlbumCoverThread thread;	
	private final Runnable callback;

	AutomaticCoverDownloadRunnable(AssignAlbumCoverThread threadIn, Runnable callbackIn){
		thread = threadIn;
		callback = callbackIn;
	}

	@Override
	public void run(){
		// When the dialog no longer has an activity, the download is skipped and the callback
		// never runs.
		if (AssignAlbumCoverChallengeDialog.getActivity(thread.listener.dialog) != null) {
			AlbumController.AutomaticAlbumCoverDownloader(
					AssignAlbumCoverChallengeDialog.getTrack(thread.listener.dialog),
					AssignAlbumCoverChallengeDialog.getCover(thread.listener.dialog),
					AssignAlbumCoverChallengeDialog.getHandler(thread.listener.dialog),
					callback);
		}

	}

}
