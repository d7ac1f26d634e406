/*
 * Handler that advances a wheel scroller one step per message. It computes the scroller's offset,
 * reports the change in Y since the last step to the listener, and sends the same message again
 * until the scroller finishes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import mango.tunes.view.WheelScroller;

public class WheelScrollerHandler extends Handler {
    final WheelScroller wheelScroller;

    public WheelScrollerHandler(WheelScroller wheelScroller) {
        this.wheelScroller = wheelScroller;
    }

    @Override
    public void handleMessage(Message msg) {
        WheelScroller.getScroller(wheelScroller).computeScrollOffset();
        int currentY = WheelScroller.getScroller(wheelScroller).getCurrY();
        // Delta is the last Y minus the current Y, so a last Y of 40 and a current Y of 25 give
        // 15. A zero delta is not reported.
        int delta = WheelScroller.getLastY(wheelScroller) - currentY;
        WheelScroller.setLastY(wheelScroller, currentY);
        if (delta != 0) {
            WheelScroller.getListener(wheelScroller).onScroll(delta);
        }
        // Within one pixel of the final Y the scroller is forced to finish, which ends the re-send
        // loop below.
        if (Math.abs(currentY - WheelScroller.getScroller(wheelScroller).getFinalY()) < 1) {
            currentY = WheelScroller.getScroller(wheelScroller).getFinalY();
            WheelScroller.getScroller(wheelScroller).forceFinished(true);
        }
        // While the scroller is unfinished, the same message is re-sent to keep stepping. When
        // finished, the scroll message calls notifyFinished and any other message calls finishScrolling.
        if (!(WheelScroller.getScroller(wheelScroller).isFinished())) {
            WheelScroller.getHandler(wheelScroller).sendEmptyMessage(msg.what);
        } else if (msg.what == WheelScroller.MESSAGE_SCROLL) {
            WheelScroller.notifyFinished(wheelScroller);
        } else {
            wheelScroller.finishScrolling();
        }
    }
}
