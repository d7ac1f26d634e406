/*
 * Click handler that dismisses a QueueDialog and starts RingtoneMakerActivity for a result,
 * passing the dialog's track as an edit intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import mango.tunes.view.dialog.QueueDialog;

public class OpenRingtoneMakerClickListener implements View.OnClickListener {
	final QueueDialog dialog;

	private OpenRingtoneMakerClickListener(QueueDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public OpenRingtoneMakerClickListener(QueueDialog dialog, OpenRingtoneMakerClickListener unused) {
		this(dialog);
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The URI is parsed from the track's SD card path, not from a content URI, so the target
		// activity receives a file path as its data.
		Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(dialog.m_track.GetSDCardLocation()));
		intent.setClassName("mango.tunes.app", "mango.tunes.activities.RingtoneMakerActivity");
		// Request code 1 identifies this request when the result returns to m_activity.
		dialog.m_activity.startActivityForResult(intent, 1);
	}
	
}
