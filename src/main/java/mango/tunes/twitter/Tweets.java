package mango.tunes.twitter;

import android.net.Uri;

/**
 * The tweets content URI; observers of it are told when the Twitter data changed.
 */
public class Tweets {

	public static final Uri CONTENT_URI = Uri.parse("content://mango.tunes.twitter.Tweets/tweets");
}
