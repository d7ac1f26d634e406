/*
 * Stand-in for winterwell.jtwitter (Twitter client library; the service it talks to can't be had, not
 * served): a Twitter user as read from the users endpoints.
 */
package winterwell.jtwitter;

import java.net.URI;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class User {

	public final Long id;
	public final String screenName;
	public final String name;
	public final String location;
	public final String description;
	public final int statusesCount;
	public final int favoritesCount;
	public final int friendsCount;
	public final int followersCount;
	public final boolean followRequestSent;
	private final URI profileImageUrl;

	User(JsonObject json) {
		id = json.get("id").getAsLong();
		screenName = string(json, "screen_name");
		name = string(json, "name");
		location = string(json, "location");
		description = string(json, "description");
		statusesCount = json.get("statuses_count").getAsInt();
		favoritesCount = json.get("favourites_count").getAsInt();
		friendsCount = json.get("friends_count").getAsInt();
		followersCount = json.get("followers_count").getAsInt();
		followRequestSent = json.has("follow_request_sent") && json.get("follow_request_sent").getAsBoolean();
		String image = string(json, "profile_image_url");
		profileImageUrl = image == null ? null : URI.create(image);
	}

	private static String string(JsonObject json, String key) {
		JsonElement e = json.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	public URI getProfileImageUrl() {
		return profileImageUrl;
	}
}
