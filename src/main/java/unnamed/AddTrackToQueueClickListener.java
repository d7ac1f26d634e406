/*
 * Click handler that dismisses a PlayerStandardDialog and then hands queueing to an
 * AddTrackToQueueThread, which reaches the dialog through this listener.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.PlayerStandardDialog;

public class AddTrackToQueueClickListener implements View.OnClickListener {
	/**
	 * Package-private so the worker thread can read it.
	 */
	final PlayerStandardDialog dialog;
	private AddTrackToQueueClickListener(PlayerStandardDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public AddTrackToQueueClickListener(PlayerStandardDialog dialog, AddTrackToQueueClickListener unused) {
		this(dialog);
	}
	
	@Override
	public void onClick(View v) {	
		dialog.dismiss();
		new AddTrackToQueueThread(this).start();
	}
	

}
