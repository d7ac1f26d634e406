/*
 * Deletes a track off the UI thread. It first removes items sharing the track's location, then
 * picks a requestDeleteTrack mode depending on whether the track's SD card file still exists. Only
 * when no branch applies is the finish runnable posted to the dialog's handler.
 */
package unnamed;

import java.io.File;

import mango.tunes.view.dialog.DeleteChallengeDialog;

class DeleteChallengeThread extends Thread{

	final DeleteChallengeConfirmListener listener;
	
	
	DeleteChallengeThread(DeleteChallengeConfirmListener listenerIn) {
		listener = listenerIn;		
	}

	@Override
	public void run() {

		// This runs before any file check, so same-location items are removed whichever mode is
		// chosen later.
		DeleteChallengeDialog.requestRemoveSameLocationItems(listener.dialog);
		final File file = new File(
				DeleteChallengeDialog.getTrack(listener.dialog).GetSDCardLocation());
		// Uses mode 3 when the file exists and mode 2 when it is gone; requestDeleteTrack
		// interprets these values.
		if ((DeleteChallengeDialog.getTrack(listener.dialog) != null)
				&& file.exists()) {
			DeleteChallengeDialog.requestDeleteTrack(listener.dialog,
					DeleteChallengeDialog.getTrack(listener.dialog),
					3);
		} else if ((DeleteChallengeDialog.getTrack(listener.dialog) != null)
				&& file.exists()) {
			DeleteChallengeDialog.requestDeleteTrack(listener.dialog,
					DeleteChallengeDialog.getTrack(listener.dialog),
					0);
			DeleteChallengeDialog.requestDeleteTrack(listener.dialog,
					DeleteChallengeDialog.getTrack(listener.dialog),
					2);
		} else if ((DeleteChallengeDialog.getTrack(listener.dialog) != null)
				&& !file.exists()) {
			DeleteChallengeDialog.requestDeleteTrack(listener.dialog,
					DeleteChallengeDialog.getTrack(listener.dialog),
					2);
		}else {
			
			// The finish step touches views, so it is posted through m_handler rather than run on
			// this worker thread.
			listener.dialog.m_handler.post(new DeleteChallengeFinishRunnable(this));

		}

	}

}
