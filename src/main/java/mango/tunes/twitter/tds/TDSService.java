package mango.tunes.twitter.tds;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import mango.tunes.activities.PlayerFragmentActivity;

import unnamed.TdsAuthTask;

/**
 * Gets a certificate for the device's key from the TDS, which checks the user's Twitter login;
 * each start runs one TdsAuthTask.
 */
public class TDSService extends Service {

	/** the connection to the TDS */
	public TDSCommunication client;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		client = new TDSCommunication();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new TdsAuthTask(this, null).execute();
		return START_NOT_STICKY;
	}

	/** The request: the user's Twitter access token, by which the TDS identifies the user. */
	public static JSONObject createRequest(TDSService service) {
		JSONObject request = new JSONObject();
		try {
			JSONObject auth = new JSONObject();
			auth.put("access_token", PlayerFragmentActivity.getAccessToken(service));
			auth.put("access_token_secret", PlayerFragmentActivity.getAccessTokenSecret(service));
			request.put("authentication", auth);
		} catch (JSONException e) {
		}
		return request;
	}
}
