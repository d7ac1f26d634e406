package mango.tunes.web;

import org.apache.http.client.HttpClient;

/**
 * The base URL of a web service and the client its requests go through.
 */
public class EndPoint {

	private String m_endPointURL;
	private HttpClient m_httpClient;

	public EndPoint() {
	}

	public void SetEndPointURL(String url) {
		m_endPointURL = url;
	}

	public String GetEndPointURL() {
		return m_endPointURL;
	}

	public void SetHttpClient(HttpClient client) {
		m_httpClient = client;
	}

	public HttpClient GetHttpClient() {
		return m_httpClient;
	}
}
