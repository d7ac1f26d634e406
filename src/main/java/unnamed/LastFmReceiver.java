/*
 * Reacts to Last.fm broadcasts for a PlaybackService. It first hands the intent's extras to the
 * service, then picks a branch by action. An authentication result replaces the service's
 * authorisation and is handled by its error code. A scrobble result replaces the stored scrobble,
 * and an invalid session key triggers re-authentication.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import mango.tunes.lastfm.Authorisation;
import mango.tunes.lastfm.LastFMScrobble;
import mango.tunes.lastfm.LastFMScrobbler;
import mango.tunes.services.PlaybackService;

public class LastFmReceiver extends BroadcastReceiver {
	
	final PlaybackService service;

	/**
	* LastFmReceiver.LastFmReceiver()
	* @param PlaybackService service
	**/
	public LastFmReceiver(PlaybackService service) {
		super();
		this.service = service;
	} //LastFmReceiver.LastFmReceiver()
	
	/**
	* LastFmReceiver.onReceive()
	* @param Context context
	* @param Intent intent
	**/
	@Override
	public void onReceive(Context context, Intent intent) {

		// The extras are passed on even when null; the check below reads them back through the
		// service rather than from the intent.
		PlaybackService.setExtras(service, intent.getExtras());

		if (PlaybackService.getExtras(service) != null) {
			if (intent.getAction().equals("mango.tunes.app.LASTFM_AUTHENTICATION_ACTION")) {
				// The authorisation is taken from the extras under the key "Authorisation"; the
				// switch below reads its error code.
				PlaybackService.setAuthorisation(service, (Authorisation)PlaybackService.getExtras(service).get("Authorisation"));
				
				// Code 0 saves the session and code 9 starts authentication again. Any other code
				// shows its error.
				switch (PlaybackService.getAuthorisation(service).GetErrorCode()) {
					case LastFMScrobbler.Error.NO_ERROR:
						PlaybackService.getScrobbler(service).SaveMobileSession(PlaybackService.getAuthorisation(service));
						break;
						
					//re-authorise
					case LastFMScrobbler.Error.INVALID_SESSION_KEY:
						// Marks the current authorisation as needing renewal before asking the
						// service to authenticate again.
						PlaybackService.getAuthorisation(service).SetReAuth(true);
						PlaybackService.launchServiceWithAction(service, "mango.tunes.app.LASTFM_AUTHENTICATION_ACTION");
						break;
					default:
						Toast.makeText(service, PlaybackService.getAuthorisation(service).GetError(), Toast.LENGTH_LONG).show();
						break;
				}
			}
				
			// This is tested separately from the branch above, so an intent that matches neither
			// action only changes the stored extras.
			if (intent.getAction().equals("mango.tunes.app.LASTFM_SCROBBLE_ACTION")) {
				PlaybackService.setScrobble(service, (LastFMScrobble)PlaybackService.getExtras(service).get("LastFMScrobble"));

				// Only INVALID_SESSION_KEY is acted on; any other scrobble error code is stored
				// but otherwise ignored.
				switch (PlaybackService.getScrobble(service).GetErrorCode()) {
					//re-authorise
					case LastFMScrobbler.Error.INVALID_SESSION_KEY:
						// Unlike the authentication branch, a missing authorisation is allowed
						// here, and authentication is relaunched either way.
						if (PlaybackService.getAuthorisation(service) != null)
							PlaybackService.getAuthorisation(service).SetReAuth(true);
						PlaybackService.launchServiceWithAction(service, "mango.tunes.app.LASTFM_AUTHENTICATION_ACTION");
						break;
				}
			}
		}
	} //LastFmReceiver.onReceive()
	
}
