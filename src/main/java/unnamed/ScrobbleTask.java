/*
 * Makes one Last.fm scrobble attempt off the UI thread for a ScrobbleService. Each run raises the
 * service's scrobble counter, and the provider is asked to scrobble only on the run that reaches
 * the threshold. A non-null result is broadcast by the provider under the action string that
 * LastFmReceiver handles.
 */
package unnamed;

import android.os.AsyncTask;

import mango.tunes.lastfm.Authorisation;
import mango.tunes.lastfm.IScrobble;
import mango.tunes.lastfm.IScrobbleProvider;
import mango.tunes.services.ScrobbleService;

public class ScrobbleTask extends AsyncTask<IScrobbleProvider, Void, IScrobble> {
	
	final ScrobbleService service;
	/**
	 * the exception raised while scrobbling, if any
	 */
	Exception error;
	/**
	 * the provider instance which is associated with this task
	 */
	IScrobbleProvider provider;
	
	/**
	 * Set through setAuthorisation before execute; while it is null, the threshold run is used up
	 * without scrobbling.
	 */
	private Authorisation authorisation;
	
	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected IScrobble doInBackground(IScrobbleProvider... params) {
		return doScrobble(params);
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(Result)
	 */
	@Override
	protected void onPostExecute(IScrobble result) {
		broadcastScrobble(result);
	}
	
	private ScrobbleTask(ScrobbleService service) {
		this.service= service;
	}
	
	public ScrobbleTask(ScrobbleService service, ScrobbleTask ignored) {
		this(service);
	}
	

	public void setAuthorisation(Authorisation authorisation)
	{
		this.authorisation = authorisation;
	}
	
	protected IScrobble doScrobble(IScrobbleProvider...providers)
	{
	  IScrobble result = null;
        
      try
      {
    	  // only scrobble once the counter reaches the threshold
      	ScrobbleService.setScrobbleCounter(service,ScrobbleService.getScrobbleCounter(service)+1);
        // The test is equality: with a threshold of 3, runs 1 and 2 return null, and run 3 resets
        // the counter to 0 and scrobbles.
        if (ScrobbleService.getScrobbleCounter(service) == ScrobbleService.getScrobbleThreshold(service))
        {
        	ScrobbleService.setScrobbleCounter(service,0);
	       
        	// The provider is only assigned on the threshold run, but a non-null result only comes
        	// from that run, so broadcastScrobble always has it.
        	provider = providers[0];
	            
	        if (authorisation != null)
	        {
	        	result = provider.Scrobble(authorisation);
	        }
        }
      } catch (Exception e) {
			// Any failure, including an empty providers array, is kept in error, and null is
			// returned.
			error = e;
	  }
      	
      return result;
    }
	
	protected void broadcastScrobble(IScrobble result)
    {
        if (result != null)
        {
            // Once we have scrobbled successfully,  broadcast the response
            provider.BroadcastScrobble(result, "mango.tunes.app.LASTFM_SCROBBLE_ACTION");
        }
    }
}
