/*
 * On confirm, starts the delete work on a background thread and returns at once; this listener
 * does not dismiss the dialog itself.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.DeleteChallengeDialog;

public class DeleteChallengeConfirmListener implements View.OnClickListener {

	final DeleteChallengeDialog dialog;

	private DeleteChallengeConfirmListener(final DeleteChallengeDialog contextIn) {
		dialog = contextIn;
	}

	public DeleteChallengeConfirmListener(final DeleteChallengeDialog contextIn,
			final DeleteChallengeConfirmListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {

		new DeleteChallengeThread(this).start();

	}

}
