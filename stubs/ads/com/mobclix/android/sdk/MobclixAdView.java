/*
 * Stand-in for the Mobclix ad SDK's ad view (SDK not served): only the (obfuscated) members the app's
 * ad code calls. A plain view that loads no ads.
 */
package com.mobclix.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.widget.ViewFlipper;

import java.util.HashSet;

public class MobclixAdView extends ViewFlipper {
	public Mobclix a;
	public Handler c = new Handler();
	public Context d;
	public boolean f;
	public int g = -1;
	public boolean h;
	public String i = "320x50";
	public int k = 320;
	public int l = 50;
	public float m = 1.0f;
	public HashSet<MobclixAdViewListener> n = new HashSet<MobclixAdViewListener>();
	public String o = "";
	public int p;
	private long refreshTime;
	private String adSpace = "";

	public MobclixAdView(Context context) {
		super(context);
		d = context;
		a = Mobclix.onCreate(context);
	}

	public void getAd() {
	}

	public void setRefreshTime(long time) {
		refreshTime = time;
	}

	public void setAllowAutoplay(boolean allow) {
		g = allow ? 1 : 0;
	}

	public static long a(MobclixAdView v) { return v.refreshTime; }
	public static void b(MobclixAdView v) { }
	public static String c(MobclixAdView v) { return v.adSpace; }
}
