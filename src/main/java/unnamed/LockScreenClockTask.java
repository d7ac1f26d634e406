/*
 * Runnable that LockScreenClockThread posts each second. On the handler's thread it sets the clock
 * text to the current time, renders the lock layout into a bitmap and invalidates the lock screen
 * view.
 */
package unnamed;

import android.text.format.Time;
import android.widget.TextView;

import mango.tunes.view.LockScreenView;

class LockScreenClockTask implements Runnable {
    LockScreenClockTask(LockScreenClockThread clockThread, Time time, TextView textView) {
        this.clockThread = clockThread;
        this.time = time;
        this.textView = textView;
    }

    final LockScreenClockThread clockThread;
    private final Time time;
    private final TextView textView;

    @Override
    public void run() {
        time.setToNow();
        // Formats the 24-hour hour and the minutes, for example 21:07.
        textView.setText(time.format("%k:%M"));
        LockScreenView.setCacheEnabled(clockThread.lockScreenView, true);
        clockThread.lockScreenView.ConvertViewToBitmap(LockScreenView
                .getLockLayout(clockThread.lockScreenView));
        clockThread.lockScreenView.invalidate();
    }
}
