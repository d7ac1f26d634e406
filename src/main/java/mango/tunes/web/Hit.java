package mango.tunes.web;

/**
 * One search hit of an artist tag provider: the name searched and the page found for it.
 */
public class Hit {

	private String m_name;
	private String m_url;

	public void SetName(String name) {
		m_name = name;
	}

	public String GetName() {
		return m_name;
	}

	public void SetUrl(String url) {
		m_url = url;
	}

	public String GetURL() {
		return m_url;
	}
}
