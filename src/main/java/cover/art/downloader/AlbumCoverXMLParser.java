package cover.art.downloader;

import java.util.ArrayList;

import mango.tunes.app.Cover;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;

/**
 * SAX handler for a track search response that builds one Cover per track. A track is kept only if
 * it has an artist and an mbid element has been seen.
 */
public class AlbumCoverXMLParser implements ContentHandler
{
	public Cover cover;
	public ArrayList<Cover> covers;	
	private String text;
	private String imageSize;
	private boolean reading;
	private boolean mbidFound = false;

	@Override
	public void characters(char[] ch, int start, int length) 
	{
		// The text of a tracked element may arrive in several chunks; they are joined until its end
		// tag clears the flag.
		if(this.reading)
			this.text += new String(ch, start, length);
	}

	@Override
	public void endDocument() 
	{		
	}

	@Override
	public void endElement(String uri, String localName, String name) 
	{
		if(localName.equals("name"))
			cover.SetTitle(this.text);
		
		else if(localName.equals("artist"))
			cover.SetArtistTitle(this.text);
		
		// Only an image of a tracked size is still being read here; others leave the URLs alone.
		else if(localName.equals("image") && this.reading)
		{
			if(this.imageSize.equals("small"))
				cover.SetAlbumCoverURLSmall(this.text);
			
			if(this.imageSize.equals("medium"))
				cover.SetAlbumCoverURLMedium(this.text);
			
			if(this.imageSize.equals("large"))
				cover.SetAlbumCoverURLLarge(this.text);
		}
		else if(localName.equals("mbid"))
			this.mbidFound = true;
				
		// After a track is added, cover is set to null so the next track start element creates a
		// fresh Cover.
		if(localName.equals("track") && cover.GetArtistTitle() != null && this.mbidFound)
		{
			covers.add(cover);
			cover = null;
		}
		
		// Cleared at every end tag so that text between elements is not captured.
		this.reading = false;
	}

	@Override
	public void endPrefixMapping(String prefix) 
	{		
	}

	@Override
	public void ignorableWhitespace(char[] ch, int start, int length) 
	{	
	}

	@Override
	public void processingInstruction(String target, String data) 
	{	
	}

	@Override
	public void setDocumentLocator(Locator locator) 
	{	
	}

	@Override
	public void skippedEntity(String name) 
	{
	}

	@Override
	public void startDocument() 
	{
		// The first Cover is created here, so startElement only makes new ones after a track has
		// been added.
		this.cover = new Cover();
		this.covers = new ArrayList<Cover>();
	}

	@Override
	public void startElement(String uri, String localName, String name,	Attributes attributes) 
	{
		// Each element starts with no text, so an empty one gives "" rather than an earlier text.
		this.text = "";
		
		// If the previous track was not added, its Cover is reused and its fields are overwritten.
		if(localName.equals("track") && cover == null)
			cover = new Cover();
		
		if(localName.equals("name"))
			this.reading = true;
		
		else if(localName.equals("artist"))
			this.reading = true;	
		
		else if(localName.equals("image"))
		{
			// Only the small, medium and large sizes are captured. Other sizes leave reading false
			// and imageSize unchanged.
			if(attributes.getValue("size").equals("small"))
			{
				this.reading = true;
				this.imageSize = attributes.getValue("size");
			}
			
			if(attributes.getValue("size").equals("medium"))
			{
				this.reading = true;
				this.imageSize = attributes.getValue("size");
			}
			
			if(attributes.getValue("size").equals("large"))
			{
				this.reading = true;
				this.imageSize = attributes.getValue("size");
			}
		}	
		else if(localName.equals("mbid"))
			this.reading = true;			
	}

	@Override
	public void startPrefixMapping(String prefix, String uri) 
	{
	}
}
