/*
 * Click listener that sends the PREV action through the fragment's sendPlayerAction; the public
 * constructor ignores its extra argument.
 */
package unnamed;

import android.view.View;

import mango.tunes.fragments.PlayerFragment;

public class PlayerPrevClickListener implements View.OnClickListener {
	final PlayerFragment fragment;
	
	private PlayerPrevClickListener(PlayerFragment ref) {
		
		fragment = ref;
	}
	
	public PlayerPrevClickListener(PlayerFragment ref, PlayerPrevClickListener unused) {
		
		this(ref);
	}
	
	@Override
	public void onClick(View v) {
		PlayerFragment.sendPlayerAction(fragment, "mango.tunes.app.PREV_ACTION");

	}
}
