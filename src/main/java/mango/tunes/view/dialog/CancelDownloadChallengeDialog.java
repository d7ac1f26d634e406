package mango.tunes.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import mango.tunes.activities.DownloadActivity;
import mango.tunes.download.Download;

import unnamed.CancelDownloadConfirmListener;
import unnamed.CancelDownloadCancelListener;

/**
 * Confirms cancelling one download. It keeps the TrackDownloadedDialog so listeners can reach it
 * through getTrackDownloadedDialog.
 */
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
	
	/**
	 * trackDownloadedDialog is only stored here. The download and its track must be non-null by
	 * onCreate, where the track title is read.
	 */
	public CancelDownloadChallengeDialog(DownloadActivity activity, TrackDownloadedDialog trackDownloadedDialog, Download download) {
		super(activity, 2131558499);
        this.getWindow().getAttributes().windowAnimations = 2131558502;
        this.activity = activity;
        this.trackDownloadedDialog = trackDownloadedDialog;
        this.download = download;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The message is a resource string, one space, then the track title.
		setContentView(2130903063);

		((TextView)findViewById(2131230989)).setText(activity.getResources().getString(2131624060));
		((TextView)findViewById(2131230988)).setText(activity.getResources().getString(2131624066) + " " + download.GetTrack().GetTitle());
		((Button)findViewById(2131230755)).setOnClickListener(new CancelDownloadConfirmListener(this, null));
		((Button)findViewById(2131230756)).setOnClickListener(new CancelDownloadCancelListener(this, null));
	}
}
