package unnamed;

import android.webkit.JavascriptInterface;

import mango.tunes.web.providers.JamendoMusicProvider;

/**
 * The page's window.JamendoHandler: the injected scripts hand ParseDocs()'s JSON to setResult.
 */
public class JamendoHandler {
	final JamendoMusicProvider provider;

	public JamendoHandler(JamendoMusicProvider provider) {
		this.provider = provider;
	}

	@JavascriptInterface
	public void setResult(String result) {
		JamendoMusicProvider.setResult(provider, result);
	}
}
