/*
 * Closes the assign-cover dialog on a click, so no cover thread is started and the track is left
 * as it was.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.AssignAlbumCoverChallengeDialog;

public class AssignAlbumCoverCancelListener implements View.OnClickListener {

	final AssignAlbumCoverChallengeDialog dialog;

	private AssignAlbumCoverCancelListener(final AssignAlbumCoverChallengeDialog contextIn) {
		dialog = contextIn;
	}

	/**
	 * Only the dialog is stored; the second argument is never read, so a null can be passed.
	 */
	public AssignAlbumCoverCancelListener(final AssignAlbumCoverChallengeDialog contextIn,
			final AssignAlbumCoverCancelListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}

}
