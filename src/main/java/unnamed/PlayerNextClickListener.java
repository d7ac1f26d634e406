/*
 * Click listener that sends the NEXT action through the fragment's sendPlayerAction; the public
 * constructor ignores its extra argument.
 */
package unnamed;

import android.view.View;

import mango.tunes.fragments.PlayerFragment;

public class PlayerNextClickListener implements View.OnClickListener {
	final PlayerFragment fragment;
	
	private PlayerNextClickListener(PlayerFragment ref) {
		
		fragment = ref;
	}
	
	public PlayerNextClickListener(PlayerFragment ref, PlayerNextClickListener unused) {
		
		this(ref);
	}
	
	@Override
	public void onClick(View v) {
		PlayerFragment.sendPlayerAction(fragment, "mango.tunes.app.NEXT_ACTION");

	}
}
