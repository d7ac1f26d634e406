package mango.tunes.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import mango.tunes.activities.DownloadActivity;

import unnamed.ClearAllDownloadsCancelListener;
import unnamed.ClearAllDownloadsConfirmListener;

/**
 * Confirmation on the shared two-button layout. Listeners reach the DownloadActivity only through
 * getActivity.
 */
public class ClearAllDownloadsChallengeDialog extends Dialog{

	private DownloadActivity activity;
	
	public static DownloadActivity getActivity(ClearAllDownloadsChallengeDialog dialog) {
		return dialog.activity;
	}
	
	public ClearAllDownloadsChallengeDialog(DownloadActivity activity) {
		super(activity, 2131558499);
        this.getWindow().getAttributes().windowAnimations = 2131558502;
        this.activity = activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Title and message are filled only after the layout is set, since the views do not exist
		// before.
		setContentView(2130903063);

		((TextView)findViewById(2131230989)).setText(activity.getResources().getString(2131624060));
		((TextView)findViewById(2131230988)).setText(activity.getResources().getString(2131624068));
		((Button)findViewById(2131230755)).setOnClickListener(new ClearAllDownloadsConfirmListener(this, null));
		((Button)findViewById(2131230756)).setOnClickListener(new ClearAllDownloadsCancelListener(this, null));
	}
}
