package unnamed;

import com.mobclix.android.sdk.MobclixCreative;

import java.util.TimerTask;

/**
 * Posts a message to the creative's slide show handler on each run.
 */
public class SlideshowTimerTask extends TimerTask {
	final MobclixCreative owner;
	
	public SlideshowTimerTask(MobclixCreative creative) { owner = creative; }
	
	/**
	 * This runs on the Timer thread and only posts to owner.d.
	 */
	public void run() { owner.d.sendEmptyMessage(0); }
}
