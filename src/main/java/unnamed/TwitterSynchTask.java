package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.util.List;

import mango.tunes.twitter.TwitterService;

import winterwell.jtwitter.User;

/**
 * Reads users from Twitter for TwitterService: after the login the signed-in user (stored) and the
 * friends, or the users found by a search; the lists go on to the insert tasks.
 */
public class TwitterSynchTask extends AsyncTask<Void, Void, List<User>> {

	final TwitterService service;
	final int request;
	final String query;

	public TwitterSynchTask(TwitterService service, int request, String query) {
		this.service = service;
		this.request = request;
		this.query = query;
	}

	@Override
	protected List<User> doInBackground(Void... params) {
		try {
			if (request == TwitterService.SYNCH_LOGIN) {
				TwitterService.setSelf(service, service.twitter.account().verifyCredentials());
				return service.twitter.getFriends();
			}
			return service.twitter.users().searchUsers(query);
		} catch (Exception e) {
			Log.e("TwitterService", "exception while reading users: " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(List<User> users) {
		if (users == null)
			return;
		if (request == TwitterService.SYNCH_LOGIN)
			new InsertFriendsTask(service).execute(users);
		else
			new InsertSearchResultsTask(service).execute(users);
	}
}
