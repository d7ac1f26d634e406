/*
 * Stand-in for the Mobclix ad SDK's creative view (SDK not served): only the (obfuscated) members the
 * app's ad code calls. A plain flipper over the ad's pages; image loaders pushed to it are started.
 */
package com.mobclix.android.sdk;

import android.os.Handler;
import android.widget.ViewFlipper;

import java.util.Stack;
import java.util.Timer;

public class MobclixCreative extends ViewFlipper {
	/** A page that opens the ad's allocation. */
	public static class OpenAllocationPage {
		private final MobclixCreative creative;

		public OpenAllocationPage(MobclixCreative creative) {
			this.creative = creative;
		}

		public static MobclixCreative a(OpenAllocationPage page) { return page.creative; }
	}

	/** Runs each loader as it is pushed. */
	public static class Loaders extends Stack<Thread> {
		@Override
		public Thread push(Thread loader) {
			loader.start();
			return super.push(loader);
		}
	}

	private static boolean expanded;

	public MobclixAdView a;
	public Handler c = new Handler();
	public Handler d = new Handler();
	private Thread clickThread;
	private final Loaders loaders = new Loaders();
	private int page;
	private int pages;
	private boolean loop;
	private final Timer timer = new Timer(true);

	public MobclixCreative(MobclixAdView adView) {
		super(adView.getContext());
		a = adView;
	}

	public void c() {
	}

	public static void a(MobclixCreative c, Thread t) { c.clickThread = t; }
	public static Thread f(MobclixCreative c) { return c.clickThread; }
	public static void a(boolean b) { expanded = b; }
	public static int b(MobclixCreative c, int dp) { return (int) (dp * c.getResources().getDisplayMetrics().density); }
	public static Stack<Thread> e(MobclixCreative c) { return c.loaders; }
	public static int a(MobclixCreative c) { return c.page; }
	public static void a(MobclixCreative c, int p) { c.page = p; }
	public static int b(MobclixCreative c) { return c.pages; }
	public static boolean c(MobclixCreative c) { return c.loop; }
	public static Timer d(MobclixCreative c) { return c.timer; }
}
