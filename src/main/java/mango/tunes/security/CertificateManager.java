package mango.tunes.security;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps the certificate the TDS issued for the device's key (PEM text) in the preferences.
 */
public class CertificateManager {

	private final Context context;

	public CertificateManager(Context context) {
		this.context = context;
	}

	public void setCertificate(String certificate) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("tds_certificate", certificate).commit();
	}
}
