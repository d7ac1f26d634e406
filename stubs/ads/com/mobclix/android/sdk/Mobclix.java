/*
 * Stand-in for the Mobclix ad SDK's Mobclix class (SDK not served): only the (obfuscated) members the
 * app's ad code calls. A plain stand-in: it keeps the SDK's state in fields and serves no ads.
 */
package com.mobclix.android.sdk;

import android.content.Context;

import org.apache.http.client.CookieStore;

public class Mobclix {
	/** The location helper the ad view resets. */
	public static class Location {
		public void a() {
		}
	}

	private static Mobclix instance;
	private static boolean busy;
	private static boolean loaded = true;
	private static int state;
	private static int logCount;
	private static String postData;

	public Location a = new Location();
	private Context context;

	private Mobclix(Context context) {
		this.context = context;
	}

	/** The SDK instance; made for the given context the first time. */
	public static synchronized Mobclix onCreate(Context context) {
		if (instance == null) instance = new Mobclix(context.getApplicationContext());
		return instance;
	}

	public static Mobclix y() { return instance; }
	public static Context b(Mobclix m) { return m.context; }

	// upload and log state
	public static int C() { return 1; }
	public static int G() { return 2; }
	public static int w() { return 0; }
	public static int v() { return state; }
	public static void b(int s) { state = s; }
	public static boolean u() { return busy; }
	public static void a(boolean b) { busy = b; }
	public static boolean x() { return loaded; }
	public static void b(boolean b) { loaded = b; }
	public static int A() { return logCount; }
	public static void a(int n) { logCount = n; }
	public static int B() { return 20; }
	public static String D() { return "mobclix"; }
	public static String E() { return "events"; }
	public static String z() { return b(instance).getFilesDir() + "/mobclix_events.log"; }
	public static void i(String data) { postData = data; }
	public static String F() { return postData; }
	public static boolean a(Mobclix m) { return false; }
	public static void a(Mobclix m, boolean foreground) { }
	public static String c(Mobclix m) { return "1.0"; }
	public static String d(Mobclix m) { return "http://data.mobclix.com/post/sendData"; }
	public static String h(String url) { return ""; }
	public static void a(CookieStore store, String url) { }

	// device and application data for ad requests
	public String b() { return context.getPackageName(); }
	public String c() { return android.os.Build.VERSION.RELEASE; }
	public String d() { return "1.0"; }
	public String e() { return "0"; }
	public String f() { return "0"; }
	public String i() { return "wifi"; }
	public String l() { return "null"; }
	public String n() { return "en_US"; }
	public String o() { return "2.3.0"; }
	public String p() { return "http://ads.mobclix.com/"; }
	public int r() { return 1; }
	public String s() { return "Mozilla/5.0 (Linux; Android)"; }
	public void t() { }
	public boolean a(String size) { return false; }
	public long b(String size) { return 0; }
	public boolean c(String size) { return false; }
}
