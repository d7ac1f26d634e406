/*
 * Stand-in for the xappad ad SDK's controller (SDK not served): only the members the app calls. A plain
 * stand-in: it loads and shows no ads.
 */
package com.pad.android.xappad;

import android.content.Context;

public class AdController {
	private final Context context;
	private final String sectionId;

	public AdController(Context context, String sectionId) {
		this.context = context;
		this.sectionId = sectionId;
	}

	public void loadNotification() {
	}

	public void loadIcon() {
	}
}
