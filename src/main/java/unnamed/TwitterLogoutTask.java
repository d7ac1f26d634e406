/*
 * Clears the four stored Twitter tokens off the UI thread by passing null to each
 * PlayerFragmentActivity setter, using the Context given to execute.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import mango.tunes.activities.PlayerFragmentActivity;

/**
 * Logs out of Twitter: the stored access and request tokens are removed.
 */
public class TwitterLogoutTask extends AsyncTask<Context, Void, Void> {

	public TwitterLogoutTask() {
	}

	@Override
	protected Void doInBackground(Context... params) {
		// Only the first context is used, and executing with no argument throws.
		Context context = params[0];
		PlayerFragmentActivity.setAccessToken(null, context);
		PlayerFragmentActivity.setAccessTokenSecret(null, context);
		PlayerFragmentActivity.setRequestToken(null, context);
		PlayerFragmentActivity.setRequestTokenSecret(null, context);
		return null;
	}
}
