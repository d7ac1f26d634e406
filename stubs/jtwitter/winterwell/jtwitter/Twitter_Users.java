/*
 * Stand-in for winterwell.jtwitter (Twitter client library; the service it talks to can't be had, not
 * served): the users part of the client.
 */
package winterwell.jtwitter;

import java.util.List;

public class Twitter_Users {

	private final Twitter twitter;

	Twitter_Users(Twitter twitter) {
		this.twitter = twitter;
	}

	/** Follows the user; returns that user. */
	public User follow(String screenName) {
		return new User(twitter.client.call("POST", "friendships/create.json", "screen_name", screenName).getAsJsonObject());
	}

	/** Users matching the query. */
	public List<User> searchUsers(String query) {
		return Twitter.users(twitter.client.call("GET", "users/search.json", "q", query).getAsJsonArray());
	}
}
