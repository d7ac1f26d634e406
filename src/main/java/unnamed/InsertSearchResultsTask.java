package unnamed;

import android.content.ContentValues;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import mango.tunes.twitter.Tweets;
import mango.tunes.twitter.TwitterService;
import mango.tunes.twitter.TwitterUsers;

import winterwell.jtwitter.User;

/** An asynchronous task to insert all search results specified as parameters into the local database */

public class InsertSearchResultsTask extends AsyncTask<List<User>, Void, Void> {
	
	/**
	 * the service this task works for
	 */
	final TwitterService service;
	
	@Override
	protected Void doInBackground(List<User>... params) {
		return insertSearchUsers(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		onSearchInserted(result);
	}
	
	public InsertSearchResultsTask(TwitterService service) {
		this.service = service;
	}
	
	/**
	 * called from the asynch dispatcher to run in the background, 
	 * insertSearchUsers will go through a list of users and insert them into the local database
	 * in batches of 5 entries
	 * @param params is a list of User objects
	 * @return nothing cause of null
	 */
	protected Void insertSearchUsers(List<User>... params)
	{
	      ContentValues value;
	      
	      final int ARRAY_LIMIT = 5;
	      
	      List<User> results = params[0];
	      List<ContentValues> update_values = new ArrayList<ContentValues>();
	      
	      // An empty list skips the inserts, but onPostExecute still runs onSearchInserted.
	      if (results == null || results.isEmpty())
	      {
	          return null;
	      }
	      
	      for (User search : results)
	      {
	         value = TwitterService.getUserContentValues(service, search, false);
	         
	         value.put("last_update", System.currentTimeMillis());
	         
	         //1 = search result
	         value.put("search_result", 1);
	         
	         update_values.add(value);
	         
	         // With 7 results the batches are 5, then 2 after the loop, and each batch starts its
	         // own UserSyncTask.
	         if (update_values.size() == ARRAY_LIMIT)
	         {	        	
	            TwitterService.bulkInsertUsers(service, update_values.toArray(new ContentValues[0]));
	            service.getContentResolver().notifyChange(Tweets.CONTENT_URI, null);
	            
	            new UserSyncTask(service, true).execute(new Boolean[] { false });
	            
	            update_values.clear();
	         }
	      }
	      
	      if (update_values.size() > 0)
	      {
	    	  TwitterService.bulkInsertUsers(service, update_values.toArray(new ContentValues[0]));
	          service.getContentResolver().notifyChange(Tweets.CONTENT_URI, null);
	          
	          new UserSyncTask(service, true).execute(new Boolean[] { false });
	      }
	      
	      return null;
	}
	
	/**
	 * runs on the ui thread after insertSearchUsers returns
	 * @param result should be null
	 */
	protected void onSearchInserted(Void result)
    {
        // This runs after every call, even for an empty list. It starts one more UserSyncTask,
        // here with false, and notifies the users URI rather than the tweets URI.
        new UserSyncTask(service, false).execute(new Boolean[] { false });
        service.getContentResolver().notifyChange(TwitterUsers.CONTENT_URI, null);
    }
}
