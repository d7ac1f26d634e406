/*
 * Click handler that converts the SleeperDialog's hour and minute wheel positions into
 * milliseconds, sends the total to this app's service as a SLEEP_ACTION intent and then dismisses
 * the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import mango.tunes.view.dialog.SleeperDialog;

public class SleeperStartClickListener implements View.OnClickListener {
	final SleeperDialog dialog;
	
	private SleeperStartClickListener(SleeperDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public SleeperStartClickListener(SleeperDialog dialog, SleeperStartClickListener unused) {
		this(dialog);
	}
	
	@Override
	public void onClick(View v) {
		// Wheel indexes are used directly as counts; for example, hour index 1 and minute index 15
		// give 3,600,000 + 900,000 = 4,500,000 ms.
		int hours = SleeperDialog.getHourWheel(dialog).getCurrentItem() * 60 * 60 * 1000;
		int minutes = SleeperDialog.getMinuteWheel(dialog).getCurrentItem() * 60 * 1000;	
		
		int sleepTimer = hours + minutes;
		
		Intent sleepActionIntent = new Intent("mango.tunes.app.SLEEP_ACTION");
		sleepActionIntent.putExtra("mango.tunes.app.SLEEP_ACTION_EXTRA", sleepTimer);
		// Setting the package makes the intent resolve only within this app.
		sleepActionIntent.setPackage(SleeperDialog.getDialogContext(dialog).getPackageName());
		SleeperDialog.getDialogContext(dialog).startService(sleepActionIntent);
		
		
		dialog.dismiss();				
	}
}
