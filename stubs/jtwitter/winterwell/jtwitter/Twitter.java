/*
 * Stand-in for winterwell.jtwitter (Twitter client library; the service it talks to can't be had, not
 * served): the client's called members, over the users and account endpoints of api.twitter.com.
 */
package winterwell.jtwitter;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

public class Twitter {

	final OAuthSignpostClient client;

	public Twitter(String name, OAuthSignpostClient client) {
		this.client = client;
	}

	public Twitter_Account account() {
		return new Twitter_Account(this);
	}

	public Twitter_Users users() {
		return new Twitter_Users(this);
	}

	/** The users the authenticated user follows. */
	public List<User> getFriends() {
		return users(client.call("GET", "friends/list.json", null, null).getAsJsonObject().getAsJsonArray("users"));
	}

	static List<User> users(JsonArray array) {
		List<User> list = new ArrayList<User>();
		for (JsonElement e : array) list.add(new User(e.getAsJsonObject()));
		return list;
	}
}
