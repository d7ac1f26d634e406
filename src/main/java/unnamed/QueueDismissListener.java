/*
 * Click handler whose only action is to dismiss the QueueDialog it holds, with no change to the
 * queue, its track list or its adapter.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.QueueDialog;

public class QueueDismissListener implements View.OnClickListener {
	final QueueDialog dialog;

	private QueueDismissListener(QueueDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public QueueDismissListener(QueueDialog dialog, QueueDismissListener unused) {
		this(dialog);
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
