/*
 * Click handler that looks up the SetAsDialog's track in TrackController's static state by its SD
 * card path and, when a content URI is known, starts ChooseContactActivity for a result with an
 * edit intent on that URI.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import mango.tunes.app.Track;
import mango.tunes.controllers.TrackController;
import mango.tunes.view.dialog.SetAsDialog;

public class ChooseContactClickListener implements View.OnClickListener {
	final SetAsDialog dialog;
	
	private ChooseContactClickListener(SetAsDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public ChooseContactClickListener(SetAsDialog dialog, ChooseContactClickListener unused) {
		this(dialog);
	}

	@Override
	public void onClick(View v) {
		try {
			// The content URI comes from the track found by path in static state, not from the
			// dialog's own track; a null track or null URI makes the click do nothing.
			Track currentTrack = TrackController.GetTrackFromStaticStateByTrackLocation(SetAsDialog.getTrack(dialog).GetSDCardLocation());
			if(currentTrack != null && currentTrack.GetContentURI() != null) {
				Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(currentTrack.GetContentURI()));
				intent.putExtra("trackLocation", currentTrack.GetSDCardLocation());
				intent.setClassName("mango.tunes.app", "mango.tunes.activities.ChooseContactActivity");
				// Request code 2 identifies this request when the result returns to the dialog's
				// activity.
				SetAsDialog.getActivity(dialog).startActivityForResult(intent, 2);
			}
		}catch(Exception i) {
			i.getStackTrace();
		}
	}
}
