package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import mango.tunes.activities.BaseActivity;
import mango.tunes.twitter.TwitterService;
import mango.tunes.twitter.TwitterUsers;

import winterwell.jtwitter.TwitterException;
import winterwell.jtwitter.User;

/** An asynchronous task to follow a user */

public class FollowUserTask extends AsyncTask<Long, Void, User> {
	
	/**
	 * the number of retries that we are allowed to attempt 
	 */
	long retries;
	/**
	 * The service provides the content resolver, the twitter client and the base context for
	 * toasts.
	 */
	final TwitterService service;
	/**
	 * the exception raised while sending the follow request, if any
	 */
	Exception error;
	/**
	 * the flags of the user to follow
	 */
	int flags;
	/**
	 * the user id of the user to follow
	 */
	long userId;
	
	/**
	 * Runs on a background thread; onPostExecute then runs on the UI thread.
	 */
	@Override
	protected User doInBackground(Long... params) {
		return doFollow(params);
	}
	
	@Override
	protected void onPostExecute(User result) {
		onFollowResult(result);
	}
	
	private FollowUserTask(TwitterService service) {
		this.service = service;
	}
	
	/**
	 * The second argument is unused; this constructor only delegates to the private one.
	 */
	public FollowUserTask(TwitterService service, FollowUserTask ignored) {
		this(service);
	}
	
	/**
	 * run by the asynch task to send a follow request to the twitter server
	 * @param params the user id of the user to follow and the number of retries left
	 * @return a User class representing the newly followed user
	 */
	protected User doFollow(Long... params)
	{
      User result = null;
      int retColID;
      int retColName;
      String retVal;
      Cursor ret;
      Uri uri;
      
      Log.d("TwitterService", "AsynchTask: FollowUserTask");
      
      // Expects two values, the user id and then how many retries remain.
      userId = params[0];
      retries = params[1];
             
      uri = Uri.parse("content://mango.tunes.twitter.TwitterUsers/users/" + userId);
      ret = service.getContentResolver().query(uri, null, null, null, null);
      
      // Both branches close the cursor. An unknown user gives a null result with no error, which
      // onFollowResult treats as success.
      if (ret.getCount() != 0)
      {
    	  ret.moveToFirst();
    	  retColID = ret.getColumnIndex("u_flags");
    	  // Flags are kept here so onFollowResult can write them back with the 2 bit cleared.
    	  flags = ret.getInt(retColID);
    	  
    	  retColName = ret.getColumnIndex("user_screenname");
          
          try
          {
        	  // send an http request to follow the user specified by screen name
              result = service.twitter.users().follow(ret.getString(retColName));
          }
          catch (Exception ex)
          {
        	  // Only the error is kept; onFollowResult decides whether to retry.
        	  error = ex;
          }
          finally
          {
        	  // close the cursor
        	  ret.close();
          }
      }
      else
      {
    	  ret.close();
      }
            
      return result;
        
    }
	
	/**
	 * run by the ui thread on return, retries the request on failure
	 * or stores the followed user in the database
	 * @param result the user specified by userId to follow
	 */
	protected void onFollowResult(User result)
    {
        if (error != null)
        {
            if (error instanceof TwitterException.E401)
            {
                Log.w("TwitterService", "exception while sending follow request: ", error);
                
                if (retries > 0)
                {
                    // Each retry is a new task carrying the lower count. A task started with 2
                    // allows at most two further attempts, then shows a toast.
                    --retries;
                    
                    // the request failed, so we call a new asynch task to try again
                    new FollowUserTask(service).execute(new Long [] { userId, retries });
                }
                else if (BaseActivity.running)
                {
                    Toast.makeText(service.getBaseContext(), "Something went wrong while sending follow request.", Toast.LENGTH_SHORT).show();
                }
                
            }
            // task timed out
            else if (error instanceof TwitterException.Timeout)
            {
                Log.w("TwitterService", "exception while sending follow request: " + error);
                
                if (retries > 0)
                {
                    // Timeouts follow the same countdown as the 401 case above.
                    --retries;
                    
                    new FollowUserTask(service).execute(new Long [] { userId, retries });
                }
                else if (BaseActivity.running)
                {
                    Toast.makeText(service.getBaseContext(), "Timeout while sending follow request.", Toast.LENGTH_SHORT).show();
                }
                
            }
            else
            {
                // Other errors are never retried here. The toast appears only while
                // BaseActivity.running is set.
                if (BaseActivity.running)
                    Toast.makeText(service.getBaseContext(), "Something went wrong while sending follow request. We will try again later!", Toast.LENGTH_LONG).show();
                
                Log.e("TwitterService", "exception while following: " + error);
            }
        }
        else
        {
            // This runs on success and also when the user was missing locally. In that case result
            // is null and follow is not set. The flags are written as flags & ~2, so 7 becomes 5.
            ContentValues values = TwitterService.getUserContentValues(service, result, true);
            
            // clear bit 2 of the user's flags
            values.put("u_flags", flags & ~2);
            
            // mark the user as followed only if the request returned a user
            if (result != null)
                values.put("follow", 1);
            
            Uri uri = Uri.parse("content://mango.tunes.twitter.TwitterUsers/users/" + userId);
            try
            {
            	service.getContentResolver().update(uri, values, null,  null);
            	
            	if (BaseActivity.running)
                    Toast.makeText(service.getBaseContext(), "Follow request sent.", Toast.LENGTH_LONG).show();
            }
            catch (NullPointerException e)
            {
            	// A NullPointerException from the update is only logged, and the change
            	// notification below still runs.
            	Log.e("TwitterService", "Exception while updating tweet in DB");
            }
            
            service.getContentResolver().notifyChange(TwitterUsers.CONTENT_URI, null);
        }
    }
}
