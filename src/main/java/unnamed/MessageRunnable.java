package unnamed;

import mango.tunes.activities.EqualiserActivity;

//a runnable that carries a message object
public class MessageRunnable implements Runnable 
{
	Object message;
	final EqualiserActivity activity;
	MessageRunnable(EqualiserActivity a, Object m)
	{
		activity = a;
		message = m;
	}
		
	/**
	 * Does nothing here; subclasses such as MessageDialogRunnable override it to use message.
	 */
	@Override
	public void run()
	{
		
	} 
}
