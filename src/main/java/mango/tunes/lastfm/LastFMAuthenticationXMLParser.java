/*
 * A SAX handler that turns an XML mobile-session reply into an Authorisation. startElement clears
 * the text buffer and starts collecting for name, key, subscriber and error. characters appends
 * while collecting, and endElement copies the buffered text into the matching field. Call
 * SetProvider before parsing so error codes become messages, then read GetAuthorisation.
 */
package mango.tunes.lastfm;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class LastFMAuthenticationXMLParser implements ContentHandler {
	private boolean reading;
	private String text;
	/**
	 * This holds the code attribute of the last error element, kept until its end tag.
	 */
	private int errorCode;
	
	private Authorisation authorisation;
	private IScrobbleProvider provider;
	
	public void SetProvider(IScrobbleProvider provider) {
		this.provider = provider;
	}
	
	public Authorisation GetAuthorisation() {
		return this.authorisation;
	}
	
	@Override
	public void startDocument() throws SAXException {
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startPrefixMapping(String arg0, String arg1) throws SAXException {
	}

	@Override
	public void endPrefixMapping(String arg0) throws SAXException {
	}

	@Override
	public void startElement(String uri, String name, String qName,
			Attributes atts) throws SAXException {
		// The buffer is cleared at every start tag, so it only ever holds text that follows the
		// most recent one.
		this.text = "";
		// The Authorisation is created lazily on the first element, so one parser fills one
		// Authorisation across the whole document.
		if (this.authorisation == null)
			this.authorisation = new Authorisation();

		if (name.equals("name")) {
			this.reading = true;
		} else if (name.equals("key")) {
			this.reading = true;
		} else if (name.equals("subscriber")) {
			this.reading = true;
		}//error
		else if(name.equals("error")){
			this.reading = true;
			// The code attribute is parsed as an int, so code="9" stores 9. A missing or
			// non-numeric attribute makes parseInt throw.
			this.errorCode = Integer.parseInt(atts.getValue("code"));
		}
	}

	@Override
	public void endElement(String uri, String name, String qName)
			throws SAXException {
		if (name.equals("name")) {
			this.authorisation.SetName(text);
		} else if (name.equals("key")) {
			this.authorisation.SetSessionKey(text);
		} else if (name.equals("subscriber")) {
			this.authorisation.SetSubscriber(text);
		}//error
		else if(name.equals("error")){
			// Without a provider the error element changes nothing, and the result keeps a null
			// error and code 0.
			if(provider!=null){
				this.authorisation.SetError(provider.ProcessError(errorCode));
				this.authorisation.SetErrorCode(errorCode);
			}
		}
		
		// Collection stops after every end tag, so text between elements, such as whitespace,
		// never reaches the buffer.
		this.reading = false;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		// an element's text may come in several chunks: they are joined until its end tag
		if (this.reading)
			this.text += new String(ch, start, length);
	}

	@Override
	public void ignorableWhitespace(char[] ch, int start, int length)
			throws SAXException {

	}

	@Override
	public void processingInstruction(String target, String data)
			throws SAXException {

	}

	@Override
	public void setDocumentLocator(Locator locator) {

	}

	@Override
	public void skippedEntity(String name) throws SAXException {

	}
}
