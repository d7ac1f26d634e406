/*
 * Drives a provider's web view. When the page asks for compressed.js, a bundled asset script is
 * loaded instead. Once the page finishes loading, the provider's scripts are injected, and after a
 * delay the page is asked to hand back its parsed result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import mango.tunes.web.providers.JamendoMusicProvider;

public class JamendoWebViewClient extends WebViewClient {
  /**
   * Supplies the web view the scripts go into and the script text read on each page finish.
   */
  final JamendoMusicProvider provider;
  public JamendoWebViewClient(JamendoMusicProvider jamendoMusicProvider) {
    provider = jamendoMusicProvider;
  }
  @Override
  public void onLoadResource(WebView view, String url) {
    // For a matching URL, super.onLoadResource is skipped and the asset script is loaded into the
    // provider's web view rather than through the view passed in.
    if (url.contains("compressed.js")) {
      JamendoMusicProvider.getWebView(provider).loadUrl("file:///android_asset/jamendo.js");
    }
    else {
      super.onLoadResource(view, url);
    }
  }
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return super.shouldOverrideUrlLoading(view, url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);

  }

  @Override
  public void onPageFinished(WebView view, String url) {
    // Each script gets this prefix so loadUrl runs it in the current page instead of navigating
    // away.
    String javascript = "javascript:";


    // Injects the provider's scripts into the page.
    String jQueryCode = JamendoMusicProvider.readScript(provider);
    JamendoMusicProvider.getWebView(provider).loadUrl(javascript+jQueryCode);
    String docParser = javascript+JamendoMusicProvider.readDocParser(provider);
    JamendoMusicProvider.getWebView(provider).loadUrl(docParser);
    // Passes ParseDocs() to window.JamendoHandler.setResult. Both names must exist in the page
    // when this request is loaded after the delay.
    String dataRequest = javascript + "window.JamendoHandler.setResult(ParseDocs())";

    // Gives the injected scripts time to run before asking for the result, without holding the UI
    // thread (this runs on it) while they do.
    view.postDelayed(new JamendoLoadRunnable(provider, dataRequest), 4000);
  }
}
