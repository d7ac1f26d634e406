/*
 * Keeps the lock screen in step with player broadcasts. Progress updates set the time labels and
 * the seek bar. A disable-play update with disablePlay true schedules a card check on the activity
 * handler. A play-state update stores the Play, finishes the screen when the player is not
 * playing, opens the unlock view when it is, and redraws the player view.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mango.tunes.activities.LockScreenActivity;
import mango.tunes.app.Play;

/** Receiver interface to inform of player metadata and progress updates */
public class LockScreenUpdateReceiver extends BroadcastReceiver {
	
	final LockScreenActivity activity;
	
	public LockScreenUpdateReceiver(LockScreenActivity a)
	{
		activity = a;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Extras are stored before the action checks, so each later getExtras returns this
		// intent's bundle, which may be null.
		LockScreenActivity.setExtras(activity, intent.getExtras());
		
		if (intent.getAction().equals("mango.tunes.app.PLAY_PROGRESS_ACTION")) 
		{
			if (LockScreenActivity.getExtras(activity) != null)
			{
				LockScreenActivity.setTimeText(activity, LockScreenActivity.getExtras(activity).getString("startTime"), LockScreenActivity.getExtras(activity).getString("endTime"));
				// Max is set before progress, because the bar clamps a new position to the old
				// max.
				activity.seekBar.setMax(LockScreenActivity.getExtras(activity).getInt("duration"));
				activity.seekBar.setIndeterminate(false);
				activity.seekBar.setProgress(LockScreenActivity.getExtras(activity).getInt("progress"));
			}
		}

		if (intent.getAction().equals("mango.tunes.app.DISABLE_PLAY_PANEL_ACTION")) 
		{
			if (LockScreenActivity.getExtras(activity) != null)
			{
				// When play is disabled, CheckSDCard runs 2 s later on the main thread, which is
				// left free meanwhile.
				if (LockScreenActivity.getExtras(activity).getBoolean("disablePlay") == true)
				{
					activity.m_handler.postDelayed(new LockScreenCardCheckRunnable(this), 2000);
				}
			}
		}

		if (intent.getAction().equals("mango.tunes.app.PLAY_STATE_ACTION")) 
		{
			// If getParcelable yields null, both conditions below fail and SetPlayerView receives
			// null.
			LockScreenActivity.setPlay(activity, (Play)LockScreenActivity.getExtras(activity).getParcelable("Play"));
			
			// Finishing or unlocking happens only while isActive is true. The view is redrawn
			// either way.
			if (LockScreenActivity.getPlay(activity) != null && LockScreenActivity.getPlay(activity).GetAction() != Play.Action.PLAYING && LockScreenActivity.isActive(activity))
			{
				activity.finish();
			}
			else if (LockScreenActivity.getPlay(activity) != null && LockScreenActivity.getPlay(activity).GetAction() == Play.Action.PLAYING && LockScreenActivity.isActive(activity))
				LockScreenActivity.openUnlock(activity);
			
			activity.SetPlayerView(LockScreenActivity.getPlay(activity));
		}

	}
}
