package unnamed;

import com.mobclix.android.sdk.MobclixCreative;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a GET request to a clicked url
 */
public class ClickTracker implements Runnable {
	final MobclixCreative owner;
	private String url;
	
	/**
	 * Creates a new click tracker object for the given url
	 * 
	 * @param creative the creative object that was clicked
	 * @param url the url to request
	 */
	ClickTracker(MobclixCreative creative, String url) {
		owner = creative;
		this.url = url;
	}
	
	/**
	 * Sends the request and then closes the connection
	 */
	public void run() {
		HttpURLConnection connection = null;
		// Errors are ignored and the response is never read. The finally block always disconnects.
		try {
			connection = (HttpURLConnection)(new URL(this.url)).openConnection();
			connection.setRequestMethod("GET");
			// Requires owner.a.a to be set.
			connection.setRequestProperty( "User-Agent", owner.a.a.s());
			connection.connect();
		} catch (Exception e) {
			// Ignore it
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
