/*
 * Touch listener that passes each event and the fragment's current slider angle to handleRotation
 * and stores the returned angle back on the fragment.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import mango.tunes.fragments.EqualiserFragment;

public class EqualiserBandTouchListener implements View.OnTouchListener {
	final EqualiserFragment fragment;
	
	public EqualiserBandTouchListener(EqualiserFragment ref) {
		
		fragment = ref;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		EqualiserFragment.setSliderAngle(fragment, 
				EqualiserFragment.handleRotation(fragment, v, event, EqualiserFragment.getSliderAngle(fragment)));

		// Returning true consumes the event, so the view keeps receiving the rest of the gesture.
		return true;
	}
}
