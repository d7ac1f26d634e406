/*
 * Click listener that sends the SHUFFLE action and shows a long shuffle toast on every click; it
 * keeps no on or off state of its own.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.fragments.PlayerFragment;

public class PlayerShuffleClickListener implements View.OnClickListener {
	final PlayerFragment fragment;
	
	private PlayerShuffleClickListener(PlayerFragment ref) {
		
		fragment = ref;
	}
	
	public PlayerShuffleClickListener(PlayerFragment ref, PlayerShuffleClickListener unused) {
		
		this(ref);
	}
	
	@Override
	public void onClick(View v) {
		PlayerFragment.sendPlayerAction(fragment, "mango.tunes.app.SHUFFLE_ACTION");
		Toast.makeText(PlayerFragment.getPlayerActivity(fragment), fragment.getResources().getString(R.string.shuffle),
				Toast.LENGTH_LONG).show();

	}
}
