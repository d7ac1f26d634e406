/*
 * Stand-in for the Mobclix ad SDK's listener interface (SDK not served): only the members called.
 */
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	void onAdClick(MobclixAdView adView);
	void onFailedLoad(MobclixAdView adView, int errorCode);
	void onCustomAdTouchThrough(MobclixAdView adView, String string);
	String keywords();
	String query();
}
