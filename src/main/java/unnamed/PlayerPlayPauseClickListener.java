/*
 * Toggles playback based on the play object's current action. Stopped, paused and initial play
 * send PLAY. Playing is switched to PAUSED locally, the player view is redrawn and PAUSE is sent.
 * A null play object does nothing.
 */
package unnamed;

import android.view.View;

import mango.tunes.app.Play.Action;
import mango.tunes.fragments.PlayerFragment;

public class PlayerPlayPauseClickListener implements View.OnClickListener {
	final PlayerFragment fragment;
	
	private PlayerPlayPauseClickListener(PlayerFragment ref) {
		
		fragment = ref;
		
	}
	
	public PlayerPlayPauseClickListener(PlayerFragment ref, PlayerPlayPauseClickListener unused) {
		
		this(ref);
		
	}
	
	@Override
	public void onClick(View v) {
		if ((PlayerFragment.getPlay(fragment) != null)
				&& (PlayerFragment.getPlay(fragment).GetAction() == Action.PLAY_STOPPED)) {
			PlayerFragment.sendPlayerAction(fragment, "mango.tunes.app.PLAY_ACTION");
		}
		// PAUSED and INIT_PLAY resume with the same PLAY action used for a stopped player.
		if (((PlayerFragment.getPlay(fragment) != null) && (PlayerFragment.getPlay(fragment).GetAction() == 
				Action.PAUSED))
				|| ((PlayerFragment.getPlay(fragment) != null) && (PlayerFragment.getPlay(fragment).GetAction() == 
						Action.INIT_PLAY))) {
			PlayerFragment.sendPlayerAction(fragment, "mango.tunes.app.PLAY_ACTION");
		}

		if ((PlayerFragment.getPlay(fragment) != null) && (PlayerFragment.getPlay(fragment).GetAction() == 
				Action.PLAYING)) {
			// The action is set to PAUSED before the redraw, so SetPlayerView already sees it when
			// PAUSE is sent.
			PlayerFragment.getPlay(fragment).SetAction(Action.PAUSED);
			fragment.SetPlayerView(PlayerFragment.getPlay(fragment), null);
			PlayerFragment.sendPlayerAction(fragment, "mango.tunes.app.PAUSE_ACTION");
		}
	}
}
