/*
 * Stand-in for the Mobclix ad SDK's in-app browser activity (SDK not served): only the (obfuscated)
 * members the app's ad code calls.
 */
package com.mobclix.android.sdk;

import android.app.Activity;

public class MobclixBrowserActivity extends Activity {
	public static int a(MobclixBrowserActivity a, int dp) { return (int) (dp * a.getResources().getDisplayMetrics().density); }
	public static String c(MobclixBrowserActivity a) { return "MobclixBrowserActivity"; }
}
