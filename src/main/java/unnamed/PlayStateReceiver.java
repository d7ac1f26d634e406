/*
 * A broadcast receiver that copies the Play object from each play state broadcast into the
 * download activity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mango.tunes.activities.DownloadActivity;
import mango.tunes.app.Play;

/**
 * Keeps the download screen's copy of the play state from PLAY_STATE_ACTION broadcasts.
 */
public class PlayStateReceiver extends BroadcastReceiver {

	final DownloadActivity activity;

	public PlayStateReceiver(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts with any other action, or with no extras at all, leave the stored state as it
		// is.
		if ("mango.tunes.app.PLAY_STATE_ACTION".equals(intent.getAction()) && intent.getExtras() != null) {
			// If the extras hold no "Play" entry, getParcelable gives null and that null is
			// stored.
			DownloadActivity.setPlay(activity, (Play) intent.getExtras().getParcelable("Play"));
		}
	}

}
