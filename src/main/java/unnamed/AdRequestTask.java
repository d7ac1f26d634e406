/*
 * Requests one ad. It builds a query URL from the ad view's settings and its listeners, then hands
 * the HTTP work to `FetchTask.run`, which reports success or failure to the handler given at
 * construction. Before building the URL, `run` checks that the app's package owns the top task. If
 * it does not, `run` resets the request counter `adView.p`, calls `MobclixAdView.b` and
 * `adView.a.a.a()`, and returns without any request. Extra parameters set through `setExtraParams`
 * are used by the next URL build only.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Service;
import android.os.Build;
import android.os.Handler;

import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;

import java.net.URLEncoder;
import java.util.Iterator;

public class AdRequestTask extends FetchTask {
    final MobclixAdView adView;
    /**
     * Appended to the URL as given, without encoding, so callers must pass ready-made
     * `&name=value` text. The field is cleared after each successful URL build.
     */
    String extraParams = "";
    public AdRequestTask(MobclixAdView adView, Handler handler){
        // The empty URL is a placeholder; `run` sets the real URL before delegating to the
        // superclass.
        super("",handler);
        this.adView = adView;
    }

    public void run(){
    	try{
    		ActivityManager activityManager = (ActivityManager)this.adView.d.getSystemService( Service.ACTIVITY_SERVICE );
    		// `getRunningTasks(1)` yields only the top task, so this is true only when the app's
    		// own package is in front.
    		boolean inForeground = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName().equals(this.adView.d.getPackageName());
    		if(!inForeground){
    			this.adView.p = 0;
    			MobclixAdView.b(this.adView);
    			adView.a.a.a();
    			return;
    		}
    	}catch(Exception e){}
        // The URL is built at run time so the request counter and any pending extra parameters
        // reflect this request. An empty string from `buildRequestUrl` makes `FetchTask` report
        // failure -503 without a network call.
        this.setUrl(this.buildRequestUrl());
        super.run();
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = (extraParams == null) ? "" : extraParams;
    }

    private String buildRequestUrl(){
        StringBuffer sb = new StringBuffer();
        StringBuffer keywords = new StringBuffer();
        StringBuffer query = new StringBuffer();
        try {
            sb.append(adView.a.p());
            sb.append("?p=android");
            // With `adView.o` empty the request carries `i` and `s`; otherwise it carries only `a`
            // in their place.
            if (adView.o.equals("")) {
                sb.append("&i="+URLEncoder.encode(adView.a.b(), "UTF-8"));
                sb.append("&s="+URLEncoder.encode(adView.i, "UTF-8"));
            } else {
                sb.append("&a="+URLEncoder.encode(adView.o, "UTF-8"));
            }
            sb.append("&av="+URLEncoder.encode(adView.a.d(), "UTF-8"));
            sb.append("&u="+URLEncoder.encode(adView.a.e(), "UTF-8"));
            sb.append("&andid="+URLEncoder.encode(adView.a.f(), "UTF-8"));
            sb.append("&v="+URLEncoder.encode(adView.a.o()));
            sb.append("&ct="+URLEncoder.encode(adView.a.i()));
            if (!adView.a.l().equals("null")) {
                sb.append("&ll="+URLEncoder.encode(adView.a.l(), "UTF-8"));
            }
            sb.append("&l="+URLEncoder.encode(adView.a.n(), "UTF-8"));
            sb.append("&dt="+URLEncoder.encode(Build.MODEL, "UTF-8"));
            sb.append("&sv="+URLEncoder.encode(adView.a.c(), "UTF-8"));
            sb.append("&ua="+URLEncoder.encode(adView.a.s(), "UTF-8"));
            // The counter is sent and then incremented, so successive requests carry o=0, o=1, o=2
            // until `run` resets it to 0 in the background case.
            sb.append("&o="+adView.p);
            adView.p++;
            if (adView.g == 1){
                sb.append("&ap=1");
            } else {
                sb.append("&ap=0");
            }
            if (MobclixAdView.c(adView) != null && !MobclixAdView.c(adView).equals("")) {
                sb.append("&as="+URLEncoder.encode(MobclixAdView.c(adView)));
            }
            if (adView.f) {
                sb.append("&t=1");
            }

            MobclixAdViewListener ad;
            String keyword;
            String queryString;
            // Null listeners and null values count as empty and are skipped. Keywords are joined
            // with an encoded comma and queries with an encoded plus, e.g. keywords "cars" and
            // "boats" give `&k=cars%2Cboats`.
            Iterator i = adView.n.iterator();
            while (i.hasNext()) {
                ad = (MobclixAdViewListener)i.next();
                keyword = ad != null ? ad.keywords() : "";
                keyword = (keyword == null) ? "" : keyword;
                if (!keyword.equals("")) {
                    if (keywords.length() == 0) {
                        keywords.append("&k="+URLEncoder.encode(keyword, "UTF-8"));
                    }
                    else {
                        keywords.append("%2C"+URLEncoder.encode(keyword, "UTF-8"));
                    }
                }
                queryString = ad != null ? ad.query() : "";
                queryString = (queryString == null) ? "" : queryString;
                if (!queryString.equals("")) {
                    if (query.length() == 0) {
                        query.append("&q="+URLEncoder.encode(queryString, "UTF-8"));
                    }
                    else {
                        query.append("%2B"+URLEncoder.encode(queryString, "UTF-8"));
                    }
                }
            }
            if (keywords.length() > 0) {
                sb.append(keywords);
            }
            if (query.length() > 0) {
                sb.append(query);
            }
            if (!this.extraParams.equals("")) {
                sb.append(this.extraParams);
            }
            extraParams = "";
            return sb.toString();
        }
        catch (Exception e) {
            // Any encoding or access failure yields an empty URL, which `FetchTask` turns into a
            // -503 failure. In that case `extraParams` is not cleared.
            return "";
        }
    }
}
