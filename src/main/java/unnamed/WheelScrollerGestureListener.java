/*
 * Gesture listener for a wheel scroller. Scroll gestures are consumed with no action, while a
 * fling starts a vertical fling from zero and schedules the scroll message that steps it.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import mango.tunes.view.WheelScroller;

public class WheelScrollerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final WheelScroller wheelScroller;

    public WheelScrollerGestureListener(WheelScroller wheelScroller) {
        this.wheelScroller = wheelScroller;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Resetting the last Y to 0 matches the fling's start position, so the handler's first
        // delta is measured from zero.
        WheelScroller.setLastY(wheelScroller, 0);
        // The fourth onFling argument is the vertical velocity, and it is negated. The X range is
        // fixed at 0 and the Y range is nearly unbounded.
        WheelScroller.getScroller(wheelScroller).fling(0, WheelScroller.getLastY(wheelScroller), 0, (int)-distanceY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
        WheelScroller.setNextMessage(wheelScroller, WheelScroller.MESSAGE_SCROLL);
        return true;
    }
}
