/*
 * Dismisses the delete dialog on a click, so nothing is removed and no thread is started.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.DeleteChallengeDialog;

public class DeleteChallengeCancelListener implements View.OnClickListener {

	final DeleteChallengeDialog dialog;

	private DeleteChallengeCancelListener(final DeleteChallengeDialog contextIn) {
		dialog = contextIn;
	}

	/**
	 * The second argument is never read, so null may be passed; only the dialog is stored.
	 */
	public DeleteChallengeCancelListener(final DeleteChallengeDialog contextIn,
			final DeleteChallengeCancelListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}

}
