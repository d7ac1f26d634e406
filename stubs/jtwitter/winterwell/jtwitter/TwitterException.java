/*
 * Stand-in for winterwell.jtwitter (Twitter client library; the service it talks to can't be had, not
 * served): TwitterException and the kinds the app catches.
 */
package winterwell.jtwitter;

public class TwitterException extends RuntimeException {

	public TwitterException(String message) {
		super(message);
	}

	/** 401: the credentials were refused. */
	public static class E401 extends TwitterException {
		public E401(String message) {
			super(message);
		}
	}

	/** The request timed out. */
	public static class Timeout extends TwitterException {
		public Timeout(String message) {
			super(message);
		}
	}
}
