package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import mango.tunes.soundfile.SeekTest;

/**  
Listen for the mediaplayer callback signalling that the mediaplayer is finished 
*/
public class SeekTestCompletionListener implements MediaPlayer.OnCompletionListener {
	/**
	* SeekTestCompletionListener.onCompletion()
	* @param MediaPlayer mediaPlayer
	**/
	@Override
	synchronized public void onCompletion(MediaPlayer mediaPlayer) {
		Log.i("Ringdroid", "Got callback");
		// The finish time goes into a shared static field. Synchronized only serialises calls on
		// this listener instance.
		SeekTest.completionTime = System.currentTimeMillis();
	} //SeekTestCompletionListener.onCompletion()
}
