/*
 * Starts the cover assignment on a new background thread and dismisses the dialog at once, without
 * waiting for that thread.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.AssignAlbumCoverChallengeDialog;

public class AssignAlbumCoverClickListener implements View.OnClickListener {

	final AssignAlbumCoverChallengeDialog dialog;

	private AssignAlbumCoverClickListener(final AssignAlbumCoverChallengeDialog contextIn) {
		dialog = contextIn;
	}

	public AssignAlbumCoverClickListener(final AssignAlbumCoverChallengeDialog contextIn,
			final AssignAlbumCoverClickListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		// The thread keeps this listener and reaches the dialog's track, cover and handler through
		// it, even after the dismiss below.
		new AssignAlbumCoverThread(this).start();
		dialog.dismiss();
	}
}
