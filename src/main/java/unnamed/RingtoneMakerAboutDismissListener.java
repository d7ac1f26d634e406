/*
 * Click handler whose only action is to dismiss the RingtoneMakerAboutDialog it was built with; it
 * holds nothing else and has no other side effects.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.RingtoneMakerAboutDialog;

public class RingtoneMakerAboutDismissListener implements View.OnClickListener {
	
	final RingtoneMakerAboutDialog dialog;
	private RingtoneMakerAboutDismissListener(RingtoneMakerAboutDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public RingtoneMakerAboutDismissListener(RingtoneMakerAboutDialog dialog, RingtoneMakerAboutDismissListener unused) {
		this(dialog);
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();	
	}
	
}
