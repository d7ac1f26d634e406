/*
 * Handles the "yes" answer to the ads question: stores true under allow_ads_value, commits it,
 * asks the hosting activity to place ads, then finishes that activity and closes the dialog.
 */
package unnamed;

import android.view.View;

import mango.tunes.activities.Home;
import mango.tunes.view.dialog.AllowAdsChallengeDialog;

public class AllowAdsYesListener implements View.OnClickListener {

	final AllowAdsChallengeDialog dialog;

	private AllowAdsYesListener(final AllowAdsChallengeDialog contextIn) {
		dialog = contextIn;
	}

	public AllowAdsYesListener(final AllowAdsChallengeDialog contextIn,
			final AllowAdsYesListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		dialog.editor.putBoolean("allow_ads_value", true);
		dialog.editor.commit();
		((Home) AllowAdsChallengeDialog.getActivity(dialog)).PlaceAds();
		AllowAdsChallengeDialog.getActivity(dialog).finish();
		dialog.dismiss();
	}
}
