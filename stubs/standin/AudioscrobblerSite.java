/*
 * Stand-in for the Last.fm web service at ws.audioscrobbler.com (not served here). Dispatches on the
 * `method` parameter: auth.getMobileSession checks the request's signature and the password of a user
 * of the catalogue and answers a session; track.scrobble checks the signature and the session key and
 * answers the accepted scrobble; track.search is answered by AudioscrobblerTrackSearch. Signatures are
 * md5 over the sorted parameters and the secret, with the placeholder API key and secret the app
 * carries. Answers are in the Last.fm XML format.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class AudioscrobblerSite implements HttpHandler {

	static final String API_KEY = "YOUR_LASTFM_API_KEY";
	static final String SECRET = "YOUR_LASTFM_API_SECRET";

	/** The catalogue's users: name -> password. */
	static final Map<String, String> USERS = new TreeMap<String, String>();
	static {
		USERS.put("mangouser", "mangopass");
	}

	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> p = StandInServer.params(ex);
		String method = p.get("method");
		if ("auth.getMobileSession".equals(method)) getMobileSession(ex, p);
		else if ("track.scrobble".equals(method)) scrobble(ex, p);
		else if ("track.search".equals(method)) AudioscrobblerTrackSearch.answer(ex, p);
		else error(ex, 3, "Invalid Method - No method with that name in this package");
	}

	private void getMobileSession(HttpExchange ex, Map<String, String> p) throws IOException {
		if (!API_KEY.equals(p.get("api_key"))) { error(ex, 10, "Invalid API key"); return; }
		if (!signature(p).equals(p.get("api_sig"))) { error(ex, 13, "Invalid method signature supplied"); return; }
		String user = p.get("username");
		if (user == null || !USERS.containsKey(user) || !USERS.get(user).equals(p.get("password"))) {
			error(ex, 4, "Authentication Failed - Invalid username or password");
			return;
		}
		ok(ex, "<session><name>" + user + "</name><key>" + sessionKey(user) + "</key><subscriber>0</subscriber></session>");
	}

	private void scrobble(HttpExchange ex, Map<String, String> p) throws IOException {
		if (!API_KEY.equals(p.get("api_key"))) { error(ex, 10, "Invalid API key"); return; }
		if (!signature(p).equals(p.get("api_sig"))) { error(ex, 13, "Invalid method signature supplied"); return; }
		String user = null;
		for (String name : USERS.keySet()) if (sessionKey(name).equals(p.get("sk"))) user = name;
		if (user == null) { error(ex, 9, "Invalid session key - Please re-authenticate"); return; }
		ok(ex, "<scrobbles accepted=\"1\" ignored=\"0\"><scrobble><track corrected=\"0\">" + esc(p.get("track"))
				+ "</track><artist corrected=\"0\">" + esc(p.get("artist")) + "</artist><timestamp>" + esc(p.get("timestamp"))
				+ "</timestamp><ignoredMessage code=\"0\"></ignoredMessage></scrobble></scrobbles>");
	}

	/** md5 of the parameters other than api_sig (and format/callback) sorted by name, then the secret. */
	static String signature(Map<String, String> p) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(p).entrySet())
			if (!e.getKey().equals("api_sig") && !e.getKey().equals("format") && !e.getKey().equals("callback"))
				sb.append(e.getKey()).append(e.getValue());
		return md5(sb.append(SECRET).toString());
	}

	static String sessionKey(String user) {
		return md5("session" + user + SECRET);
	}

	static String md5(String s) {
		try {
			String h = new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))).toString(16);
			while (h.length() < 32) h = "0" + h;
			return h;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void ok(HttpExchange ex, String body) throws IOException {
		StandInServer.send(ex, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?><lfm status=\"ok\">" + body + "</lfm>");
	}

	private static void error(HttpExchange ex, int code, String message) throws IOException {
		StandInServer.send(ex, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?><lfm status=\"failed\"><error code=\"" + code + "\">" + message + "</error></lfm>");
	}
}
