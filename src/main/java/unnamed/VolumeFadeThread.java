package unnamed;

import mango.tunes.services.PlaybackService;

/**
 * The fade is paced against the timestamp stored on the service, so its first step waits until
 * more than 100 ms have passed since that was last set.
 */
public class VolumeFadeThread extends Thread {
	
	private final boolean fadeOut;
	final PlaybackService service;
	
	/**
	 * VolumeFadeThread lets the media player's volume fade out or in, in 10 steps 
	 * of at least 100 millis each. A fade out pauses the player at the end.
	 * 
	 * @param fadeOut is the direction of the volume fade
	 */
	public VolumeFadeThread(PlaybackService service, boolean fadeOut) {
		super();
		this.service = service;
		this.fadeOut = fadeOut;
	} //VolumeFadeThread.VolumeFadeThread()
	
	/**
	 * VolumeFadeThread.run()
	 */
	@Override
	public void run() {
		float volume = fadeOut ? 1.0f : 0;
		float delta;
		int count = 0;
		// This caps the polling loop. If the cap runs out before ten steps, run() returns without
		// setting the final volume or pausing.
		int loops = 100000000;
		
		//number of fade steps before stopping
		int decrements = 10;
		
		//delta of each step
		delta = 1 / ((float)decrements); 
		
		//run volume fade loop
		for (int i = 0; i < loops; ++i) {
			//get current time
			long now = System.currentTimeMillis();
			
			//check if 100 millis have passed since the last step
			if (now - PlaybackService.getTimestamp(service) > 100) {
				// The step count, not the float volume, ends the fade, so float rounding never
				// decides when to stop.
				++count;
				
				//increment, decrement volume
				if (fadeOut) {
					volume -= delta;
				} else {
					volume += delta;
				}
				
				//jump out of the loop
				if (count >= decrements) { 
					if (!fadeOut) { 
						// A fade in finishes at exactly 1.0 rather than at the summed float steps.
						PlaybackService.getMediaPlayer(service).setVolume(1.0f, 1.0f); 
						return; 
					}
					
					//fade out, pause and notify
					PlaybackService.getMediaPlayer(service).pause();
					PlaybackService.notifyPlayState(service);
					return;
				}
			
				//modify the volume
				PlaybackService.getMediaPlayer(service).setVolume(volume, volume);
				
				//set current time
				PlaybackService.setTimestamp(service, now);
			}
		}
		
	} //VolumeFadeThread.run()
	
}
