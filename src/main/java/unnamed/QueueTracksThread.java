/*
 * Background thread that clears the player queue, then calls AddTrackToQueue and, only if it
 * returns true, notifies a queue update with true.
 */
package unnamed;

import mango.tunes.view.dialog.PlayerStandardDialog;

 class QueueTracksThread extends Thread {
	
	final QueueTracksClickListener owner;

	QueueTracksThread(QueueTracksClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Clearing first makes the added tracks replace the queue rather than extend it.
		PlayerStandardDialog.clearPlayerQueue(owner.dialog);
		if (owner.dialog.AddTrackToQueue())
			PlayerStandardDialog.notifyQueueUpdate(owner.dialog, true);
	}
}
