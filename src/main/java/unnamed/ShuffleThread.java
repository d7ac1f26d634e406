package unnamed;

import java.util.Random;

import mango.tunes.app.Constants;
import mango.tunes.app.Track;
import mango.tunes.controllers.TrackController;
import mango.tunes.services.PlaybackService;

/**
 * Shuffles the service's queue in place, then saves it and resets the views and the next and
 * previous positions.
 */
public class ShuffleThread extends Thread {

	final PlaybackService service;
	
	/**
	* ShuffleThread.ShuffleThread()
	* @param PlaybackService service
	**/
	public ShuffleThread(PlaybackService service) {
		super();
		this.service = service;
	} //ShuffleThread.ShuffleThread()

	/**
	* ShuffleThread.run()
	**/
	@Override
	public void run() {

		Random r = new Random();
			
		//shuffle playing que
		for (int i = PlaybackService.getPlayingQueue(service).size() - 1; i >= 0; --i) {
			// Fisher-Yates: position i swaps with a random index in 0..i, so every order is
			// equally likely. An empty queue skips the loop, and a single track swaps with itself.
			int index = r.nextInt(i + 1);
			Track a = PlaybackService.getPlayingQueue(service).get(index);
			PlaybackService.getPlayingQueue(service).set(index, PlaybackService.getPlayingQueue(service).get(i));
			PlaybackService.getPlayingQueue(service).set(i, a);
		}
		
		//serialize the new que to json
		TrackController.SerializeTracksToJson(PlaybackService.getPlayingQueue(service), Constants.QUE_AUDIO_JSON_TRACKS);
		
		//reset views for a new track
		service.ResetPlayerViews();
		
		//reset next, previous indexes
		PlaybackService.refreshNextIndex(service, PlaybackService.getPlayingQueue(service));
		PlaybackService.refreshPreviousIndex(service, PlaybackService.getPlayingQueue(service));
		
	} //ShuffleThread.run()
}
