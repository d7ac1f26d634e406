/*
 * Decides where the in-app browser's link clicks go. Links with http or https schemes load in the
 * same WebView. Other schemes are sent to the system as a `VIEW` intent in the `BROWSABLE`
 * category.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BrowserWebViewClient extends WebViewClient {
	final BrowserLayout layout;

	BrowserWebViewClient(BrowserLayout layout){
		super();
		this.layout = layout;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);
		if (!uri.getScheme().equals("http") && !uri.getScheme().equals("https") && uri.getScheme() != null) {
		    Intent newActivity = new Intent(Intent.ACTION_VIEW,uri);
		    newActivity.addCategory(Intent.CATEGORY_BROWSABLE);
		    layout.activity.startActivity(newActivity);
		}
		else {
		    view.loadUrl(url);
		}
		// Returning true tells the WebView not to load the URL itself, because this method has
		// already either loaded it or started another activity.
		return true;
    }

	public void onPageFinished(WebView view, String url) {}
}
