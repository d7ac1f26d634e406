/*
 * Click handler whose only action is to dismiss the PlayerStandardDialog it was built with; unlike
 * the other standard-dialog listeners, it starts no follow-up work.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.PlayerStandardDialog;

public class PlayerStandardDismissListener implements View.OnClickListener {
	
	final PlayerStandardDialog dialog;
	
	private PlayerStandardDismissListener(PlayerStandardDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public PlayerStandardDismissListener(PlayerStandardDialog dialog, PlayerStandardDismissListener unused) {
		this(dialog);
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
