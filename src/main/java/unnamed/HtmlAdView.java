package unnamed;

import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.mobclix.android.sdk.MobclixCreative;

import java.lang.reflect.Method;

/**
 * Represents an HTML ad in a web view
 */
public class HtmlAdView extends AdLayout {
	private WebView webView;
	private String html;
	
	/**
	 * Creates a new HTML ad view with the given HTML content and adds it to the
	 * given creative view
	 * 
	 * @param view the creative view that will hold the HTML ad.
	 * @param html the HTML ad markup
	 * @param creative the creative object for the ad
	 */
	public HtmlAdView(MobclixCreative view, String html, MobclixCreative creative) {
		super(view, creative);
		this.html = html;
		// Any failure while building the web view is swallowed, and the layout may be left empty.
		try {
			initWebView();
		} catch (Exception e) {}
	}
	
	/**
	 * Initializes the web view for the HTML ad.
	 */
	public void initWebView() {
		webView = new WebView(owner.a.getContext());
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		webView.setLayoutParams(params);
		webView.setBackgroundColor(Color.TRANSPARENT);
		
		// Set up settings
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(false);
		webSettings.setJavaScriptEnabled(true);
		// Looked up by reflection so it is skipped where the method is missing
		try {
			Method m = webSettings.getClass().getDeclaredMethod("setBuiltInZoomControls", boolean.class);
			m.invoke(webSettings, false);
		} catch(Exception e) {}
		
		// Handle links clicked in the ad
		webView.setWebViewClient(new AdWebViewClient(this));
		String mimetype = "text/html";
		String encoding = "utf-8";
		// A null base URL gives the page an about:blank base, so relative URLs in the markup do
		// not resolve to a server.
		webView.loadDataWithBaseURL(null, html, mimetype, encoding, null);
		// setInitialScale takes a percentage. 100 is passed through MobclixCreative.b first.
		webView.setInitialScale(MobclixCreative.b(owner, 100));
		// Not focusable, so the web view does not take focus from the host layout.
		webView.setFocusable(false);
		this.addView(webView);
	}
}
