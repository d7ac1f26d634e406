/*
 * Lock-screen play/pause button handler that chooses between play and pause actions from the
 * current Play state.
 */
package unnamed;

import android.view.View;

import mango.tunes.activities.LockScreenActivity;
import mango.tunes.app.Play;

public class PlayPauseClickListener implements View.OnClickListener
{
	  final LockScreenActivity activity;

	private PlayPauseClickListener(LockScreenActivity activity) {
		this.activity = activity;
	}

	public PlayPauseClickListener(LockScreenActivity activity, PlayPauseClickListener unused) {
		this(activity);
	}

	@Override
	public void onClick(View v)
	{

				// These are three separate ifs rather than else-if, and each one reads GetAction
				// again; the stopped, paused and initial-play states all send PLAY_ACTION.
				if(LockScreenActivity.getPlay(activity).GetAction()==Play.Action.PLAY_STOPPED)
				{
					LockScreenActivity.sendPlayAction(activity, "mango.tunes.app.PLAY_ACTION");
				}
				if(LockScreenActivity.getPlay(activity).GetAction()==Play.Action.PAUSED||
				LockScreenActivity.getPlay(activity).GetAction()==Play.Action.INIT_PLAY)
				{
					//resume play

					LockScreenActivity.sendPlayAction(activity, "mango.tunes.app.PLAY_ACTION");
			    }
				if(LockScreenActivity.getPlay(activity).GetAction()==Play.Action.PLAYING)
				{
					//pause play
					LockScreenActivity.setActive(activity, false);
					// The state is set to PAUSED and the view is redrawn before PAUSE_ACTION is
					// sent, so the screen shows paused at once.
					LockScreenActivity.getPlay(activity).SetAction(Play.Action.PAUSED);
					activity.SetPlayerView(LockScreenActivity.getPlay(activity));
					LockScreenActivity.sendPlayAction(activity, "mango.tunes.app.PAUSE_ACTION");
				}


	}
}
