/*
 * Lock-screen gesture listener that turns horizontal flings into previous or next track actions
 * sent through LockScreenActivity.sendPlayAction; each of its callbacks returns false, so it never
 * reports an event as consumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import mango.tunes.activities.LockScreenActivity;

public class GestureListener  extends GestureDetector.SimpleOnGestureListener {

	final LockScreenActivity activity;

	private GestureListener(LockScreenActivity activity) {
		this.activity = activity;
	}

	public GestureListener(LockScreenActivity activity, GestureListener unused) {
		this(activity);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent start, MotionEvent end,
			float velocityX, float velocityY) {

		// A fling counts only if vertical travel is at most 250, horizontal travel is over 120 and
		// horizontal speed is over 200; for example start x 400, end x 200 and velocityX -800 is a
		// right-to-left swipe that sends PREV_ACTION. Any exception is swallowed.
		try {
			// ignore mostly vertical swipes
			if (Math.abs(start.getY() - end.getY()) > 250.0F)
			{
				return false;
			}
			else if ((start.getX() - end.getX()) > 120.0F && Math.abs(velocityX) > 200.0F)
			{
				//Get previous track
				LockScreenActivity.sendPlayAction(activity, "mango.tunes.app.PREV_ACTION");
			}
			else if ((end.getX() - start.getX()) > 120.0F && Math.abs(velocityX) > 200.0F)
			{
				//Forward to next track
				LockScreenActivity.sendPlayAction(activity, "mango.tunes.app.NEXT_ACTION");
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY)
	{
		return false;
	}

}
