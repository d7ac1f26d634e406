/*
 * Click handler that writes 0 under the "exit" preference key, commits it, finishes the dialog's
 * activity and then dismisses the dialog.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.RateAppChallengeDialog;

public class RateAppExitClickListener implements View.OnClickListener {
	final RateAppChallengeDialog dialog;
	
	private RateAppExitClickListener(RateAppChallengeDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public RateAppExitClickListener(RateAppChallengeDialog dialog, RateAppExitClickListener unused) {
		this(dialog);
	}
	
	@Override
	public void onClick(View v) {
		dialog.editor.putInt("exit", 0);
		// commit writes synchronously, so the value is stored before the activity finishes.
		dialog.editor.commit();
		RateAppChallengeDialog.getActivity(dialog).finish();
		dialog.dismiss();
	}

}
