package unnamed;

import android.view.View;

import com.mobclix.android.sdk.MobclixCreative;

/**
 * Dismisses the dialog of the expanded ad view when clicked
 */
class ExpandedAdCloseClickListener implements View.OnClickListener {
	final ExpandedAdView owner;
	
	ExpandedAdCloseClickListener(ExpandedAdView owner) { this.owner = owner; }
	
	public void onClick(View view) {
		owner.dialog.dismiss();
		// Runs only after the dialog has been dismissed.
		MobclixCreative.a(false);
	}
}
