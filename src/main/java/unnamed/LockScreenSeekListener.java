/*
 * Turns user drags on the lock screen seek bar into a SEEK_ACTION service intent. The intent
 * carries the new position as seekTo and is addressed to this app's package.
 */
package unnamed;

import android.content.Intent;
import android.widget.SeekBar;

import mango.tunes.activities.LockScreenActivity;

public class LockScreenSeekListener implements SeekBar.OnSeekBarChangeListener {

	final LockScreenActivity activity;
	
	private LockScreenSeekListener(LockScreenActivity a)
	{
		activity = a;
	}
	
	public LockScreenSeekListener(LockScreenActivity a, LockScreenSeekListener listener)
	{
		this(a);
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		
		// Progress set from code, such as by player updates, is skipped here, so those updates do
		// not come back as seeks.
		if (fromUser) 
		{
			Intent serviceintent = new Intent();
			serviceintent.putExtra("seekTo", seekBar.getProgress());
			serviceintent.setAction("mango.tunes.app.SEEK_ACTION");
			// Android 5.0 and later reject implicit service intents. Setting the package lets an
			// action-only intent start the service.
			serviceintent.setPackage(activity.getPackageName());
			activity.startService(serviceintent);
		}
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
