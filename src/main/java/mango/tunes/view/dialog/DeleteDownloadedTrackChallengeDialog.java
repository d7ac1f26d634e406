/*
 * Confirmation dialog for deleting a downloaded track, shown from a DownloadActivity. It keeps the
 * Download and a TrackDownloadedDialog for outside code through static getters, and each button
 * listener is built with a reference to this dialog. The activity is used only for resources in
 * onCreate.
 */
package mango.tunes.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import mango.tunes.R;
import mango.tunes.activities.DownloadActivity;
import mango.tunes.download.Download;

import unnamed.DeleteDownloadedTrackCancelListener;
import unnamed.DeleteDownloadedTrackConfirmListener;

public class DeleteDownloadedTrackChallengeDialog extends Dialog{

	private DownloadActivity activity;
	private Download download;
	/**
	 * Not read by this class; it is held so the getter can return it.
	 */
	private TrackDownloadedDialog trackDownloadedDialog;
	
	public static TrackDownloadedDialog getTrackDownloadedDialog(DeleteDownloadedTrackChallengeDialog dialog) {
		return dialog.trackDownloadedDialog;
	}
	
	public static Download getDownload(DeleteDownloadedTrackChallengeDialog dialog) {
		return dialog.download;
	}
	
	public DeleteDownloadedTrackChallengeDialog(DownloadActivity activity, TrackDownloadedDialog trackDownloadedDialog, Download download) {
		super(activity, R.style.mango_transparent_dialog);
        this.getWindow().getAttributes().windowAnimations = R.style.mango_dialog_animation;
        this.activity = activity;
        this.trackDownloadedDialog = trackDownloadedDialog;
        this.download = download;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The body joins the delete text and the track title with a space, so the Download must
		// have a non-null track.
		setContentView(R.layout.alert_dialog_abstract_twobutton);

		((TextView)findViewById(R.id.alert_dialog_title)).setText(activity.getResources().getString(R.string.alert_title_delete_download));
		((TextView)findViewById(R.id.alert_dialog_body)).setText(activity.getResources().getString(R.string.alert_text_delete_download) + " " + download.GetTrack().GetTitle());
		((Button)findViewById(R.id.positive)).setOnClickListener(new DeleteDownloadedTrackConfirmListener(this, null));
		((Button)findViewById(R.id.negative)).setOnClickListener(new DeleteDownloadedTrackCancelListener(this, null));
	}
}
