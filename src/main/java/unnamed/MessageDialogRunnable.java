/*
 * Shows the carried message in an alert with an OK button that only closes it. The message must be
 * a String, or the cast throws.
 */
package unnamed;

import android.app.AlertDialog;

import mango.tunes.activities.EqualiserActivity;

public class MessageDialogRunnable extends MessageRunnable 
{
	public MessageDialogRunnable(EqualiserActivity a, Object m)
	{
		super(a, m);
	}
	
	@Override
	public void run()
	{
		new AlertDialog.Builder(activity)
			.setMessage((String)message)
			.setPositiveButton("OK", null)
			.show();
	} 
}
