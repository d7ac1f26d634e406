/*
 * Handles the "no" answer to the ads question: stores false under allow_ads_value, commits it,
 * then finishes the hosting activity and closes the dialog.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.AllowAdsChallengeDialog;

public class AllowAdsNoListener implements View.OnClickListener {

	final AllowAdsChallengeDialog dialog;

	private AllowAdsNoListener(final AllowAdsChallengeDialog contextIn) {
		dialog = contextIn;
	}

	public AllowAdsNoListener(final AllowAdsChallengeDialog contextIn,
			final AllowAdsNoListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		dialog.editor.putBoolean("allow_ads_value", false);
		dialog.editor.commit();
		// The hosting activity is reached through the dialog's static getActivity accessor and is
		// finished before the dialog is dismissed.
		AllowAdsChallengeDialog.getActivity(dialog).finish();
		dialog.dismiss();
	}

}
