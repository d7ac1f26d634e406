/*
 * Click handler that closes a QueueDialog and opens a SetAsDialog for the same activity and track,
 * moving from the queue menu to the ringtone, alarm and notification choices.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.QueueDialog;
import mango.tunes.view.dialog.SetAsDialog;

public class SetAsOpenClickListener implements View.OnClickListener {
	final QueueDialog dialog;

	private SetAsOpenClickListener(QueueDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public SetAsOpenClickListener(QueueDialog dialog, SetAsOpenClickListener unused) {
		this(dialog);
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		SetAsDialog setAsDialog = new SetAsDialog(dialog.m_activity, dialog.m_track);
		setAsDialog.show();
	}
	
}
