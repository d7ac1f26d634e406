/*
 * Click handler whose only action is to dismiss the SleeperDialog, so no sleep intent is sent to
 * the service.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.SleeperDialog;

public class SleeperDismissListener implements View.OnClickListener {
	
	final SleeperDialog dialog;
	
	private SleeperDismissListener(SleeperDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public SleeperDismissListener(SleeperDialog dialog, SleeperDismissListener unused) {
		this(dialog);
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
