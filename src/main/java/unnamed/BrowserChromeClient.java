/*
 * Passes WebView loading progress on to the hosting activity's progress bar.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowserChromeClient extends WebChromeClient {
	final BrowserLayout layout;
	BrowserChromeClient(BrowserLayout layout){
		super();
		this.layout = layout;
	}
	public void onProgressChanged(WebView view,int progress){
		// The WebView reports 0 to 100 while `Activity.setProgress` takes 0 to 10000, so 50
		// becomes 5000.
		layout.context.setProgress(progress * 100);
	}
}
