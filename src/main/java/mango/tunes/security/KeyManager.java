/*
 * getKey returns the stored RSA pair when both halves are in the default preferences; otherwise it
 * generates a 2048-bit pair, saves it and returns it. The public half is stored as X.509 encoding
 * and the private half as PKCS#8, each in Base64 without line breaks, matching the specs used to
 * read them back.
 */
package mango.tunes.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * The device's key pair for the TDS certificate, kept in the preferences; made on first use.
 */
public class KeyManager {

	private final Context context;

	public KeyManager(Context context) {
		this.context = context;
	}

	public KeyPair getKey() throws GeneralSecurityException {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String pub = prefs.getString("tds_public_key", null);
		String priv = prefs.getString("tds_private_key", null);
		KeyFactory factory = KeyFactory.getInstance("RSA");
		// Both halves must be present. If only one is, a new pair is generated and both stored
		// keys are replaced.
		if (pub != null && priv != null)
			return new KeyPair(factory.generatePublic(new X509EncodedKeySpec(Base64.decode(pub, Base64.NO_WRAP))),
					factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(priv, Base64.NO_WRAP))));
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair key = generator.generateKeyPair();
		// commit writes synchronously, so the pair is stored before it is returned and later calls
		// load these same keys.
		prefs.edit().putString("tds_public_key", Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP))
				.putString("tds_private_key", Base64.encodeToString(key.getPrivate().getEncoded(), Base64.NO_WRAP)).commit();
		return key;
	}
}
