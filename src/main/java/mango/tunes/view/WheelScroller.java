package mango.tunes.view;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

import unnamed.WheelScrollerGestureListener;
import unnamed.WheelScrollerHandler;

/**
 * Turns touches and flings on a wheel into scroll distances for its ScrollingListener. Message 0
 * steps a scroll or fling; when it ends the wheel is justified to the nearest item, and message 1
 * finishes the scrolling.
 */
public class WheelScroller {

	/** Receives the scroll distances of a wheel. */
	public interface ScrollingListener {
		void onScroll(int distance);
		void onStarted();
		void onFinished();
		void onJustify();
	}

	private static final int SCROLLING_DURATION = 400;
	public static final int MESSAGE_SCROLL = 0;
	private static final int MESSAGE_JUSTIFY = 1;

	private ScrollingListener listener;
	private GestureDetector gestureDetector;
	private Scroller scroller;
	private Handler handler;
	private int lastScrollY;
	private float lastTouchedY;
	private boolean isScrollingPerformed;

	public WheelScroller(Context context, ScrollingListener listener) {
		gestureDetector = new GestureDetector(context, new WheelScrollerGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		handler = new WheelScrollerHandler(this);
		this.listener = listener;
	}

	public static Scroller getScroller(WheelScroller wheelScroller) {
		return wheelScroller.scroller;
	}

	public static int getLastY(WheelScroller wheelScroller) {
		return wheelScroller.lastScrollY;
	}

	public static void setLastY(WheelScroller wheelScroller, int y) {
		wheelScroller.lastScrollY = y;
	}

	public static ScrollingListener getListener(WheelScroller wheelScroller) {
		return wheelScroller.listener;
	}

	public static Handler getHandler(WheelScroller wheelScroller) {
		return wheelScroller.handler;
	}

	/** A scroll or fling came to rest: justify the wheel. */
	public static void notifyFinished(WheelScroller wheelScroller) {
		wheelScroller.listener.onJustify();
		setNextMessage(wheelScroller, MESSAGE_JUSTIFY);
	}

	/** Starts stepping with the given message (0 scroll, 1 justify). */
	public static void setNextMessage(WheelScroller wheelScroller, int message) {
		wheelScroller.handler.removeMessages(MESSAGE_SCROLL);
		wheelScroller.handler.removeMessages(MESSAGE_JUSTIFY);
		wheelScroller.handler.sendEmptyMessage(message);
		wheelScroller.startScrolling();
	}

	/** Scrolls the wheel by the given distance in pixels. */
	public void scroll(int distance, int time) {
		scroller.forceFinished(true);
		lastScrollY = 0;
		scroller.startScroll(0, 0, 0, distance, time != 0 ? time : SCROLLING_DURATION);
		setNextMessage(this, MESSAGE_SCROLL);
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchedY = event.getY();
				scroller.forceFinished(true);
				handler.removeMessages(MESSAGE_SCROLL);
				handler.removeMessages(MESSAGE_JUSTIFY);
				break;
			case MotionEvent.ACTION_MOVE:
				int distanceY = (int) (event.getY() - lastTouchedY);
				if (distanceY != 0) {
					startScrolling();
					listener.onScroll(distanceY);
					lastTouchedY = event.getY();
				}
				break;
		}
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP)
			notifyFinished(this);
		return true;
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			listener.onStarted();
		}
	}

	public void finishScrolling() {
		if (isScrollingPerformed) {
			listener.onFinished();
			isScrollingPerformed = false;
		}
	}
}
