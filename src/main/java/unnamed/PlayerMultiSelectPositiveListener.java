/*
 * Click handler that dismisses a PlayerMultiSelectDialog and then calls runUpdateThread with true,
 * the counterpart of the negative listener's false.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.PlayerMultiSelectDialog;

public class PlayerMultiSelectPositiveListener implements View.OnClickListener {
	final PlayerMultiSelectDialog dialog;

	private PlayerMultiSelectPositiveListener(PlayerMultiSelectDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public PlayerMultiSelectPositiveListener(PlayerMultiSelectDialog dialog, PlayerMultiSelectPositiveListener unused) {
		this(dialog);
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Called after dismiss, in the same order as the negative listener.
		PlayerMultiSelectDialog.runUpdateThread(dialog, true);
	}
}
