/*
 * Click handler whose onClick does nothing, so a view given this listener reacts to taps with no
 * action; it keeps a QueueDialog reference.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.QueueDialog;

public class NoOpClickListener implements View.OnClickListener {
	final QueueDialog dialog;

	private NoOpClickListener(QueueDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public NoOpClickListener(QueueDialog dialog, NoOpClickListener unused) {
		this(dialog);
	}

	@Override
	public void onClick(View v) {}
	
}
