/*
 * Long-press handler that stops playback when a play object exists. It marks the play object
 * PLAY_STOPPED, sends STOP, redraws the player view and shows a stopped toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.app.Play.Action;
import mango.tunes.fragments.PlayerFragment;

public class PlayerStopLongClickListener implements View.OnLongClickListener {
	final PlayerFragment fragment;
	
	private PlayerStopLongClickListener(PlayerFragment ref) {
		
		fragment = ref;
		
	}
	
	public PlayerStopLongClickListener(PlayerFragment ref, PlayerStopLongClickListener unused) {
		
		this(ref);
		
	}
	
	@Override
	public boolean onLongClick(View v) {
		if ((PlayerFragment.getPlay(fragment) != null)) {
			PlayerFragment.getPlay(fragment).SetAction(Action.PLAY_STOPPED);
			PlayerFragment.sendPlayerAction(fragment, "mango.tunes.app.STOP_ACTION");
			fragment.SetPlayerView(PlayerFragment.getPlay(fragment), null);

			Toast.makeText(PlayerFragment.getPlayerActivity(fragment), fragment.getResources().getString(R.string.stopped),
					Toast.LENGTH_LONG).show();
		}

		// The long press is consumed even without a play object, so a normal click does not follow
		// it.
		return true;
	}
}
