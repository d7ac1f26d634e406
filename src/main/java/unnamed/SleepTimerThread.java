package unnamed;

import android.content.Intent;

import mango.tunes.services.SleepService;

public class SleepTimerThread extends Thread {
	
	final SleepService service;

	/**
	* SleepTimerThread.SleepTimerThread()
	* @param SleepService service
	**/
	public SleepTimerThread(SleepService service) {
		super();
		this.service = service;
	} //SleepTimerThread.SleepTimerThread()

	/**
	* SleepTimerThread.run()
	**/
	@Override
	public void run() {			
		//while the timer has not run out, keep broadcasting the remaining time and sleeping
		while (System.currentTimeMillis() < (SleepService.getStartTime(service) + SleepService.getDuration(service))) {			
			try {	
				
				//check for a fast as possible exit
				if (SleepService.isStopped(service) == true) { 
					break; 
				}	
				
				//broadcast the remaining time
				Intent i = new Intent("mango.tunes.app.SLEEP_TIMER_ACTION");
				// Remaining milliseconds, sent about once a second. For example, start 0, duration
				// 60000 and now 15000 give 45000.
				i.putExtra("mango.tunes.app.SLEEP_TIMER_ACTION_EXTRA", SleepService.getStartTime(service) + SleepService.getDuration(service) - System.currentTimeMillis());
				SleepService.getBroadcaster(service).sendBroadcast(i);
				
				//sleep
				Thread.sleep(1000L);
			} catch (InterruptedException e) { 
				// An interrupt is only logged. The loop goes on until the time is up or the
				// service is stopped.
				e.printStackTrace();	
			}
		}
		
		//check for a fast as possible exit nearing the end of the timer
		if (SleepService.isStopped(service) == true) { return; }	
		
		//send playback pause intent to the playback service
		Intent pause = new Intent("mango.tunes.app.PAUSE_ACTION");
		// Pause is requested before the final zero is broadcast.
		pause.setPackage(service.getPackageName());
		service.startService(pause);
		
		//send zero to signal that the timer has run out
		Intent i = new Intent("mango.tunes.app.SLEEP_TIMER_ACTION");
		// Zero marks expiry. A stopped timer returns earlier and never sends it.
		i.putExtra("mango.tunes.app.SLEEP_TIMER_ACTION_EXTRA", 0);
		SleepService.getBroadcaster(service).sendBroadcast(i);	
		
	} //SleepTimerThread.run()

}
