package mango.tunes.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import mango.tunes.activities.DownloadActivity;
import mango.tunes.download.Download;

import unnamed.DeleteDownloadedTrackCancelListener;
import unnamed.DeleteDownloadedTrackConfirmListener;

/**
 * Confirms deleting a downloaded track. It carries the Download and TrackDownloadedDialog for
 * listeners through the static getters.
 */
public class DeleteDownloadedTrackChallengeDialog extends Dialog{

	private DownloadActivity activity;
	private Download download;
	private TrackDownloadedDialog trackDownloadedDialog;
	
	public static TrackDownloadedDialog getTrackDownloadedDialog(DeleteDownloadedTrackChallengeDialog dialog) {
		return dialog.trackDownloadedDialog;
	}
	
	public static Download getDownload(DeleteDownloadedTrackChallengeDialog dialog) {
		return dialog.download;
	}
	
	/**
	 * The activity is used only for resource strings in onCreate. The download and its track must
	 * be non-null by then.
	 */
	public DeleteDownloadedTrackChallengeDialog(DownloadActivity activity, TrackDownloadedDialog trackDownloadedDialog, Download download) {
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

		((TextView)findViewById(2131230989)).setText(activity.getResources().getString(2131624061));
		((TextView)findViewById(2131230988)).setText(activity.getResources().getString(2131624067) + " " + download.GetTrack().GetTitle());
		((Button)findViewById(2131230755)).setOnClickListener(new DeleteDownloadedTrackConfirmListener(this, null));
		((Button)findViewById(2131230756)).setOnClickListener(new DeleteDownloadedTrackCancelListener(this, null));
	}
}
