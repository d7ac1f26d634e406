/*
 * A Runnable that refreshes the shown scan path through BaseActivity.updateScanPath on whichever
 * thread runs it.
 */
package unnamed;

import mango.tunes.activities.BaseActivity;

public class ScanPathUpdateTask implements Runnable {

	final BaseActivity activity;
	
	public ScanPathUpdateTask(BaseActivity a)
	{
		activity = a;
	}
	
	@Override
	public void run() {
		BaseActivity.updateScanPath(activity);
	}

}
