/*
 * On a long press, marks the current Play as stopped, sends STOP_ACTION, redraws the player view
 * from that Play and shows a titleStopped toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.activities.LockScreenActivity;
import mango.tunes.app.Play;

public class StopLongClickListener implements android.view.View.OnLongClickListener {
	
	final LockScreenActivity activity;
	
	private StopLongClickListener(LockScreenActivity a)
	{
		activity = a;
	}
	
	public StopLongClickListener(LockScreenActivity a, StopLongClickListener listener)
	{
		this(a);
	}
	
	@Override
	public boolean onLongClick(View v) {
		// The local Play is changed before the service is told, so the view shows stopped at once.
		// getPlay must not return null here.
		LockScreenActivity.getPlay(activity).SetAction(Play.Action.PLAY_STOPPED);
		LockScreenActivity.sendPlayAction(activity, "mango.tunes.app.STOP_ACTION");
		activity.SetPlayerView(LockScreenActivity.getPlay(activity));
		String s = activity.getResources().getString(R.string.titleStopped);
		Toast toast = Toast.makeText(activity, s, Toast.LENGTH_LONG);
		toast.show();
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

}
