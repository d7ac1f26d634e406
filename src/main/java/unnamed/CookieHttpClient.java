/*
 * Apache HTTP client that performs a single GET. The constructor attaches a Cookie header from
 * `Mobclix.h(url)` and a User-Agent header from `Mobclix.y().s()`, and `executeRequest` passes the
 * client's cookie store back to `Mobclix.a` for the same URL.
 */
package unnamed;

import com.mobclix.android.sdk.Mobclix;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class CookieHttpClient extends DefaultHttpClient {
    String url;
    HttpGet request;

    public CookieHttpClient(String url){
        super();
        this.url = url;
        request = new HttpGet(this.url);
        String cookieString = Mobclix.h(this.url);
        request.setHeader("Cookie",cookieString);
        request.setHeader("User-Agent",Mobclix.y().s());
    }

    public HttpResponse executeRequest() throws IOException {
        HttpResponse response = super.execute(this.request);
        // Runs after `execute`, so any cookies set by this response are already in the store that
        // is passed on.
        Mobclix.a(this.getCookieStore(),this.url);
        return response;
    }
}
