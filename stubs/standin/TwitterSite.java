/*
 * Stand-in for api.twitter.com (Twitter can't be had, not served): the OAuth 1.0a endpoints
 * (request_token, authorize, access_token), the 1.1 users/account endpoints the app's client calls and
 * the users' profile images, answered from a small catalogue of users.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class TwitterSite implements HttpHandler {

	/** id, screen name, name, location, description, statuses, favourites, friends, followers. */
	static final Object[][] USERS = {
		{ 1001L, "mangolistener", "Mango Listener", "Zurich", "Listening to everything.", 312, 40, 3, 12 },
		{ 2001L, "thebeatles", "The Beatles", "Liverpool", "The official account of The Beatles.", 5230, 3, 12, 3800000 },
		{ 2002L, "beatlesdaily", "Beatles Daily", "London", "A Beatles song a day.", 15800, 120, 410, 92000 },
		{ 2003L, "adele", "Adele", "London", null, 890, 10, 25, 27000000 },
		{ 2004L, "coldplay", "Coldplay", "London", "Music of the Spheres.", 9100, 45, 80, 25000000 },
		{ 2005L, "radiohead", "Radiohead", "Oxford", null, 2400, 0, 5, 1900000 },
	};
	/** The account that signs in, and whom it follows. */
	static final long SELF = 1001L;
	static final long[] FRIENDS = { 2001L, 2003L };

	/** Request token -> callback, while authorisation is pending. */
	private final Map<String, String> callbacks = new HashMap<String, String>();
	private final AtomicInteger counter = new AtomicInteger();

	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> p = StandInServer.params(ex);
		Map<String, String> oauth = oauthHeader(ex);
		if (path.startsWith("/profile_images/")) {
			sendImage(ex, path.substring("/profile_images/".length()).replace(".png", ""));
			return;
		}
		if (path.equals("/oauth/authorize")) {
			// the user signs in and allows the app: back to the callback with a verifier
			String token = p.get("oauth_token");
			String callback = token == null ? null : callbacks.get(token);
			if (callback == null) { StandInServer.send(ex, 401, "text/plain", "unknown request token"); return; }
			ex.getResponseHeaders().set("Location", callback + (callback.contains("?") ? "&" : "?")
					+ "oauth_token=" + URLEncoder.encode(token, "UTF-8") + "&oauth_verifier=" + verifier(token));
			StandInServer.send(ex, 302, "text/html", "<html><body>Signed in as @" + USERS[0][1] + "</body></html>");
			return;
		}
		if (oauth.get("oauth_consumer_key") == null || oauth.get("oauth_signature") == null) {
			StandInServer.send(ex, 401, "application/json", "{\"errors\":[{\"code\":32,\"message\":\"Could not authenticate you.\"}]}");
			return;
		}
		if (path.equals("/oauth/request_token")) {
			String callback = oauth.get("oauth_callback");
			if (callback == null || callback.isEmpty()) { StandInServer.send(ex, 401, "text/plain", "callback missing"); return; }
			String token = "req" + counter.incrementAndGet() + hex("request" + callback + System.nanoTime()).substring(0, 16);
			callbacks.put(token, callback);
			StandInServer.send(ex, 200, "text/plain", "oauth_token=" + token + "&oauth_token_secret=" + hex("secret" + token).substring(0, 24)
					+ "&oauth_callback_confirmed=true");
			return;
		}
		if (path.equals("/oauth/access_token")) {
			String token = oauth.get("oauth_token");
			String verifier = oauth.get("oauth_verifier");
			if (token == null || callbacks.remove(token) == null || !verifier(token).equals(verifier)) {
				StandInServer.send(ex, 401, "text/plain", "Invalid request token or verifier");
				return;
			}
			StandInServer.send(ex, 200, "text/plain", "oauth_token=" + SELF + "-" + hex("access" + token).substring(0, 20)
					+ "&oauth_token_secret=" + hex("accesssecret" + token).substring(0, 24) + "&user_id=" + SELF + "&screen_name=" + USERS[0][1]);
			return;
		}
		// the API: the access token names the signed-in user
		String access = oauth.get("oauth_token");
		if (access == null || !access.startsWith(SELF + "-")) {
			StandInServer.send(ex, 401, "application/json", "{\"errors\":[{\"code\":89,\"message\":\"Invalid or expired token.\"}]}");
			return;
		}
		String host = "https://" + ex.getRequestHeaders().getFirst("Host");
		if (path.equals("/1.1/account/verify_credentials.json")) {
			StandInServer.send(ex, 200, "application/json", user(find(SELF), host, false).toString());
		} else if (path.equals("/1.1/friends/list.json")) {
			JsonArray users = new JsonArray();
			for (long id : FRIENDS) users.add(user(find(id), host, true));
			JsonObject o = new JsonObject();
			o.add("users", users);
			StandInServer.send(ex, 200, "application/json", o.toString());
		} else if (path.equals("/1.1/users/search.json")) {
			String q = p.get("q") == null ? "" : p.get("q").toLowerCase(Locale.ROOT).trim();
			JsonArray users = new JsonArray();
			for (Object[] u : USERS) {
				String name = ((String) u[2]).toLowerCase(Locale.ROOT), screen = (String) u[1];
				if (!q.isEmpty() && (name.contains(q) || screen.contains(q.replace(" ", ""))))
					users.add(user(u, host, isFriend((Long) u[0])));
			}
			StandInServer.send(ex, 200, "application/json", users.toString());
		} else if (path.equals("/1.1/friendships/create.json") && "POST".equals(ex.getRequestMethod())) {
			Object[] u = p.get("screen_name") == null ? null : findByName(p.get("screen_name"));
			if (u == null) StandInServer.send(ex, 404, "application/json", "{\"errors\":[{\"code\":108,\"message\":\"Cannot find specified user.\"}]}");
			else StandInServer.send(ex, 200, "application/json", user(u, host, true).toString());
		} else {
			StandInServer.send(ex, 404, "application/json", "{\"errors\":[{\"code\":34,\"message\":\"Sorry, that page does not exist.\"}]}");
		}
	}

	private static boolean isFriend(long id) {
		for (long f : FRIENDS) if (f == id) return true;
		return false;
	}

	private static Object[] find(long id) {
		for (Object[] u : USERS) if ((Long) u[0] == id) return u;
		return null;
	}

	private static Object[] findByName(String screenName) {
		for (Object[] u : USERS) if (((String) u[1]).equalsIgnoreCase(screenName)) return u;
		return null;
	}

	private static JsonObject user(Object[] u, String host, boolean following) {
		JsonObject o = new JsonObject();
		o.addProperty("id", (Long) u[0]);
		o.addProperty("id_str", String.valueOf(u[0]));
		o.addProperty("screen_name", (String) u[1]);
		o.addProperty("name", (String) u[2]);
		o.addProperty("location", (String) u[3]);
		o.addProperty("description", (String) u[4]);
		o.addProperty("statuses_count", (Integer) u[5]);
		o.addProperty("favourites_count", (Integer) u[6]);
		o.addProperty("friends_count", (Integer) u[7]);
		o.addProperty("followers_count", (Integer) u[8]);
		o.addProperty("following", following);
		o.addProperty("follow_request_sent", false);
		o.addProperty("profile_image_url", host + "/profile_images/" + u[1] + ".png");
		return o;
	}

	/** A small avatar coloured from the screen name. */
	private static void sendImage(HttpExchange ex, String screenName) throws IOException {
		if (findByName(screenName) == null) { StandInServer.send(ex, 404, "text/plain", "no image"); return; }
		BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		int rgb = new Color(screenName.hashCode() | 0x404040).getRGB();
		for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		StandInServer.send(ex, 200, "image/png", out.toByteArray());
	}

	private static String verifier(String token) {
		return hex("verifier" + token).substring(0, 12);
	}

	private static String hex(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"))) b.append(String.format("%02x", x));
			return b.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The oauth_* fields of the Authorization header (and of the query or form, where sent there). */
	private static Map<String, String> oauthHeader(HttpExchange ex) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		String h = ex.getRequestHeaders().getFirst("Authorization");
		if (h != null && h.startsWith("OAuth ")) {
			for (String part : h.substring(6).split(",")) {
				int eq = part.indexOf('=');
				if (eq < 0) continue;
				String v = part.substring(eq + 1).trim();
				if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
				map.put(part.substring(0, eq).trim(), URLDecoder.decode(v, "UTF-8"));
			}
		}
		return map;
	}
}
