/*
 * Forwards MediaPlayer end-of-track callbacks to PlaybackService.onTrackCompletion for the owning
 * service. The public constructor ignores its second argument and delegates to the private one.
 */
package unnamed;

import android.media.MediaPlayer;

import mango.tunes.services.PlaybackService;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final PlaybackService service;
	
	private PlaybackCompletionListener(PlaybackService service) {
		this.service = service;
	}

	public PlaybackCompletionListener(PlaybackService service, PlaybackCompletionListener ignored) {
		this(service);
	}

	/**
	* PlaybackCompletionListener.onCompletion()
	* @param MediaPlayer mp
	**/
	@Override
	public void onCompletion(MediaPlayer mp) {	
		PlaybackService.onTrackCompletion(service);
	} //PlaybackCompletionListener.onCompletion()
	
}
