/*
 * Runs on the ad view's handler thread. When `adView.h` is false, it either requests an ad and
 * then updates the refresh time and autoplay settings, or tells every non-null listener that
 * loading failed with code -999999. Which branch runs is decided by `adView.a.a(adView.i)`.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;

import java.util.Iterator;

public class AdViewHandler extends Handler {
    final MobclixAdView adView;
    private AdViewHandler(MobclixAdView adView) {
        super();
    	this.adView = adView;
    }

    // entry point for other classes; the second argument is ignored
    public AdViewHandler(MobclixAdView adView, AdViewHandler ignored) {
        this(adView);
    }

    public void handleMessage(Message msg) {
        if (!adView.h) {
            if(adView.a.a(adView.i)){
                adView.getAd();
                // A nonzero value from `MobclixAdView.a` wins. Otherwise `adView.a.b(adView.i)` is
                // applied only if it is at least 15000, so a value of 10000 leaves the refresh
                // time unchanged.
                if (MobclixAdView.a(adView) != 0) {
                	adView.setRefreshTime(MobclixAdView.a(adView));
                } else if (adView.a.b(adView.i) >= 15000) {
                    adView.setRefreshTime(adView.a.b(adView.i));
                }
                // Autoplay is taken from `adView.a.c` only while `g` is -1, which leaves an
                // explicit setting in place.
                if (adView.g == -1) {
                	adView.setAllowAutoplay(adView.a.c(adView.i));
                }
            } else {
                Iterator i = adView.n.iterator();
                while (i.hasNext()) {
                    MobclixAdViewListener ad = (MobclixAdViewListener)i.next();
                    if(ad != null){
                    	ad.onFailedLoad(adView,-999999);
                    }
                }
            }
        }
    }
}
