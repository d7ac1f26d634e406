/*
 * Stand-in for winterwell.jtwitter (Twitter client library; the service it talks to can't be had, not
 * served): the OAuth client, which signs requests to api.twitter.com with signpost and reads the JSON.
 */
package winterwell.jtwitter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import oauth.signpost.basic.DefaultOAuthConsumer;

public class OAuthSignpostClient {

	private final DefaultOAuthConsumer consumer;

	public OAuthSignpostClient(String consumerKey, String consumerSecret, String accessToken, String accessTokenSecret) {
		consumer = new DefaultOAuthConsumer(consumerKey, consumerSecret);
		consumer.setTokenWithSecret(accessToken, accessTokenSecret);
	}

	JsonElement call(String method, String path, String key, String value) {
		try {
			String url = "https://api.twitter.com/1.1/" + path;
			if (key != null) url += "?" + key + "=" + URLEncoder.encode(value, "UTF-8");
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			con.setRequestMethod(method);
			con.setConnectTimeout(15000);
			con.setReadTimeout(15000);
			consumer.sign(con);
			int code = con.getResponseCode();
			if (code == 401) throw new TwitterException.E401(path);
			// Any other status besides 200 becomes a plain TwitterException here, where jtwitter
			// throws its specific kinds, such as E403, E404 and RateLimit.
			if (code != 200) throw new TwitterException(code + " " + path);
			InputStream in = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
			in.close();
			return JsonParser.parseString(out.toString("UTF-8"));
		} catch (SocketTimeoutException e) {
			throw new TwitterException.Timeout(path);
		} catch (TwitterException e) {
			throw e;
		} catch (Exception e) {
			throw new TwitterException(String.valueOf(e));
		}
	}
}
