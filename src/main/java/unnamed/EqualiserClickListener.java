/*
 * Click listener tied to an equaliser fragment whose onClick does nothing; the public constructor
 * ignores its extra argument.
 */
package unnamed;

import android.view.View;

import mango.tunes.fragments.EqualiserFragment;

public class EqualiserClickListener implements View.OnClickListener {
	final EqualiserFragment fragment;
	
	private EqualiserClickListener(EqualiserFragment ref) {
		
		fragment = ref;
	}
	
	public EqualiserClickListener(EqualiserFragment ref, EqualiserClickListener unused) {
		
		this(ref);
	}
	
	@Override
	public void onClick(View v) {
	}
}
