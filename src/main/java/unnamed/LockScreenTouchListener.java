/*
 * Touch listener that reports every touch as consumed by returning true, so the view's own touch
 * handling is not run.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import mango.tunes.view.LockScreenView;

public class LockScreenTouchListener implements View.OnTouchListener {
    final LockScreenView lockScreenView;

    public LockScreenTouchListener(LockScreenView lockScreenView) {
        this.lockScreenView = lockScreenView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
