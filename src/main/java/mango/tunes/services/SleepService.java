package mango.tunes.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import unnamed.SleepTimerThread;

/**
 * Sleep timer: SLEEP_ACTION with the delay in milliseconds (SLEEP_ACTION_EXTRA) starts the count
 * down; SleepTimerThread broadcasts the time left each second and pauses playback at zero. A new
 * request restarts the count down.
 */
public class SleepService extends Service {

	private long m_startTime = 0;
	private long m_duration = 0;
	private boolean m_stopped = false;
	private SleepTimerThread m_timer;

	public static long getStartTime(SleepService service) {
		return service.m_startTime;
	}

	public static long getDuration(SleepService service) {
		return service.m_duration;
	}

	public static boolean isStopped(SleepService service) {
		return service.m_stopped;
	}

	public static Context getBroadcaster(SleepService service) {
		return service.getApplicationContext();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent != null && "mango.tunes.app.SLEEP_ACTION".equals(intent.getAction())) {
			m_startTime = System.currentTimeMillis();
			m_duration = intent.getIntExtra("mango.tunes.app.SLEEP_ACTION_EXTRA", 0);
			m_stopped = false;
			// A running thread reads the new start and duration on its next pass
			if(m_timer == null || !m_timer.isAlive()) {
				m_timer = new SleepTimerThread(this);
				m_timer.start();
			}
		}
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		m_stopped = true;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
