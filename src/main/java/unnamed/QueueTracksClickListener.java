/*
 * Click handler that dismisses a PlayerStandardDialog and starts a QueueTracksThread, which reads
 * the dialog through this listener to replace the player queue.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.PlayerStandardDialog;

public class QueueTracksClickListener implements View.OnClickListener {
	/**
	 * Package-private so QueueTracksThread can read it.
	 */
	final PlayerStandardDialog dialog;
	
	private QueueTracksClickListener(PlayerStandardDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public QueueTracksClickListener(PlayerStandardDialog dialog, QueueTracksClickListener unused) {
		this(dialog);
	}
	
	@Override
	public void onClick(View v) {	
		dialog.dismiss();
		new QueueTracksThread(this).start();		
	}		
}
