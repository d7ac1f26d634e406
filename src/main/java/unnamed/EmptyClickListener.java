package unnamed;

import android.view.View;

/**
 * Click listener for the expanded ad view that does nothing
 */
class EmptyClickListener implements View.OnClickListener {
	final ExpandedAdView owner;
	
	EmptyClickListener(ExpandedAdView owner) { this.owner = owner; }
	
	/**
	 * Clicks are accepted and ignored.
	 */
	public void onClick(View view) {}
}
