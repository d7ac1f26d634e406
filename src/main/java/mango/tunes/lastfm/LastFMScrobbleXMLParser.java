/*
 * A SAX handler that builds a LastFMScrobble from a track.scrobble XML reply. Each start tag
 * clears the text buffer and turns on collection for the element names it knows. characters
 * appends while collection is on. Each end tag stores the buffered text for track and artist, the
 * accepted count for scrobbles, and the code plus message for error. Call SetProvider before
 * parsing, then read GetScrobble.
 */
package mango.tunes.lastfm;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

public class LastFMScrobbleXMLParser implements ContentHandler {
	private boolean reading;
	private String text;
	/**
	 * This stays 0 unless a scrobbles element carries accepted="1".
	 */
	private int accepted = 0;
	private int errorCode;
	
	private LastFMScrobble scrobble;
	private IScrobbleProvider provider;
	
	public void SetProvider(IScrobbleProvider provider) {
		this.provider = provider;
	}
	
	public LastFMScrobble GetScrobble() {
		return this.scrobble;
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
		this.text = "";
		// The result is created on the first element, so it exists after any document with a root.
		if (this.scrobble == null)
			this.scrobble = new LastFMScrobble();

		if (name.equals("scrobbles")) {
			// Only the exact text "1" is recorded. For "0" or any other value, accepted stays at
			// its prior value, which is 0 on a fresh parser.
			if(atts.getValue("accepted").equals("1")){
				this.reading = true;
				this.accepted = Integer.parseInt(atts.getValue("accepted"));
			}
		}else if (name.equals("track") || name.equals("artist")) {
			this.reading = true;
		}else if (name.equals("key")) {
			this.reading = true;
		} else if (name.equals("subscriber")) {
			this.reading = true;
		}//error
		else if(name.equals("error")){
			this.reading = true;
			// The code attribute must be numeric; for example code="29" stores 29.
			this.errorCode = Integer.parseInt(atts.getValue("code"));
		}
	}

	@Override
	public void endElement(String uri, String name, String qName)
			throws SAXException {
		if (name.equals("scrobbles")) {
			// The count is applied at the closing tag, after any nested elements have been
			// handled.
			this.scrobble.SetAccepted(this.accepted);
		}
		else if (name.equals("track")) {
			// If several track elements appear, each end tag overwrites the value, so the last
			// one's text is kept; artist works the same way.
			this.scrobble.SetTrack(text);
		} 
		else if (name.equals("artist")) {
			this.scrobble.SetArtist(text);
		} 		
		//error
		else if(name.equals("error")){
			// Without a provider the error is skipped, leaving a null error and code 0 on the
			// result.
			if(provider!=null){
				this.scrobble.SetError(provider.ProcessError(errorCode));
				this.scrobble.SetErrorCode(errorCode);
			}
		}
		
		// Collection stops after every end tag, so text between elements is not gathered.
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
