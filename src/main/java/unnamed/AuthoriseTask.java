package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import mango.tunes.app.Credentials;
import mango.tunes.lastfm.Authorisation;
import mango.tunes.lastfm.IScrobbleProvider;
import mango.tunes.services.ScrobbleService;

/**
 * Gets an authorisation on a background thread. On the UI thread it broadcasts the result, but
 * only when one exists.
 */
public class AuthoriseTask extends AsyncTask<IScrobbleProvider, Void, Authorisation> {
	
	final ScrobbleService service;
	/**
	 * the exception raised while authorising, if any
	 */
	Exception error;
	/**
	 * the provider instance which is associated with this task
	 */
	IScrobbleProvider provider;
	
	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Authorisation doInBackground(IScrobbleProvider... params) {
		return doAuthorise(params);
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(Result)
	 */
	@Override
	protected void onPostExecute(Authorisation result) {
		broadcastAuthorisation(result);
	}
	
	private AuthoriseTask(ScrobbleService service) {
		this.service = service;
	}
	
	/**
	 * The second argument is unused; this constructor only delegates to the private one.
	 */
	public AuthoriseTask(ScrobbleService service, AuthoriseTask ignored) {
		this(service);
	}
	

	/**
	 * Does the actual work of authorising wih provider. 
	 * @param providers
	 * @return
	 */
	protected Authorisation doAuthorise(IScrobbleProvider...providers)
	{
	
		Authorisation result = null;
		try {
		
			
			Log.d("ScrobbleService", "AsynchTask: AuthoriseTask");
			
			// Only the first provider is used. An empty argument array throws, is caught below,
			// and gives a null result.
			provider = providers[0];
			
            // A stored authorisation is reused unless it is flagged for re-authorisation.
            if (ScrobbleService.getAuthorisation(service) != null && ScrobbleService.getAuthorisation(service).GetReAuth() == false)
            {
            	result = ScrobbleService.getAuthorisation(service);
            }
            else
            {
        		// get credentials from provider first and if ok then trigger
            	// provider to authenticate with the scrobble service and get authorisation
		        Credentials credentials = provider.GetCredentials(); 
		        if (credentials != null)
		        {
		        	result = provider.Authorise(credentials);
		        }
		        else
		        {
		        	// no credentials, keep the current authorisation
		        	result = ScrobbleService.getAuthorisation(service);
		        }
            }
    
		} catch (Exception e) {
			// The failure is kept in error and the result stays null, so nothing is broadcast.
			error = e;
		}
		
		return result;
		
	}
	
	protected void broadcastAuthorisation(Authorisation result)
    {
		// Null results from a failure, or from no credentials with nothing stored.
		if (result != null)
        {
			// Once we have successfully authenticated, broadcast the authorisation
			provider.BroadcastAuthorisation(result, "mango.tunes.app.LASTFM_AUTHENTICATION_ACTION");
        }
    }
	
}
