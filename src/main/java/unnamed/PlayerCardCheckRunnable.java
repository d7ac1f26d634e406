package unnamed;

/**
 * Checks the SD card for the player screen once play is disabled, unless the screen is closing.
 */
class PlayerCardCheckRunnable implements Runnable {
	final PlayerBroadcastReceiver owner;

	PlayerCardCheckRunnable(PlayerBroadcastReceiver owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!owner.activity.isFinishing())
			owner.activity.CheckSDCard();
	}
}
