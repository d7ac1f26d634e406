/*
 * Confirmation dialog for cancelling one Download, shown from a DownloadActivity. It keeps the
 * Download and a TrackDownloadedDialog for outside code through static getters, and each button
 * listener is built with a reference to this dialog. The activity has no getter and is used only
 * for resources.
 */
package mango.tunes.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import mango.tunes.R;
import mango.tunes.activities.DownloadActivity;
import mango.tunes.download.Download;

import unnamed.CancelDownloadConfirmListener;
import unnamed.CancelDownloadCancelListener;

public class CancelDownloadChallengeDialog extends Dialog{

	private DownloadActivity activity;
	private Download download;
	private TrackDownloadedDialog trackDownloadedDialog;
	
	public static Download getDownload(CancelDownloadChallengeDialog dialog) {
		return dialog.download;
	}
	
	public static TrackDownloadedDialog getTrackDownloadedDialog(CancelDownloadChallengeDialog dialog) {
		return dialog.trackDownloadedDialog;
	}
	
	public CancelDownloadChallengeDialog(DownloadActivity activity, TrackDownloadedDialog trackDownloadedDialog, Download download) {
		super(activity, R.style.mango_transparent_dialog);
        this.getWindow().getAttributes().windowAnimations = R.style.mango_dialog_animation;
        this.activity = activity;
        this.trackDownloadedDialog = trackDownloadedDialog;
        this.download = download;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The body is the cancel text, a space, then the track title, so download and its track
		// must be non-null. For example, a text "Cancel download of" and a title "Song" give
		// "Cancel download of Song".
		setContentView(R.layout.alert_dialog_abstract_twobutton);

		((TextView)findViewById(R.id.alert_dialog_title)).setText(activity.getResources().getString(R.string.alert_title_cancel_download));
		((TextView)findViewById(R.id.alert_dialog_body)).setText(activity.getResources().getString(R.string.alert_text_cancel_download) + " " + download.GetTrack().GetTitle());
		((Button)findViewById(R.id.positive)).setOnClickListener(new CancelDownloadConfirmListener(this, null));
		((Button)findViewById(R.id.negative)).setOnClickListener(new CancelDownloadCancelListener(this, null));
	}
}
