/*
 * Searches an online music metadata site for artists and returns matching names and page URLs as
 * Hit objects scraped from the result HTML. Only Search does any work; every other interface
 * method returns null.
 */
package mango.tunes.web.providers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mango.tunes.app.Album;
import mango.tunes.app.Artist;
import mango.tunes.app.Gig;
import mango.tunes.web.EndPoint;
import mango.tunes.web.Hit;
import mango.tunes.web.IArtistTagProvider;
import mango.tunes.web.Tag;
import mango.tunes.web.WebService;

import org.apache.http.impl.client.DefaultHttpClient;

public class MusicBrainzArtistProvider implements IArtistTagProvider {

	private static Pattern hitPattern = null;
	
	static 
	{
		// Only result rows with a cell that holds exactly 100 are taken. Group 1 is the next
		// double-quoted href and group 2 is the title attribute after it.
		hitPattern = Pattern.compile("<td>100</td>[\\s\\S]*? href=\"([^\"]*?)\" title=\"([^\"]*?)\"");
	}
	
	@Override
	public Tag GetArtistBiography(Hit hit) {
		
		return null;
	}

	@Override
	public List<Hit> Search(String query) {
		List<Hit> results = null;
		EndPoint ectl = new EndPoint();
		// The %s placeholder is swapped for the URL-encoded query by plain string replacement, so
		// "a b" becomes "a+b".
		String endPoint =  "http://musicbrainz.org/search?query=%s&type=artist&method=indexed".replace("%s", URLEncoder.encode(query));
		ectl.SetEndPointURL(endPoint);
		ectl.SetHttpClient( new DefaultHttpClient());
		WebService wsctl = WebService.Instance(ectl);
		try
		{
			String response = wsctl.GetDataFromService("", false, null);
			results = parseHits(response, query);
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}
		// Null means the request or parsing threw, while an empty list means no row matched.
		return results;
	}
	
	private List<Hit> parseHits(String response, String matchName)
	{
		Matcher m = hitPattern.matcher(response);
		List<Hit> hits = new ArrayList<Hit>();
		while (m.find()) 
		{
			Hit h = new Hit();
			// Commas are stripped from the name, so "Doe, John" becomes "Doe John".
			h.SetName(m.group(2).replace(",", ""));
			h.SetUrl(m.group(1));
			hits.add(h);
		}
		return hits;
	}

	@Override
	public Tag GetArtistGigs(Hit hit) {
		
		return null;
	}

	@Override
	public Tag GetArtistCrumbImage(Hit hit) {
		
		return null;
	}

	@Override
	public Tag GetArtistImages(Hit hit) {
		
		return null;
	}

	@Override
	public Tag GetArtistAlbum(Album album) {
		
		return null;
	}

	@Override
	public Tag GetArtistAlbums(Artist artist, Hit hit) {
		
		return null;
	}

	@Override
	public Tag GetArtistGigVenue(Gig gig) {
		
		return null;
	}

}
