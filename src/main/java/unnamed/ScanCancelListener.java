/*
 * When the scan dialog is cancelled, clears the activity's dialog-displayed flag, which
 * ScanProgressHandler returns to the scanner on each report.
 */
package unnamed;

import android.content.DialogInterface;

import mango.tunes.activities.BaseActivity;

public class ScanCancelListener implements DialogInterface.OnCancelListener {
	
	final BaseActivity activity;
	
	public ScanCancelListener(BaseActivity a)
	{
		activity = a;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		BaseActivity.setDialogDisplayed(activity, false);
	}
}
