package mango.tunes.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import mango.tunes.activities.DownloadActivity;

import unnamed.CancelAllDownloadsConfirmListener;
import unnamed.CancelAllDownloadsCancelListener;

/**
 * Confirmation on the shared two-button layout. Listeners reach the DownloadActivity only through
 * getActivity.
 */
public class CancelAllDownloadsChallengeDialog extends Dialog{

	private DownloadActivity activity;
	
	public static DownloadActivity getActivity(CancelAllDownloadsChallengeDialog dialog) {
		return dialog.activity;
	}
	
	public CancelAllDownloadsChallengeDialog(DownloadActivity activity) {
		super(activity, 2131558499);
        this.getWindow().getAttributes().windowAnimations = 2131558502;
        this.activity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Texts are set after setContentView, because findViewById returns null before a layout is
		// set.
		setContentView(2130903063);

		((TextView)findViewById(2131230989)).setText(activity.getResources().getString(2131624060));
		((TextView)findViewById(2131230988)).setText(activity.getResources().getString(2131624069));
		((Button)findViewById(2131230755)).setOnClickListener(new CancelAllDownloadsConfirmListener(this, null));
		((Button)findViewById(2131230756)).setOnClickListener(new CancelAllDownloadsCancelListener(this, null));
	}
}
