/*
 * Stand-in for winterwell.jtwitter (Twitter client library; the service it talks to can't be had, not
 * served): the account part of the client.
 */
package winterwell.jtwitter;

public class Twitter_Account {

	private final Twitter twitter;

	Twitter_Account(Twitter twitter) {
		this.twitter = twitter;
	}

	/** The authenticated user. */
	public User verifyCredentials() {
		return new User(twitter.client.call("GET", "account/verify_credentials.json", null, null).getAsJsonObject());
	}
}
