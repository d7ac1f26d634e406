/*
 * Click handler that only dismisses a PlayerMultiSelectDialog. Unlike the positive and negative
 * listeners, it never calls runUpdateThread, so closing this way starts no update.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.PlayerMultiSelectDialog;

public class PlayerMultiSelectDismissListener implements View.OnClickListener {
	
	final PlayerMultiSelectDialog dialog;

	private PlayerMultiSelectDismissListener(PlayerMultiSelectDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public PlayerMultiSelectDismissListener(PlayerMultiSelectDialog dialog, PlayerMultiSelectDismissListener unused) {
		this(dialog);
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
