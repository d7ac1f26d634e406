package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixCreative;

/**
 * A subclass of WebViewClient to override behavior when linking out of an HTML-based ad
 */
class AdWebViewClient extends WebViewClient {
	final HtmlAdView owner;
	
	/**
	 * Creates a new AdWebViewClient for the given html ad.
	 * 
	 * @param adLayout the html ad represented by this client
	 */
	AdWebViewClient (HtmlAdView adLayout) { this.owner = adLayout; }
	
	/**
	 * Override the method for handling a link in the html ad.
	 * 
	 * @param view the web view within which the link was clicked
	 * @param url the url with which the click occurred
	 */
	public boolean shouldOverrideUrlLoading (WebView view, String url) {
	    Intent intent = null;
	    Uri uri = Uri.parse(url);
    	String[] urlParts = url.split("mobclix://");
    	if (urlParts.length <= 1) {
    		urlParts = url.split("mobclix%3A%2F%2F");
    	}
    	
    	// Both branches return true, so the WebView never navigates away from the ad itself.
    	if (urlParts.length > 1) { // This is a mobclix:// URL
    		String action = urlParts[1];
    		// Hand a tracking thread to the creative and start it
			MobclixCreative.a(owner.owner, new Thread(new ClickTracker(owner.owner, url)));
    		MobclixCreative.f(owner.owner).start();
    		for(MobclixAdViewListener listener : owner.owner.a.n) {
    			// Null entries in the listener collection are skipped.
    			if(listener != null) {
    				listener.onCustomAdTouchThrough(owner.owner.a, action);
    			}
    		}
    		return true;
    	} else {
    		for(MobclixAdViewListener listener : owner.owner.a.n) {
    			if(listener != null) {
    				listener.onAdClick(owner.owner.a);
    			}
    		}
		    // Any other URL is handed to an outside activity through ACTION_VIEW. A null component
		    // leaves resolution to the system.
		    intent = new Intent(Intent.ACTION_VIEW, uri);
		    intent.addCategory(Intent.CATEGORY_BROWSABLE);
		    intent.setComponent(null);
		    owner.getContext().startActivity(intent);
        	CookieSyncManager.getInstance().sync();
        	return true;
    	}
	}
	
	/**
	 * Syncs cookies and notifies the creative's handler once the page has loaded.
	 * 
	 * @param view the web view that finished loading
	 * @param url the url of the page that finished loading
	 */
	public void onPageFinished (WebView view, String url) {
		CookieSyncManager.getInstance().sync();
		// Sent on every finished page load, not only the first.
		owner.getCreative().c.sendEmptyMessage(0);
	}
}
