/*
 * Touch listener that runs each event through handleRotation starting from the fragment's slider
 * offset, then saves the result as the new offset.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import mango.tunes.fragments.EqualiserFragment;

public class EqualiserGainTouchListener implements View.OnTouchListener {
	final EqualiserFragment fragment;
	
	public EqualiserGainTouchListener(EqualiserFragment ref) {
		
		fragment = ref;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		EqualiserFragment.setSliderOffset(fragment, 
				EqualiserFragment.handleRotation(fragment, v, event, EqualiserFragment.getSliderOffset(fragment)));

		// Consuming the event keeps the later moves of the same gesture coming to this listener.
		return true;
	}
}
