package unnamed;

import android.view.View;

import mango.tunes.view.dialog.SetAsDialog;

/**
 * Closes the set-as dialog without changing any default sound.
 */
public class SetAsDismissClickListener implements View.OnClickListener {
	final SetAsDialog dialog;
	
	private SetAsDismissClickListener(SetAsDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public SetAsDismissClickListener(SetAsDialog dialog, SetAsDismissClickListener unused) {
		this(dialog);
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
