package unnamed;

import android.view.MotionEvent;
import android.view.View;

import mango.tunes.activities.LockScreenActivity;

/** A listener to forward motions events on this view to a gesture detector */
public class LockScreenGestureTouchListener implements View.OnTouchListener {
	final LockScreenActivity activity;
	
	public LockScreenGestureTouchListener(LockScreenActivity a)
	{
		activity = a;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent m) {
		LockScreenActivity.getGestureDetector(activity).onTouchEvent(m);
		// Returning true consumes the touch, so the view keeps receiving the whole gesture after
		// the detector sees it.
		return true;
	}
}
