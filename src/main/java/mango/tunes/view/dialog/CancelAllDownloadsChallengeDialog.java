/*
 * Confirmation dialog for cancelling every download of a DownloadActivity, built from the shared
 * two-button layout. It keeps only the activity, which a static getter exposes, and each button
 * listener is built with a reference to this dialog.
 */
package mango.tunes.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import mango.tunes.R;
import mango.tunes.activities.DownloadActivity;

import unnamed.CancelAllDownloadsConfirmListener;
import unnamed.CancelAllDownloadsCancelListener;

public class CancelAllDownloadsChallengeDialog extends Dialog{

	private DownloadActivity activity;
	
	public static DownloadActivity getActivity(CancelAllDownloadsChallengeDialog dialog) {
		return dialog.activity;
	}
	
	public CancelAllDownloadsChallengeDialog(DownloadActivity activity) {
		super(activity, R.style.mango_transparent_dialog);
        // Set before the dialog is shown so the window uses the custom enter and exit animation
        // style.
        this.getWindow().getAttributes().windowAnimations = R.style.mango_dialog_animation;
        this.activity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title reuses the single-download cancel title; only the body string differs from the
		// single-download cancel dialog.
		setContentView(R.layout.alert_dialog_abstract_twobutton);

		((TextView)findViewById(R.id.alert_dialog_title)).setText(activity.getResources().getString(R.string.alert_title_cancel_download));
		((TextView)findViewById(R.id.alert_dialog_body)).setText(activity.getResources().getString(R.string.alert_text_cancel_all_downloads));
		((Button)findViewById(R.id.positive)).setOnClickListener(new CancelAllDownloadsConfirmListener(this, null));
		((Button)findViewById(R.id.negative)).setOnClickListener(new CancelAllDownloadsCancelListener(this, null));
	}
}
