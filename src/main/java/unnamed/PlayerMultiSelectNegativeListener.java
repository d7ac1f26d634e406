/*
 * Click handler that dismisses a PlayerMultiSelectDialog and then calls its runUpdateThread with
 * false; the positive listener does the same with true.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.PlayerMultiSelectDialog;

public class PlayerMultiSelectNegativeListener implements View.OnClickListener {
	final PlayerMultiSelectDialog dialog;

	private PlayerMultiSelectNegativeListener(PlayerMultiSelectDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public PlayerMultiSelectNegativeListener(PlayerMultiSelectDialog dialog, PlayerMultiSelectNegativeListener unused) {
		this(dialog);
	}
	
	@Override
	public void onClick(View v) {
		// Dismissal comes first, so the dialog is closed before the update starts.
		dialog.dismiss();
		PlayerMultiSelectDialog.runUpdateThread(dialog, false);				
	}

}
