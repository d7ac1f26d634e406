/*
 * Talks to the last.fm web service. It logs in with a user name and password to get a session,
 * submits pending plays, and keeps credentials and the session key in the app's default shared
 * preferences. Authorise and Scrobble each lazily build one EndPoint that the instance keeps and
 * reuses. Each posts signed parameters through WebService and hands the XML reply to a SAX parser,
 * which calls back into ProcessError for error text. Results reach the rest of the app as
 * Parcelable extras on broadcast Intents. Failures in Authorise and Scrobble are printed and
 * returned as null rather than thrown.
 */
package mango.tunes.lastfm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Xml;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import mango.tunes.R;
import mango.tunes.app.Credentials;
import mango.tunes.app.Track;
import mango.tunes.controllers.TrackController;
import mango.tunes.web.EndPoint;
import mango.tunes.web.WebService;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.SAXException;

public class LastFMScrobbler implements IScrobbleProvider {
	private Context context;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;	
	/**
	 * This preference key stores only the session key string, and GetMobileSession rebuilds an
	 * Authorisation from it.
	 */
	private final String prefKey = "LastFMScrobbleProvider_key";
	/**
	 * Built by whichever of Authorise or Scrobble runs first, then reused by both for the life of
	 * this instance.
	 */
	EndPoint endPoint;
	public static final String LAST_FM_SCROBBLE_THRESHOLD_KEY = "last_fm_scrobble_threshold_key";
	public static final String LAST_FM_SCROBBLE_CAN_SCROBBLE_KEY = "last_fm_can_scrobble_key";
	/**
	 * The no-argument constructor is hidden, so outside code must supply a Context and the
	 * preferences are always set up.
	 */
	private LastFMScrobbler() {		
	}
	
	public LastFMScrobbler(Context context) {
		this.context = context;
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// One editor is kept for the object's lifetime and shared by SaveCredentials and
		// SaveMobileSession, each of which commits its own writes.
		this.editor = preferences.edit();
	}
	
	@Override
	public Authorisation Authorise(Credentials credentials) {
		// The signature is computed before the request so the same value is sent as api_sig and
		// then stored on the returned Authorisation.
		String signature = createAuthSignature(credentials);
		if(endPoint == null){
			try {
				endPoint = new EndPoint();
				endPoint.SetEndPointURL("https://ws.audioscrobbler.com/2.0");
				endPoint.SetHttpClient(WebService.GetDefaultHttpClient());
			} catch (GeneralSecurityException e) {
				e.printStackTrace();
			}
		}

		WebService webService = WebService.Instance(endPoint); 
		Authorisation authorisation = null;
		
		try{
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("password", credentials.GetPassword()));
			parameters.add(new BasicNameValuePair("username", credentials.GetUsername()));
			parameters.add(new BasicNameValuePair("api_key", "YOUR_LASTFM_API_KEY"));
			parameters.add(new BasicNameValuePair("api_sig", signature));
			// The method name travels in the path, while the credentials, key and signature go as
			// name-value pairs.
			String data = webService.GetDataFromService("/?method=auth.getMobileSession", true, parameters);
			// If the reply is malformed, ParseAuth returns null and the next line throws. The
			// catch below turns that into a null result.
			authorisation = ParseAuth(data);
			authorisation.SetSignature(signature);
		}catch (Throwable ex){
			ex.printStackTrace();
		}
		
		return authorisation;
	}

	// Signature: parameters in alphabetical order, followed by the API secret, MD5 hashed
	private String createAuthSignature(Credentials credentials) {
		// Names and values are joined with no separators. Any parameter added to the request must
		// also be added here in its sorted place, or the signature will no longer match the
		// request.
		String query = "api_key"+"YOUR_LASTFM_API_KEY"+"method"+"auth.getMobileSession"+"password"+credentials.GetPassword()+"username"+credentials.GetUsername()+"YOUR_LASTFM_API_SECRET";
		String signature = md5(query);

		// A hex digest has no characters that htmlEncode escapes, so the value passes through
		// unchanged.
		return TextUtils.htmlEncode(signature);
	}
	
	/**
	 * Same scheme for track.scrobble: api_key, artist, method, sk, timestamp and track in sorted
	 * order, then the secret. The timestamp must be the exact string sent in the request.
	 */
	private String createScrobbleSignature(Authorisation authorisation, Track listenedTrack, String timestamp) {
		String query = "api_key"+"YOUR_LASTFM_API_KEY"+"artist"+listenedTrack.GetArtist().GetTitle()+"method"+"track.scrobble"+"sk"+authorisation.GetSessionKey()+"timestamp"+timestamp+"track"+listenedTrack.GetTitle()+"YOUR_LASTFM_API_SECRET";
		String signature = md5(query);

		return TextUtils.htmlEncode(signature);
	}

	private String md5(String query) {
		MessageDigest messageDigest = null;
		
		try {
			messageDigest = MessageDigest.getInstance("MD5");
			// Signum 1 makes BigInteger treat the digest as unsigned, so the hex text never
			// carries a minus sign. getBytes uses the platform default charset.
			BigInteger hash = new BigInteger(1, messageDigest.digest(query.getBytes()));
			messageDigest = null;
			// toString(16) drops leading zeros; for example, a digest whose first byte is 0x0a
			// gives 31 digits, so the loop below restores the missing zero.
			String md5 = hash.toString(16);
			// pad to the full 32 hex digits
			while(md5.length() < 32)
				md5 = "0"+md5;
			return md5;
		} catch (NoSuchAlgorithmException e) {
			// This is null only when the runtime has no MD5 provider.
			return null;
		}
	}

	/**
	 * Feeds the reply to a fresh authentication parser wired to this object for error messages. It
	 * returns null on malformed XML, or an Authorisation whose fields stay null when the expected
	 * elements are absent.
	 */
	public Authorisation ParseAuth(String xml) {
		try {
			LastFMAuthenticationXMLParser parser = new LastFMAuthenticationXMLParser();
			parser.SetProvider(this);
			Xml.parse(xml, parser);
			return parser.GetAuthorisation();
		} catch (SAXException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Formats the current time in UTC. MMM yields the locale's short month name, so the text mixes
	 * letters and digits.
	 */
	public static String GetUTCdatetimeAsString() {
	    final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMMddHHmmss");
	    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
	    return sdf.format(new Date());
	}
	
	@Override
	public LastFMScrobble Scrobble(Authorisation authorisation) {
		
		if(endPoint == null){
			try {
				endPoint = new EndPoint();
				endPoint.SetEndPointURL("https://ws.audioscrobbler.com/2.0");
				endPoint.SetHttpClient(WebService.GetDefaultHttpClient());
			} catch (GeneralSecurityException e) {
				e.printStackTrace();
			}
		}
		// The pending tracks come from TrackController, and only the first entry is sent. An empty
		// list makes get(0) throw inside the try, so Scrobble returns null.
		List<Track> tracks = TrackController.RegisteredTracksForScrobbling();
		// This is Unix time in whole seconds; for example, 1500000000123 ms becomes 1500000000.
		// The int cast holds while the value stays below 2^31-1.
		int timestamp = (int)(new Date().getTime() / 1000);
		
		LastFMScrobble scrobbles = null;
		try{
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("artist", tracks.get(0).GetArtist().GetTitle()));
			parameters.add(new BasicNameValuePair("track", tracks.get(0).GetTitle()));
			parameters.add(new BasicNameValuePair("timestamp", String.valueOf(timestamp)));
			parameters.add(new BasicNameValuePair("api_key", "YOUR_LASTFM_API_KEY"));
			// The signature reuses the same timestamp string as the parameter above, so the two
			// always agree.
			parameters.add(new BasicNameValuePair("api_sig", createScrobbleSignature(authorisation, tracks.get(0), String.valueOf(timestamp))));
			parameters.add(new BasicNameValuePair("sk", authorisation.GetSessionKey()));
			WebService webService = WebService.Instance(endPoint);
			String data = webService.GetDataFromService("/?method=track.scrobble", true, parameters);
			scrobbles = parseScrobble(data);
			// This runs only if the request does not throw, so on a network failure the tracks
			// stay queued. A malformed reply still clears them, because parseScrobble returns null
			// instead of throwing.
			TrackController.ClearedScrobbledTracks();
		}catch (Throwable ex){
			ex.printStackTrace();
			scrobbles = null;
		}
		
		return scrobbles;
	}

	/**
	 * Same pattern as ParseAuth, using the scrobble parser.
	 */
	private LastFMScrobble parseScrobble(String xml) {
		try {
			LastFMScrobbleXMLParser parser = new LastFMScrobbleXMLParser();
			parser.SetProvider(this);
			Xml.parse(xml, parser);
			return parser.GetScrobble();
		} catch (SAXException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public Credentials GetCredentials() {
		// Missing preferences come back as empty strings rather than null, so a fresh install
		// yields an empty user name and password.
		Credentials credentials = new Credentials();
		credentials.SetUsername(preferences.getString(context.getResources().getString(R.string.last_fm_username_key), ""));
		credentials.SetPassword(preferences.getString(context.getResources().getString(R.string.last_fm_password_key), ""));
		
		return credentials;
	}

	@Override
	public void SaveCredentials(Credentials credentials) {
		this.editor.putString(context.getResources().getString(R.string.last_fm_username_key), credentials.GetUsername());
		this.editor.putString(context.getResources().getString(R.string.last_fm_password_key), credentials.GetPassword());
		this.editor.commit();
	}

	@Override
	public void BroadcastScrobble(IScrobble scrobble, String action) {
		Intent i=new Intent();
		// The cast requires a LastFMScrobble; any other non-null IScrobble implementation throws
		// ClassCastException here.
		i.putExtra("LastFMScrobble", (LastFMScrobble)scrobble);		
		i.setAction(action);
		context.sendBroadcast(i);
	}

	@Override
	public void BroadcastAuthorisation(Authorisation authorisation, String action) {
		Intent i=new Intent();
		// Receivers read this extra under the key "Authorisation" and match the broadcast by
		// action alone.
		i.putExtra("Authorisation", authorisation);		
		i.setAction(action);
		context.sendBroadcast(i);
	}

	@Override
	public void SaveMobileSession(Authorisation mobileSession) {
		// Only the session key is persisted; name, subscriber and the other fields are lost across
		// restarts.
		this.editor.putString(prefKey, mobileSession.GetSessionKey());
		this.editor.commit();
	}

	@Override
	public Authorisation GetMobileSession() {
		Authorisation mobileSession = null;
		// The null default separates a key that was never saved from a saved one, and
		// GetMobileSession returns null in that case.
		String sessionKey = this.preferences.getString(prefKey, null);
		
		if(sessionKey != null){
			mobileSession = new Authorisation();
			mobileSession.SetSessionKey(sessionKey);
		}
		return mobileSession;
	}

	@Override
	public String ProcessError(int error) {
		// NO_ERROR maps to null, and any code without a case maps to "Unknown error"; for example,
		// 12 returns "Unknown error".
		String errorMessage = null;
		
		switch(error){
			case Error.NO_ERROR:
				break;
			case Error.MUST_POST: 
				errorMessage = "You must use POST in order to use this method"; 
				break;
			case Error.INVALID_SERVICE:
				errorMessage = "This service does not exist";
				break;
			case Error.INVALID_METHOD:
				errorMessage = "No method with that name in this package";
				break;
			case Error.AUTHENTICATION_FAILED:
				errorMessage = "You do not have permissions to access the service";
				break;
			case Error.INVALID_FORMAT:
				errorMessage = "This service doesn't exist in that format";
				break;
			case Error.INVALID_PARAMETERS:
				errorMessage = "Your request is missing a required parameter";
				break;
			case Error.INVALID_RESOURCE:
				errorMessage = "Invalid resource specified";
				break;
			case Error.OPERATION_FAILED:
				errorMessage = "Something else went wrong";
				break;
			case Error.INVALID_SESSION_KEY:
				errorMessage = "Please re-authenticate";
				break;
			case Error.INVALID_API_KEY:
				errorMessage = "You must be granted a valid key by last.fm";
				break;
				case Error.SERVICE_OFFLINE:
				errorMessage = "This service is temporarily offline. Try again later";
				break;
				case Error.INVALID_METHOD_SIGNATURE:
				errorMessage = "Invalid method signature supplied";
				break;
				case Error.TEMPORARY_ERROR:
				errorMessage = "There was a temporary error processing your request. Please try again";
				break;
				case Error.SUSPENDED_API_KEY:
				errorMessage = "Access for your account has been suspended, please contact Last.fm";
				break;
				case Error.RATE_LIMIT_EXCEEDED:
				errorMessage = "Your IP has made too many requests in a short period";
				break;
			default:
			errorMessage = "Unknown error";
		}
		
		return errorMessage;
	}

	/**
	 * These are the numeric values of an error element's code attribute as the parsers pass them
	 * to ProcessError. The numbering has gaps, and unlisted values fall to its default branch.
	 */
	public static class Error {
		public final static int NO_ERROR = 0;
		
		public final static int MUST_POST = 1;
		public final static int INVALID_SERVICE = 2;
		public final static int INVALID_METHOD = 3;
		public final static int AUTHENTICATION_FAILED = 4;
		public final static int INVALID_FORMAT = 5;
		public final static int INVALID_PARAMETERS = 6;
		public final static int INVALID_RESOURCE = 7;
		public final static int OPERATION_FAILED = 8;
		public final static int INVALID_SESSION_KEY = 9;
		public final static int INVALID_API_KEY = 10;
		public final static int SERVICE_OFFLINE = 11;
		public final static int INVALID_METHOD_SIGNATURE = 13;
		public final static int TEMPORARY_ERROR = 16;
		public final static int SUSPENDED_API_KEY = 26;
		public final static int RATE_LIMIT_EXCEEDED = 29;
	}
}
