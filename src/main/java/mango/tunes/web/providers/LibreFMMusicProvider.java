/*
 * Builds music search results by scraping the HTML pages of an artist-profile music site with
 * regular expressions. Search resolves the keywords to one artist through the site's artist
 * search, then reads that artist's profile page for album links and each album page for track
 * links, turning every track into a SearchItem. ParseDownloadURL is called later for each item: it
 * fetches the track page stored as the item's download URL, picks an audio link and records its
 * extension on the item. PopularSearch reads the popular page's tag cloud and ranks artists by the
 * font size of their tags. Each request builds its own EndPoint and HTTP client, and the compiled
 * patterns are the only shared state.
 */
package mango.tunes.web.providers;

import android.content.Context;
import android.text.Html;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mango.tunes.app.Constants;
import mango.tunes.app.SearchItem;
import mango.tunes.app.SearchItem.Extension;
import mango.tunes.app.SearchItem.Type;
import mango.tunes.app.SearchTag;
import mango.tunes.librefm.Album;
import mango.tunes.librefm.Artist;
import mango.tunes.librefm.Track;
import mango.tunes.web.EndPoint;
import mango.tunes.web.IMusicProvider;
import mango.tunes.web.WebService;

import org.apache.http.impl.client.DefaultHttpClient;

import unnamed.ArtistPopularityComparator;

/**
 * Provider for music posted on LibreFM artist profiles
 *
 */
public class LibreFMMusicProvider implements IMusicProvider 
{
	/**
	 * The static block compiles these once for all instances, and each method makes its own
	 * Matcher, so no matching state carries over between calls.
	 */
	private static Pattern linkPattern = null;
	private static Pattern tagCloudPattern = null;
	private static Pattern artistTagPattern = null;
	private static Pattern albumsPattern = null;
	private static Pattern itemPattern = null;
	private static Pattern artistEntryPattern = null;
	private static Pattern hrefPattern = null;
	private static Pattern trackPattern = null;
	private static Pattern tracksPattern = null;
	static
	{
		// The lazy [\s\S]*? quantifiers stop at the first closing tag, so each match spans one
		// list or one item, even across line breaks.
		tagCloudPattern = Pattern.compile("<ul class=\"tagcloud\">([\\s\\S]*?)</ul>");
		// Group 1 is the whole tag-cloud item and group 2 is the value of its single-quoted style
		// attribute, which popularArtists maps to a rank.
		artistTagPattern = Pattern.compile("(<li style='([^']*)'[\\s\\S]*?</li>)");
		artistEntryPattern = Pattern.compile("(<li><p><b>[\\s\\S]*?</li>)");
		albumsPattern = Pattern.compile("(<h3>Albums</h3>[\\s\\S]*?</ul>)");
		itemPattern = Pattern.compile("(<li[\\s\\S]*?</li>)");
		hrefPattern = Pattern.compile("href=\"([^\"]*)\"");
		tracksPattern = Pattern.compile("(<ul id=\"tracks\"[\\s\\S]*?</ul>)");
		trackPattern = Pattern.compile("(<li about[\\s\\S]*?</li>)");
		linkPattern = Pattern.compile("<a href='([^']*)'");
	}
	
	/**
	 * The context is not kept, because nothing in this provider reads resources.
	 */
	public LibreFMMusicProvider(Context ctx)
	{
	}

	@Override
	public List<SearchItem> Search(String keywords) 
	{
		List<SearchItem> tracks = new ArrayList<SearchItem>();
		try
		{
			// A null artist, from no exact name match or a failed request, makes Search return
			// null instead of an empty list.
			Artist a = findArtist(keywords);
			if (a == null) return null;
			// This makes one request for the profile page and one for each album, up to 20.
			List<Track> ts = SearchTracksByArtist(a);
			for (Track t : ts)
			{
				SearchItem si = new SearchItem();
				si.SetTitle(t.GetTitle());
				si.SetArtist(a.GetTitle());
				si.SetDownloadURL(t.GetURL());
				si.SetAlbum(t.GetAlbum().GetTitle());
				si.SetLength(t.GetDuration());
				si.SetServiceProvider(this);
				si.SetStorageDirectory(Constants.MUSIC_DIRECTORY);
				si.SetType(Type.MUSIC);
				tracks.add(si);
			}
			return tracks;
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}
		// Reached only when an exception was thrown while building the list.
		return null;
	}

	@Override
	public String ParseDownloadURL(SearchItem item) 
	{
		String urlForDownload = null;
		EndPoint ectl = new EndPoint();
		ectl.SetEndPointURL(item.GetDownloadURL());
		ectl.SetHttpClient( new DefaultHttpClient());
		WebService wsctl = WebService.Instance(ectl);
		try
		{
			// The item's download URL is the whole endpoint, so the service path is empty.
			String response = wsctl.GetDataFromService("", false, null);
			// Returns "" when no audio link is found, and null only when the request or parsing
			// throws.
			return extractDownloadLink(item, response);
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}
		return urlForDownload;
	}
	
	private String extractDownloadLink(SearchItem item, String input)
	{
		// Links are tried in page order, and each link is checked for OGG, MP3, WMA, then WAV. The
		// first link that contains any of them wins, even if a later link has a format checked
		// earlier.
		Matcher m = linkPattern.matcher(input);
		while (m.find())
		{
			String link = m.group(1);
			if (link.contains(Extension.OGG))
			{
				item.SetExtension(Extension.OGG);
				return link;
			}
			if (link.contains(Extension.MP3))
			{
				item.SetExtension(Extension.MP3);
				return link;
			}
			if (link.contains(Extension.WMA))
			{
				item.SetExtension(Extension.WMA);
				return link;
			}
			if (link.contains(Extension.WAV))
			{
				item.SetExtension(Extension.WAV);
				return link;
			}
		}
		// An empty string, not null, means the page had no audio link.
		return "";
	}

	@Override
	public Boolean UseEndPointURL() 
	{
		return false;
	}
	
	private Artist findArtist(String match)
	{
		Artist a = null;
		EndPoint ectl = new EndPoint();
		ectl.SetEndPointURL("http://libre.fm");
		ectl.SetHttpClient( new DefaultHttpClient());
		WebService wsctl = WebService.Instance(ectl);
		try
		{
			// The keywords go into the query as given, so they are expected to be URL-encoded
			// already. The comparison below decodes them, so "daft%20punk" is compared as "daft
			// punk".
			String service = String.format("/search.php?search_term=%s&search_type=artist", match);
			String response = wsctl.GetDataFromService(service, false, null);
			List<Artist> artists = parseArtists(response);
			for (Artist item : artists)
			{
				// Only an exact, case-insensitive title match counts. The first such artist in
				// page order is used, and partial matches give null.
				if (item.GetTitle().toLowerCase().equals(URLDecoder.decode(match).toLowerCase()))
				{
					a = item;
					break;
				}
			}
			return a;
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}
		return null;
	}
	
	private List<Artist> popularArtists()
	{
		List<Artist> artists = new ArrayList<Artist>();
		EndPoint ectl = new EndPoint();
		ectl.SetEndPointURL("http://libre.fm");
		ectl.SetHttpClient( new DefaultHttpClient());
		try
		{		
			WebService wsctl = WebService.Instance(ectl);
			String service = "/popular-page.php";
			String response = wsctl.GetDataFromService(service, false, null);
			Matcher tcm = tagCloudPattern.matcher(response);
			while (tcm.find())
			{
				String cloud = tcm.group(0);
				Matcher atm = artistTagPattern.matcher(cloud);
				while (atm.find())
				{
					String artistname = atm.group(1);
					// Html.fromHtml drops the item's tags and keeps only its visible text as the
					// name.
					String displayName = Html.fromHtml(artistname).toString();
					String pageUrl = "";
					Matcher mhref = linkPattern.matcher(atm.group(1));
					if (mhref.find())
						pageUrl = mhref.group(1);
					String fontStyle = atm.group(2);
					Artist artist = new Artist();
					artist.SetTitle(displayName);
					artist.SetURL(pageUrl);
					// G is used when the style is none of the six sizes below. Sizes xx-small
					// through xx-large map to F through A, so larger tag text gets a letter
					// earlier in the alphabet.
					artist.SetPopularity("G");
					if (fontStyle.equals("font-size:xx-small"))
						artist.SetPopularity("F");
					if (fontStyle.equals("font-size:x-small"))
						artist.SetPopularity("E");
					if (fontStyle.equals("font-size:medium"))
						artist.SetPopularity("D");
					if (fontStyle.equals("font-size:large"))
						artist.SetPopularity("C");
					if (fontStyle.equals("font-size:x-large"))
						artist.SetPopularity("B");
					if (fontStyle.equals("font-size:xx-large"))
						artist.SetPopularity("A");
					artists.add(artist);
				}
			}
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}
		// This also runs after an exception, so a partial list is still sorted and returned;
		// ArtistPopularityComparator decides the order.
		Collections.sort(artists, new ArtistPopularityComparator(this));
		
		return artists;
	}
	
	/**
	 * Reads the artist's profile page for its Albums list, then each album page for its track
	 * list. An exception ends the scan early and returns the tracks collected so far, so the
	 * result is never null but can be partial or empty.
	 */
	public List<Track> SearchTracksByArtist(Artist artist)
	{	
		List<Track> tracks = new ArrayList<Track>();
		List<Album> albums = new ArrayList<Album>();
		EndPoint ectl = new EndPoint();
		ectl.SetEndPointURL(artist.GetURL());
		ectl.SetHttpClient(new DefaultHttpClient());
		try 
		{
			WebService wsctl = WebService.Instance(ectl);
			String response = wsctl.GetDataFromService("", false, null);
			// The Albums section runs from its heading to the next closing ul tag. Each li inside
			// becomes one album, titled by its visible text and linked by its first double-quoted
			// href, or "" when it has none.
			Matcher albmatcher = albumsPattern.matcher(response);
			while (albmatcher.find()) 
			{
				String albumlist = albmatcher.group(0);
				Matcher itemmatcher = itemPattern.matcher(albumlist);
				while (itemmatcher.find()) 
				{
					String title = Html.fromHtml(itemmatcher.group(1)).toString().trim();
					String url = "";
					Matcher mhref = hrefPattern.matcher(itemmatcher.group(1));
					if (mhref.find())
						url = mhref.group(1);
					Album album = new Album();
					album.SetTitle(title);
					album.SetURL(url);
					albums.add(album);
				}
			
			}
			// idx is raised before the check, so albums 1 to 20 are fetched and the 21st stops the
			// loop.
			int idx = 0;
			for (Album album : albums)
			{
				idx += 1;
				if (idx > 20)
					break;
				EndPoint atctl = new EndPoint();
				atctl.SetEndPointURL(album.GetURL());
				atctl.SetHttpClient(new DefaultHttpClient());
				wsctl = WebService.Instance(atctl);
				String rsptracks = wsctl.GetDataFromService("", false, null);
				Matcher trkmatcher = tracksPattern.matcher(rsptracks);
				while (trkmatcher.find())
				{
					String tracklist = trkmatcher.group(0);
					// Only items inside the tracks list that carry an about attribute are taken as
					// tracks.
					Matcher itemmatcher = trackPattern.matcher(tracklist);
					while (itemmatcher.find()) 
					{
						String title = Html.fromHtml(itemmatcher.group(1)).toString().trim();
						String url = "";
						Matcher mhref = hrefPattern.matcher(itemmatcher.group(1));
						if (mhref.find())
							url = mhref.group(1);
						Track track = new Track();
						track.SetTitle(title);
						track.SetURL(url);
						// Each track keeps its album and artist, and Search reads them back for
						// the album title and the artist name.
						track.SetAlbum(album);
						track.SetArtist(artist);
						tracks.add(track);
					}
				}
			}
		} 
		catch (Throwable e) 
		{
			e.printStackTrace();
		}
		return tracks;
	}
	
	/**
	 * Each artist entry is an li that opens with a paragraph and a bold tag. Its text, with
	 * newlines removed, is the name, and its first single-quoted link is the profile URL.
	 */
	private List<Artist> parseArtists(String response)
	{
		Matcher m = artistEntryPattern.matcher(response);
		List<Artist> artists = new ArrayList<Artist>();
		while (m.find()) 
		{
			String name = Html.fromHtml(m.group(1)).toString().replace("\n", "");
			String url = "";
			Matcher mhref = linkPattern.matcher(m.group(1));
			if (mhref.find())
				url = mhref.group(1);
			Artist artist = new Artist();
			artist.SetTitle(name);
			artist.SetURL(url);
			artists.add(artist);
		}
		return artists;
	}

	@Override
	public List<SearchItem> PopularSearch() 
	{
		List<SearchItem> tracks = new ArrayList<SearchItem>();
		List<Artist> artists = popularArtists();
		// Each popular artist becomes an item that holds only the artist name and this provider,
		// with no title or download URL.
		if (artists != null)
		{
			for (Artist a : artists)
			{
				SearchItem si = new SearchItem();
				si.SetArtist(a.GetTitle());
				si.SetServiceProvider(this);
				tracks.add(si);
			}
			return tracks;
		}
		return null;
	}

	@Override
	public List<SearchTag> TagSearch() 
	{
		// This provider offers no tag search and returns null.
		return null;
	}

}
