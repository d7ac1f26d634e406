package unnamed;

/**
 * Checks the SD card for the lock screen once play is disabled, unless the screen is closing.
 */
class LockScreenCardCheckRunnable implements Runnable {
	final LockScreenUpdateReceiver owner;

	LockScreenCardCheckRunnable(LockScreenUpdateReceiver owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!owner.activity.isFinishing())
			owner.activity.CheckSDCard();
	}
}
