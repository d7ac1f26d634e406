/*
 * Searches a remote web service for tracks that match a title and turns the XML reply into a list
 * of Cover objects. GetAlbumCovers sends the query and hands the response text to ParseAlbums,
 * which runs AlbumCoverXMLParser over it. Both methods return null when they catch a failure.
 */
package cover.art.downloader;

import android.util.Xml;

import java.net.URLEncoder;
import java.util.List;

import mango.tunes.app.Cover;
import mango.tunes.web.EndPoint;
import mango.tunes.web.WebService;

import org.apache.http.impl.client.DefaultHttpClient;
import org.xml.sax.SAXException;

public class AlbumSearch
{
	EndPoint endPoint;
	
	public List<Cover> GetAlbumCovers(String trackTitle)
	{	
		// The endpoint is built on the first call and reused by later calls on the same instance.
		if(this.endPoint == null)
		{
			endPoint = new EndPoint();
			endPoint.SetEndPointURL("http://ws.audioscrobbler.com/2.0");
			endPoint.SetHttpClient(new DefaultHttpClient());
		}

        WebService webService = WebService.Instance(endPoint);	
		
		try 
		{
			// The title is URL-encoded as UTF-8 so spaces and symbols survive in the query; for
			// example, "Hey Jude" becomes "Hey+Jude".
			String response = webService.GetDataFromService("/?api_key=YOUR_LASTFM_API_KEY&method=track.search&track=" + URLEncoder.encode(trackTitle, "UTF-8"), false, null);

			return ParseAlbums(response);
		} 		
		catch (Throwable e) 
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	public static List<Cover> ParseAlbums(final String response)
	{	
		try 
		{
			AlbumCoverXMLParser parser = new AlbumCoverXMLParser();

			Xml.parse(response, parser);	
			
			// The list is created in startDocument, so it is empty rather than null when no track
			// qualifies.
			return parser.covers;
		} 
		catch (SAXException e) 
		{			
			e.printStackTrace();
		}
	
		return null;
	}	
}
