/*
 * Click handler that sets the system default notification sound to the SetAsDialog's track and
 * shows a short confirmation toast. The track is looked up again in TrackController's static state
 * by SD card path, and nothing happens when it is absent or has no content URI.
 */
package unnamed;

import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.app.Track;
import mango.tunes.controllers.TrackController;
import mango.tunes.view.dialog.SetAsDialog;

public class SetAsNotificationClickListener implements View.OnClickListener {
	final SetAsDialog dialog;
	
	private SetAsNotificationClickListener(SetAsDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public SetAsNotificationClickListener(SetAsDialog dialog, SetAsNotificationClickListener unused) {
		this(dialog);
	}

	@Override
	public void onClick(View v) {
		Track currentTrack = TrackController.GetTrackFromStaticStateByTrackLocation(SetAsDialog.getTrack(dialog).GetSDCardLocation());
		// A null track or null content URI ends the click with no change and no toast.
		if(currentTrack != null && currentTrack.GetContentURI() != null) {
			RingtoneManager.setActualDefaultRingtoneUri(SetAsDialog.getActivity(dialog), RingtoneManager.TYPE_NOTIFICATION,  Uri.parse(currentTrack.GetContentURI()));
			// The title shown comes from the dialog's track, not from the one found in static
			// state; the dialog is not dismissed.
			Toast
				.makeText(
					SetAsDialog.getActivity(dialog),
					String.format(SetAsDialog.getActivity(dialog).getResources().getString(R.string.set_as_dialog_notification_set), SetAsDialog.getTrack(dialog).GetTitle()), 
					Toast.LENGTH_SHORT
				)
				.show();
		}
	}
	
}
