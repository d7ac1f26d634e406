/*
 * Background loop that runs while the lock screen view reports its timer as running. Each pass
 * sleeps one second and posts a new LockScreenClockTask to the view's handler, so the clock is
 * updated on that handler's thread.
 */
package unnamed;

import android.text.format.Time;
import android.widget.TextView;

import mango.tunes.view.LockScreenView;

public class LockScreenClockThread extends Thread {
    public LockScreenClockThread(LockScreenView lockScreenView, Time time, TextView clockText) {
        this.lockScreenView = lockScreenView;
        this.time = time;
        this.textView = clockText;
    }

    private final TextView textView;
    private final Time time;

    final LockScreenView lockScreenView;

    @Override
	public void run() {
		while (LockScreenView.isTimerRunning(lockScreenView)) {
			try {
				Thread.sleep(1000);
				LockScreenClockTask task = new LockScreenClockTask(this,
						time, textView);
				lockScreenView.m_handler.post(task);
			} catch (InterruptedException e) {
				// An interrupt is only logged. The loop goes on and checks the timer flag again,
				// so only that flag stops it.
				e.printStackTrace();
			}
		}
	}
}
