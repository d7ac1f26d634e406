/*
 * Sends HTTP requests for one EndPoint. GetDataFromService joins the endpoint URL with a path,
 * sends a GET or a form POST, and reads the whole body into a string. The two stream methods hand
 * back the response entity or an open HttpURLConnection for the caller to read. Requests go
 * through the endpoint's HttpClient when one is set; otherwise a new DefaultHttpClient is made for
 * each call.
 */
package mango.tunes.web;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Requests against one EndPoint. Each Instance call gives a new service, so providers running in
 * parallel tasks share no endpoint.
 */
public class WebService {

	private EndPoint m_endPoint;

	private WebService(EndPoint endPoint) {
		m_endPoint = endPoint;
	}

	public static WebService Instance(EndPoint endPoint) {
		return new WebService(endPoint);
	}

	/**
	 * A client for http and https; https trusts the platform's trust store.
	 */
	public static HttpClient GetDefaultHttpClient() throws GeneralSecurityException {
		// http is on port 80 and https on port 443. The thread-safe connection manager lets one
		// client serve several threads at once.
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		registry.register(new Scheme("https", new SSLSocketFactory((KeyStore) null), 443));
		HttpParams params = new BasicHttpParams();
		return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
	}

	private HttpClient getHttpClient() {
		if (m_endPoint != null && m_endPoint.GetHttpClient() != null)
			return m_endPoint.GetHttpClient();
		return new DefaultHttpClient();
	}

	/**
	 * Requests the endpoint URL followed by path; a POST sends params as a form. Returns the body.
	 */
	public String GetDataFromService(String path, boolean post, List<NameValuePair> params) throws IOException {
		// m_endPoint must be non-null here. The two parts are joined with no separator added, so
		// one of them must supply the slash.
		String url = m_endPoint.GetEndPointURL() + path;
		HttpUriRequest request;
		if (post) {
			HttpPost httpPost = new HttpPost(url);
			if (params != null)
				httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			request = httpPost;
		} else {
			request = new HttpGet(url);
		}
		HttpResponse response = getHttpClient().execute(request);
		HttpEntity entity = response.getEntity();
		// EntityUtils reads the whole body using the entity's content-type charset. A response
		// without an entity gives null.
		return entity == null ? null : EntityUtils.toString(entity);
	}

	/**
	 * Returns the entity unread; the caller must consume it.
	 */
	public HttpEntity GetDataStreamUsingHttpGet(String url) throws IOException {
		HttpResponse response = getHttpClient().execute(new HttpGet(url));
		return response.getEntity();
	}

	public HttpURLConnection GetDataStream(Boolean useEndPointURL, String url) throws IOException {
		// Only when useEndPointURL is true does url get the endpoint prefix. The connection is
		// already connected, and the caller must disconnect it.
		String address = useEndPointURL ? m_endPoint.GetEndPointURL() + url : url;
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		connection.connect();
		return connection;
	}
}
