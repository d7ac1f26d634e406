/*
 * Shows player notices as long toasts. A faulty-track broadcast reports the playerFaulty name and
 * an added-to-queue broadcast reports the playerAdded name, each formatted into its string
 * resource.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.activities.BaseActivity;

/** this receiver listens for player changes */
public class PlayerStatusReceiver extends BroadcastReceiver {
	
	final BaseActivity activity;
	public PlayerStatusReceiver(BaseActivity a)
	{
		activity = a;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// The extras are stored on the activity before any action check. This replaces the
		// previous bundle even for actions that match no branch.
		activity.m_extras = intent.getExtras();
		if(intent.getAction().equals("mango.tunes.app.TRACK_FAULTY_ACTION"))
		{
			if (activity.m_extras != null)
			{
				String faultyPlayer = activity.m_extras.getString("playerFaulty");
				
				// The toast takes the static BaseActivity.m_Activity as its context, while the
				// text comes from this activity's resources.
				Toast toast = Toast.makeText(BaseActivity.m_Activity, String.format(activity.getResources().getString(R.string.faultyPlayer), faultyPlayer), Toast.LENGTH_LONG);
				toast.show();
			}
		}
		
		if(intent.getAction().equals("mango.tunes.app.TRACK_ADDED_TO_QUE_ACTION"))
		{
			if (activity.m_extras != null)
			{	
				String addedPlayer = activity.m_extras.getString("playerAdded");
				
				Toast toast = Toast.makeText(BaseActivity.m_Activity, String.format(activity.getResources().getString(R.string.playerAdded), addedPlayer), Toast.LENGTH_LONG);
				toast.show();
			}
		}
		
		if(intent.getAction().equals("mango.tunes.app.PLAY_PROGRESS_ACTION"))
		{
		}

	}

}
