package unnamed;

import android.content.ContentValues;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import mango.tunes.twitter.Tweets;
import mango.tunes.twitter.TwitterService;

import winterwell.jtwitter.User;

/** An asynchronous task to insert all friends specified as parameters into the local database */

public class InsertFriendsTask extends AsyncTask<List<User>, Void, Void> {
	
	/**
	 * the service this task works for
	 */
	final TwitterService service;
	
	@Override
	protected Void doInBackground(List<User>... params) {
		return insertUsers(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		onInsertDone(result);
	}
	
	public InsertFriendsTask(TwitterService service) {
		this.service = service;
	}
	
	/**
	 * called from the asynch dispatcher to run in the background, 
	 * insertUsers will go through a list of users and insert them into the local database
	 * in batches of 5 entries
	 * @param params is a list of User objects
	 * @return nothing cause of null
	 */
	protected Void insertUsers(List<User>... params)
	{
	      ContentValues value;
	      final int ARRAY_LIMIT = 5;
	      
	      Log.i("TwitterService", "insert friends task");
	      
	      List<User> friends = params[0];
	      List<ContentValues> update_values = new ArrayList<ContentValues>();
	      
	      // A null or empty list returns at once, with no insert and no sync task.
	      if (friends == null || friends.isEmpty())
	      {
	          return null;
	      }
	      
	      for (User friend : friends)
	      {
	         value = TwitterService.getUserContentValues(service, friend, true);
	         
	         // A null value is still added to the batch; only its timestamp is skipped.
	         if (value != null)
	         {
	             value.put("last_update", System.currentTimeMillis());
	         }
	         
	         update_values.add(value);
	         
	         // With 12 friends the batches are 5, 5, and then 2 flushed after the loop. That makes
	         // three bulk inserts and three sync tasks.
	         if (update_values.size() == ARRAY_LIMIT)
	         {
	             TwitterService.bulkInsertUsers(service, update_values.toArray(new ContentValues[0]));
	             service.getContentResolver().notifyChange(Tweets.CONTENT_URI, null);
	             new UserSyncTask(service, true).execute(new Boolean[] { false });             
	             // Clearing after the insert call starts the next batch empty.
	             update_values.clear();
	         }
	      }
	      
	      // This flushes the remainder of fewer than 5 that the loop left behind.
	      if (update_values.size() > 0)
	      {
	    	  TwitterService.bulkInsertUsers(service, update_values.toArray(new ContentValues[0]));
	          service.getContentResolver().notifyChange(Tweets.CONTENT_URI, null);
	          new UserSyncTask(service, true).execute(new Boolean[] { false });
	      }
	      
	      return null;
	}
	
	/**
	 * runs on the ui thread after insertUsers returns, does nothing
	 * @param result should be null
	 */
	protected void onInsertDone(Void result)
    {
        
    }
}
