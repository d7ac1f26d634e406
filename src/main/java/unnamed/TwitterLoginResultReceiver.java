package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.activities.PlayerFragmentActivity;

/**
 * Receives the result of a Twitter login (LOGIN_RESULT_ACTION) for the player activity; a failed
 * login is shown in a toast.
 */
public class TwitterLoginResultReceiver extends BroadcastReceiver {
	final PlayerFragmentActivity activity;

	private TwitterLoginResultReceiver(PlayerFragmentActivity activity) {
		this.activity = activity;
	}

	// The second argument is not used
	public TwitterLoginResultReceiver(PlayerFragmentActivity activity, TwitterLoginResultReceiver unused) {
		this(activity);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getIntExtra(PlayerFragmentActivity.LOGIN_RESULT, PlayerFragmentActivity.LOGIN_FAILURE) != PlayerFragmentActivity.LOGIN_SUCCESS)
			Toast.makeText(activity, activity.getResources().getString(R.string.twitter_login_error), Toast.LENGTH_LONG).show();
	}
}
