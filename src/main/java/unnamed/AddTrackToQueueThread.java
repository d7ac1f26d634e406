/*
 * Background thread that calls AddTrackToQueue on the listener's dialog and, only when that
 * returns true, notifies a queue update with false, keeping this work off the click thread.
 */
package unnamed;

import mango.tunes.view.dialog.PlayerStandardDialog;

class AddTrackToQueueThread extends Thread {
	final AddTrackToQueueClickListener owner;
	AddTrackToQueueThread(AddTrackToQueueClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if(owner.dialog.AddTrackToQueue())
			PlayerStandardDialog.notifyQueueUpdate(owner.dialog, false);
	}
}
