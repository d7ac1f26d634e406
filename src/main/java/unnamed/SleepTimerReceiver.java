/*
 * Shows the time left on the sleep timer from a broadcast long of milliseconds. A positive value
 * is split into hours, minutes and seconds and written after the sleepTimerSeconds label. Zero or
 * less hides the view.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import mango.tunes.R;
import mango.tunes.activities.Home;

/** this receiver shows the time left on the sleep timer */
public class SleepTimerReceiver extends BroadcastReceiver {
	
	private final TextView timerView;
	final Home home;
	
	public SleepTimerReceiver(Home h, TextView t)
	{
		home = h;
		timerView = t;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		home.m_extras = intent.getExtras();
		
		long timeLeft = home.m_extras.getLong("mango.tunes.app.SLEEP_TIMER_ACTION_EXTRA");
		
		// Example: 3725400 ms is 3725 s, which gives 1 hour with 125 s left, then 2 minutes and 5
		// seconds, shown as "1:02:05".
		int countSeconds = (int)(timeLeft / 1000);
		int hours = countSeconds / 3600;
		countSeconds = countSeconds % 3600;
		int minutes = countSeconds / 60;
		int seconds = countSeconds % 60;
		
		if(timeLeft > 0)
		{
			timerView.setVisibility(View.VISIBLE);
			
			if(hours != 0)
			{
				String s;
				
				if(seconds < 10)
					s = "0" + String.valueOf(seconds);
				else
					s = String.valueOf(seconds); 
				
				String m;
				
				if(minutes < 10)
					m = "0" + String.valueOf(minutes);
				else
					m = String.valueOf(minutes);
				
				timerView.setText(
				Home.m_Activity.getResources().getString(R.string.sleepTimerSeconds) + " " 
				+ hours + ":" + m + ":" + s);
			}
			else
			{
				// Without hours, minutes are not padded, so 65000 ms shows "1:05". A positive
				// value under 1000 ms still shows "0:00".
				String s;
				
				if(seconds < 10)
					s = "0" + String.valueOf(seconds);
				else
					s = String.valueOf(seconds); 
				
				timerView.setText(
				Home.m_Activity.getResources().getString(R.string.sleepTimerSeconds) + " " 
				+ minutes + ":" + s);
			}
		}
		else
		{
			timerView.setVisibility(View.GONE);
		}

	}

}
