package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mobclix.android.sdk.MobclixCreative;

/**
 * Forwards every message it receives to the creative
 */
public class RefreshHandler extends Handler {
	final MobclixCreative owner;
	
	public RefreshHandler(MobclixCreative creative) { owner = creative; }
	
	/**
	 * Message content is ignored. Every message triggers one owner.c() call.
	 */
	public void handleMessage(Message message) { owner.c(); }
}
