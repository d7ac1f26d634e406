package unnamed;

import mango.tunes.web.providers.JamendoMusicProvider;

/**
 * Loads a page into the provider's WebView on the UI thread.
 */
public class JamendoLoadRunnable implements Runnable {
	final JamendoMusicProvider provider;
	private final String url;

	public JamendoLoadRunnable(JamendoMusicProvider provider, String url) {
		this.provider = provider;
		this.url = url;
	}

	@Override
	public void run() {
		JamendoMusicProvider.getWebView(provider).loadUrl(url);
	}
}
