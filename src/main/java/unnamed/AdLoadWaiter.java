/*
 * Waits on its own thread for `adView.a.r()` to return 1, giving up after ten seconds, and then
 * sends empty message 0 through `adView.c`.
 */
package unnamed;

import com.mobclix.android.sdk.MobclixAdView;

public class AdLoadWaiter implements Runnable {
    final MobclixAdView adView;
    private AdLoadWaiter(MobclixAdView adView) {
    	this.adView = adView;
    }

    // entry point for other classes; the second argument is ignored
    public AdLoadWaiter(MobclixAdView adView, AdLoadWaiter ignored) {
        this(adView);
    }

    public void run() {
        long start = System.currentTimeMillis();
        try {
	        // The loop spins without sleeping. After the 10000 ms timeout the message is still
	        // sent, but an exception thrown while polling returns early and nothing is sent.
	        while (adView.a.r() != 1 && System.currentTimeMillis() - start < 10000L) {}
        }
        catch (Exception e) {return;}
        adView.c.sendEmptyMessage(0);
    }
}
