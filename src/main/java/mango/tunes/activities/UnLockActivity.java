/*
 * Shows the unlock screen and closes when the Close_LockScreen broadcast arrives, through an
 * UnLockReceiver registered in onCreate and unregistered in onDestroy.
 */
package mango.tunes.activities;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;

import mango.tunes.R;
import mango.tunes.view.LockScreenView;

import unnamed.UnLockReceiver;

/**
 * The slide-down clock over the lock screen player: dragging the LockScreenView down closes it.
 * It also closes on Close_LockScreen.
 */
public class UnLockActivity extends Activity {

	private Activity activity = this;
	private LockScreenView unlockView;
	private UnLockReceiver receiver;

	public static Activity getActivity(UnLockActivity a) {
		return a.activity;
	}

	/**
	 * Set from outside; onDestroy cancels this view's timer only if it was set.
	 */
	public void SetUnlockView(LockScreenView view) {
		unlockView = view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unlock_screen);

		receiver = new UnLockReceiver(this);
		registerReceiver(receiver, new IntentFilter("mango.music.service.lockscreen.Close_LockScreen"));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (unlockView != null)
			unlockView.CancelTimer();
		// Pairs with the registration made in onCreate.
		unregisterReceiver(receiver);
	}
}
