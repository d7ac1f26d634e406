/*
 * Moves the creative's slide show forward one step for each message, by way of showNext.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mobclix.android.sdk.MobclixCreative;

/**
 * Advances the slide show to the next view
 */
public class SlideshowHandler extends Handler {
	final MobclixCreative owner;
	
	public SlideshowHandler(MobclixCreative creative) { owner = creative; }
	
	public void handleMessage(Message message) {
		int next = MobclixCreative.a(owner) + 1;
		// For example, if a(owner) returns 2 and b(owner) returns 3, next is 3. It then wraps to 0
		// when c(owner) is true; otherwise d(owner) is cancelled and showNext is skipped.
		if(next >= MobclixCreative.b(owner)) {
			if(!MobclixCreative.c(owner)) {
				MobclixCreative.d(owner).cancel();
				return;
			} else {
				next = 0;
			}
		}
		
		MobclixCreative.a(owner, next);
		owner.showNext();
	}
}
