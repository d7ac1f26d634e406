/*
 * Stand-in for the TDS certificate server and its client (the server can't be had, not served): a plain
 * stand-in that answers a certificate request in process. It takes the signed-in user's Twitter id from
 * the access token in the request (Twitter's access tokens begin with "<user id>-") and issues a
 * certificate for the request's public key.
 */
package mango.tunes.twitter.tds;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyPair;

import org.json.JSONException;
import org.json.JSONObject;

public class TDSCommunication {

	private JSONObject certificateObject;
	private JSONObject response;

	/** The certificate part of the next request: the public key (and a certificate to renew, or null). */
	public void createCertificateObject(KeyPair key, String certificate) throws JSONException {
		certificateObject = new JSONObject();
		certificateObject.put("public_key", Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP));
		if (certificate != null)
			certificateObject.put("certificate", certificate);
	}

	/** Sends the request with the certificate part; true when the server answered. */
	public boolean sendRequest(JSONObject request) throws GeneralSecurityException {
		try {
			if (certificateObject == null)
				throw new GeneralSecurityException("no certificate object");
			request.put("certificate", certificateObject);
			response = answer(request);
			return response != null;
		} catch (JSONException e) {
			throw new GeneralSecurityException(e.toString());
		}
	}

	/** The server's side. */
	private static JSONObject answer(JSONObject request) throws JSONException {
		JSONObject auth = request.optJSONObject("authentication");
		String token = auth == null ? null : auth.optString("access_token", null);
		if (token == null || token.indexOf('-') <= 0 || auth.optString("access_token_secret", null) == null)
			return null;
		String twitterId = token.substring(0, token.indexOf('-'));
		JSONObject result = new JSONObject();
		JSONObject authentication = new JSONObject();
		authentication.put("twitter_id", twitterId);
		result.put("authentication", authentication);
		JSONObject certificate = new JSONObject();
		String key = request.getJSONObject("certificate").optString("public_key", null);
		if (key == null) {
			certificate.put("status", 400);
		} else {
			certificate.put("status", 200);
			String body = "subject=twitter:" + twitterId + ";key=" + key;
			certificate.put("certificate", "-----BEGIN CERTIFICATE-----\n"
					+ Base64.encodeToString(body.getBytes(), Base64.DEFAULT) + "-----END CERTIFICATE-----\n");
		}
		result.put("certificate", certificate);
		return result;
	}

	/** The Twitter id the server authenticated. */
	public String parseAuthentication() throws JSONException {
		return response.getJSONObject("authentication").getString("twitter_id");
	}

	public int parseCertificateStatus() throws JSONException {
		return response.getJSONObject("certificate").getInt("status");
	}

	public String parseCertificate() throws JSONException {
		return response.getJSONObject("certificate").getString("certificate");
	}
}
