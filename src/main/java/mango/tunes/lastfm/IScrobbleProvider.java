/*
 * The contract for a scrobbling backend: save and load credentials and the session key, log in to
 * get an Authorisation, submit plays with it, broadcast results as Intents, and turn numeric error
 * codes into messages.
 */
package mango.tunes.lastfm;

import mango.tunes.app.Credentials;

public interface IScrobbleProvider {
	public Credentials GetCredentials();
	public void SaveCredentials(Credentials credentials);
	
	public Authorisation Authorise(Credentials credentials);
	public IScrobble Scrobble(Authorisation mobileSession);
	
	public void SaveMobileSession(Authorisation mobileSession);
	public Authorisation GetMobileSession();
		
	public void BroadcastScrobble(IScrobble scrobble, String action);
	public void BroadcastAuthorisation(Authorisation authorisation, String action);
	
	public String ProcessError(int error);
}
