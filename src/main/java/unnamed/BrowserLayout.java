/*
 * Builds a full-screen in-app browser from a JSON string with optional keys `url`, `cachedHTML`
 * and `browserType`. A `WebView` with JavaScript enabled either renders the cached HTML against
 * the URL or loads the URL directly. It uses `BrowserWebViewClient` for navigation and
 * `BrowserChromeClient` for progress, and both reach the activity and context through this layout.
 * In "minimal" mode a round close button is added at the top left, and clicking it finishes the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.ArcShape;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mobclix.android.sdk.MobclixBrowserActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserLayout extends RelativeLayout{
    final MobclixBrowserActivity activity;
    private WebView webView;
    private String url;
    private String cachedHtml = "";
    private String browserType = "standard";
    /**
     * Read by `BrowserChromeClient` to update the progress bar.
     */
    Activity context;

    public BrowserLayout(MobclixBrowserActivity activity,Activity context,String json){
        super(context);
        this.activity = activity;
        this.context = context;
        // Each key is read in its own try block, so one missing key falls back to its default
        // without losing the others. If the JSON cannot be parsed at all, only the URL is set, to
        // the placeholder, and the other two fields keep their initial values.
        try{
            JSONObject dataObject = new JSONObject(json);
            try{
            	this.url = dataObject.getString("url");
            }catch(Exception e){
                this.url = "http://www.adnetwork.example";
            }
            try{
                this.cachedHtml = dataObject.getString("cachedHTML");
            }catch(Exception e){
            	this.cachedHtml = "";
            }
            try{
                this.browserType = dataObject.getString("browserType");
            }catch(Exception e){
            	this.browserType = "standard";
            }
        }catch(JSONException e){
            this.url = "http://www.adnetwork.example";
        }
        this.webView = new WebView(this.context);
        // Makes the progress bar visible so the progress values sent by the chrome client are
        // shown.
        activity.setProgressBarVisibility(true);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new BrowserWebViewClient(this));
        this.webView.setWebChromeClient(new BrowserChromeClient(this));
        this.webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        // When cached HTML is present, the URL serves only as the base URL for resolving relative
        // links, so no fetch of that URL is started here.
        if(this.cachedHtml.equals("")){
        	this.webView.loadUrl(this.url);
        }else{
        	this.webView.loadDataWithBaseURL(this.url, this.cachedHtml, "text/html", "utf-8", null);
        }
        // The WebView is added before the close button, so the button is drawn above it.
        this.addView(this.webView);

        //Add Close Button
        Log.v(MobclixBrowserActivity.c(activity), "BROWSER TYPE: " + this.browserType);
        if(this.browserType.equals("minimal")){
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
            		MobclixBrowserActivity.a(activity, 30),
            		MobclixBrowserActivity.a(activity, 30));
            closeParams.setMargins(MobclixBrowserActivity.a(activity, 5), MobclixBrowserActivity.a(activity, 5), 0 , 0);
            ImageView close = new ImageView(activity);
            close.setLayoutParams(closeParams);
            close.setImageResource(android.R.drawable.ic_notification_clear_all);
            // A 0 to 360 degree arc fills the whole oval, which gives the button its round
            // backdrop.
            ShapeDrawable background = new ShapeDrawable(new ArcShape(0,360));
            background.setPadding(MobclixBrowserActivity.a(activity, -7),
            		MobclixBrowserActivity.a(activity, -7),
            		MobclixBrowserActivity.a(activity, -7),
            		MobclixBrowserActivity.a(activity, -7));
            close.setBackgroundDrawable(background);
            close.setOnClickListener(new CloseClickListener(this));
            this.addView(close);
        }
    }

    /**
     * Static accessor so other classes can reach the WebView; the instance getter is private.
     */
    public static WebView webViewOf(BrowserLayout layout){
        return layout.getWebView();
    }

    private WebView getWebView() {
        return this.webView;
    }

}
