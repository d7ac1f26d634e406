package mango.tunes.soundfile;

/**
 * Time (System.currentTimeMillis) at which the ringtone maker's player last reported completion;
 * set by SeekTestCompletionListener.
 */
public class SeekTest {
	public static long completionTime;
}
