/*
 * On its broadcast, takes a wake lock through WakeLocker, then opens PlayerFragmentActivity; any
 * exception is swallowed.
 */
package mango.tunes.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mango.tunes.activities.PlayerFragmentActivity;

public class MangoAlarmReciever extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent wakeIntent) {
		
		try {			
			
			WakeLocker.acquire(context);					   
			wakeIntent.getExtras();
            
            Intent startActivity = new Intent(context, PlayerFragmentActivity.class);        	        	
            // A receiver's Context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(startActivity);			
		}
		catch(Exception ex) {
			ex.toString();
		}
		
	}

}
