/*
 * Click handler that opens the app's market details page only while the "rate" preference is 0. It
 * sets the preference to 1 before opening the page and dismisses the dialog on every click.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import mango.tunes.view.dialog.RateAppChallengeDialog;

public class RateAppMarketClickListener implements View.OnClickListener {
	final RateAppChallengeDialog dialog;
	
	private RateAppMarketClickListener(RateAppChallengeDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public RateAppMarketClickListener(RateAppChallengeDialog dialog, RateAppMarketClickListener unused) {
		this(dialog);
	}

	@Override
	public void onClick(View v) {
		if (dialog.app_preferences.getInt("rate", 0) == 0) {
			// The flag is committed before the intent starts, so every later click only dismisses
			// the dialog.
			dialog.editor.putInt("rate", 1);
			dialog.editor.commit();
			Intent intent = new Intent(Intent.ACTION_VIEW); 
			intent.setData(Uri.parse("market://details?id=mango.tunes.app"));
			RateAppChallengeDialog.getActivity(dialog).startActivity(intent);
		}
		dialog.dismiss();
	}
}
