/*
 * Scrapes Last.fm artist, album, event and venue pages with regular expressions and turns the
 * matches into Tag objects holding a biography, gigs, albums, album tracks, venue details or image
 * URLs. Each public Get method fetches one page and runs the matching parse method, which records
 * a page type. For artist-level pages, a null result goes to resolveTag, which loads a different
 * page into the static pageHtml and calls call(), and call() re-runs the parser chosen by
 * pageType. Search stores its raw results page in the static searchHtml for the second retry.
 * Being static, both html fields are shared by every instance of the class.
 */
package mango.tunes.web.providers;

import android.content.Context;
import android.text.Html;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mango.tunes.R;
import mango.tunes.app.Album;
import mango.tunes.app.Artist;
import mango.tunes.app.Cover;
import mango.tunes.app.Gig;
import mango.tunes.app.Track;
import mango.tunes.app.Venue;
import mango.tunes.web.EndPoint;
import mango.tunes.web.Hit;
import mango.tunes.web.IArtistTagProvider;
import mango.tunes.web.Tag;
import mango.tunes.web.WebService;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Implements Callable so that resolveTag can re-run whichever parser ran last, against freshly
 * fetched html.
 */
public class LastFMMusicProvider implements Callable<Tag>, IArtistTagProvider{
	
	/**
	 * Used only to read string resources for the unknown-date and no-abstract texts.
	 */
	private Context context;
	/**
	 * Set by parseAlbums so that call() case 3 can build albums for the same artist on a retry.
	 */
	private Artist artist;
	
	/**
	 * Group 1 is the wiki text before the first <br />, group 2 the text after it up to the next
	 * </div>; [\s\S]*? lets the lazy match cross line breaks.
	 */
	private static Pattern bioPattern = Pattern.compile("<div id=\"wiki\">([\\s\\S]*?)<br />([\\s\\S]*?)</div>");
	private static Pattern artistResultsPattern = Pattern.compile("<div id=\"artistResults\"[\\s\\S]*? href=\"([^\"]*?)\"");
	private static Pattern topResultPattern = Pattern.compile("<div id=\"topResult\"[\\s\\S]*?<h3>[\\s\\S]*? href=\"([^\"]*?)\"");
	/**
	 * Groups: 1 row id, 2 event link, 3 title, 4 image src, 5 location cell html, 6 text of the
	 * geo div.
	 */
	private static Pattern gigPattern = Pattern.compile("<tr class=\"day\"[\\s\\S]*? id=\"([^\"]*?)\"[\\s\\S]*? href=\"([^\"]*?)\"[\\s\\S]*? title=\"([^\"]*?)\"[\\s\\S]*? src=\"([^\"]*?)\"[\\s\\S]*?<td class=\"location vcard\">([\\s\\S]*?)<div class=\"geo\">([\\s\\S]*?)</div>");
	/**
	 * Groups: 1 title, 2 cover URL, 3 album link, 4 track-count text, 5 datetime attribute.
	 */
	private static Pattern albumPattern = Pattern.compile("item-2n-plus-1[\\s\\S]*? content=\"([^\"]*?)\"[\\s\\S]*? content=\"([^\"]*?)\"[\\s\\S]*? href=\"([^\"]*?)\"[\\s\\S]*?<span itemprop=\"numTracks\">([\\s\\S]*?)<br />[\\s\\S]*? datetime=\"([^\"]*?)\"");
	private static Pattern albumDetailPattern = Pattern.compile("<dl class=\"detail\"[\\s\\S]*? src=\"([^\"]*?)\"[\\s\\S]*?</dt>([\\s\\S]*?)<dt>");
	private static Pattern trackPattern = Pattern.compile("<td class=\"subjectCell\">([\\s\\S]*?)</td>[\\s\\S]*?<td class=\"durationCell\">([\\s\\S]*?)</td>");
	private static Pattern picPattern = Pattern.compile("class=\"pic\"[\\s\\S]*? src=\"([^\"]*?)\"");
	private static Pattern imagesPattern = Pattern.compile("<ul class=\"remove-[\\s\\S]*? src=\"([^\"]*?)\"");
	/**
	 * The four venue patterns run from most to least specific; parseVenue picks one by which of
	 * the contact and wiki markers the page contains.
	 */
	private static Pattern venueWikiContactPattern = Pattern.compile("<p class=\"venue\">([\\s\\S]*?)</p>[\\s\\S]*?<div class=\"adr\">([\\s\\S]*?)<a[\\s\\S]*? href=\"([^\"]*?)\"[\\s\\S]*?<p class=\"contact\">([\\s\\S]*?)</p>[\\s\\S]*?<div class=\"wiki-text\">([\\s\\S]*?)<a");
	private static Pattern venueWikiPattern = Pattern.compile("<p class=\"venue\">([\\s\\S]*?)</p>[\\s\\S]*?<div class=\"adr\">([\\s\\S]*?)<a[\\s\\S]*? href=\"([^\"]*?)\"[\\s\\S]*?<div class=\"wiki-text\">([\\s\\S]*?)<a");
	private static Pattern venueContactPattern = Pattern.compile("<p class=\"venue\">([\\s\\S]*?)</p>[\\s\\S]*?<div class=\"adr\">([\\s\\S]*?)<a[\\s\\S]*? href=\"([^\"]*?)\"[\\s\\S]*?<p class=\"contact\">([\\s\\S]*?)</p>");
	private static Pattern venuePattern = Pattern.compile("<p class=\"venue\">([\\s\\S]*?)</p>[\\s\\S]*?<div class=\"adr\">([\\s\\S]*?)<a[\\s\\S]*? href=\"([^\"]*?)\"");
	
	/**
	 * Written by Search and read by the second attempt in resolveTag; it stays empty until a
	 * search has run.
	 */
	private static String searchHtml = "";
	/**
	 * The html that call() parses; resolveTag fills it before each call().
	 */
	private static String pageHtml = "";
	/**
	 * 0 by default, and call() returns null for 0; parse methods set it to 1 to 5 before matching.
	 */
	private int pageType;
	
	public LastFMMusicProvider(Context context)
	{
		this.context = context;
	}
	
	/**
	 * A failed fetch returns null at once with no retry; a fetched page with no match goes through
	 * resolveTag.
	 */
	@Override
	public Tag GetArtistCrumbImage(Hit hit)
	{
		Tag ret = null;
		
		String html = fetchPage(hit.GetURL());
		if(html != null)
		{
			ret = parseCrumbImage(html);
			ret = resolveTag(hit, html, "", ret, this);
		}
		
		return ret;
	}
	
	@Override
	public Tag GetArtistGigVenue(Gig gig)
	{
		Tag ret = null;

		// The gig URL is the relative event link captured as gigPattern group 2, so the site root
		// is prefixed.
		String html = fetchPage(("http://www.last.fm" + gig.GetUrl()));
		if(html != null)
			ret = parseVenue(gig, html);

		return ret;
	}
	
	@Override
	public Tag GetArtistImages(Hit hit)
	{
		Tag ret = null;
		
		String html = fetchPage(hit.GetURL() + "/+images");
		if(html != null)
		{
			ret = parseImages(html);
			ret = resolveTag(hit, html, "/+images", ret, this);
		}
		
		return ret;
	}
	
	@Override
	public Tag GetArtistAlbums(Artist artist, Hit hit)
	{
		Tag ret = null;
		
		String html = fetchPage(hit.GetURL() + "/+albums");
		if(html != null)
		{
			ret = parseAlbums(artist, html);
			ret = resolveTag(hit, html, "/+albums", ret, this);
		}
		
		return ret;
	}
	
	@Override
	public Tag GetArtistAlbum(Album album)
	{
		Tag ret = null;
		
		// The album URL is the relative link stored by parseAlbums from albumPattern group 3.
		String html = fetchPage(("http://www.last.fm" + album.GetWebURL()));
		if(html != null)
			ret = parseAlbumDetail(album, html);
		
		return ret;
	}
	
	@Override
	public Tag GetArtistBiography(Hit hit)
	{
		Tag ret = null;
		
		String html = fetchPage(hit.GetURL() + "/+wiki");
		if(html != null)
		{
			ret = parseBiography(html);
			
			ret = resolveTag(hit, html, "/+wiki", ret, this);
		}
		
		return ret;
	}
	
	@Override
	public Tag GetArtistGigs(Hit hit)
	{
		Tag ret = null;
		
		String html = fetchPage(hit.GetURL() + "/+events");
		if(html != null)
		{
			ret = parseGigs(html);
			
			ret = resolveTag(hit, html, "/+events", ret, this);
		}
		
		return ret;
	}
	
	/**
	 * Returns tag unchanged when it is not null. Otherwise it makes up to two more tries, each
	 * loading pageHtml and then calling callable. The first uses a MusicBrainz name check (with no
	 * hit, pageHtml is emptied, so no earlier artist's page is parsed), the second the artist
	 * results from the last search page. pageSuffix is the URL suffix, such as
	 * "/+wiki", and the caller's parse has already set this.pageType.
	 */
	private Tag resolveTag(Hit hit, String html, String pageSuffix, Tag tag, Callable<Tag> callable)
	{
		List<Hit> hits = null;
		Tag tempTag = tag;
		
		if(tempTag == null)
		{
			// Search, reached through searchByArtistName, overwrites searchHtml, so the second
			// attempt reads the results for the checked name.
			hits = searchByArtistName(hit.GetName());
			if(hits != null && hits.size() > 0)
				pageHtml = fetchPage(hits.get(0).GetURL()+pageSuffix);
			else
				pageHtml = "";
		
			try
			{
				// Exceptions from call(), such as a matcher on a null pageHtml after a failed
				// fetch, are caught and leave tempTag null.
				tempTag = callable.call();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		//second attempt... try and find a better match
		if(tempTag == null)
		{
			// The hits carry the first attempt's name only as a label; their URLs come from the
			// artist results section of the last search page.
			hits = parseHits(searchHtml,
											(hits != null && hits.size() > 0) ? hits.get(0).GetName() : "",
											this.artistResultsPattern);
			// With no hits, pageHtml keeps its value from the first attempt, and call() parses
			// that same html again.
			if(hits != null && hits.size() != 0)
				pageHtml = fetchPage(hits.get(0).GetURL()+pageSuffix);
		
			try
			{
				tempTag = callable.call();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}

		return tempTag;
	}
	
	private String fetchPage(String url)
	{
		String html = null;
		
		// Each request builds a new endpoint and HTTP client.
		EndPoint endPoint = new EndPoint();
		endPoint.SetEndPointURL(url);
		endPoint.SetHttpClient(new DefaultHttpClient());
		
		WebService service = WebService.Instance(endPoint);
		try
		{
			// Any Throwable yields null, which every caller treats as no page.
			html = service.GetDataFromService("", false, null);
		}
		catch(Throwable ex)
		{
			ex.printStackTrace();
		}
		
		return html;
	}
	
	@Override
	public List<Hit> Search(String q)
	{
		List<Hit> ret = null;
		
		//search
		EndPoint endPoint = new EndPoint();
		// The query is URL-encoded before it is put into the search path.
		endPoint.SetEndPointURL("http://www.last.fm" + String.format("/search?q=%s&type=all", URLEncoder.encode(q)));
		endPoint.SetHttpClient(new DefaultHttpClient());
		WebService service = WebService.Instance(endPoint);
		String html = null;
		
		try
		{
			html = service.GetDataFromService("", false, null);
			// Stored before parsing, so resolveTag can later read the artist results section of
			// this same page.
			this.searchHtml = html;
			ret = parseHits(html, q, this.topResultPattern);
		} 
		catch(Throwable ex)
		{
			ex.printStackTrace();
		}
		
		return ret;
	}
	
	private Tag parseGigs(String html)
	{
		Tag gigsTag = null;
		List<Gig> gigs = null;
		
		// pageType is set before matching, so call() can repeat this parse even when nothing
		// matches here.
		this.pageType = 2;
		
		Matcher m = this.gigPattern.matcher(html);
		
		while (m.find()) 
		{
			// The tag and list are created only on the first match, so a page without gigs returns
			// null and triggers the retries.
			if(gigsTag == null && gigs == null)
			{
				gigsTag = new Tag(); 
				gigsTag.SetTagType(2);
				gigs = new ArrayList<Gig>();
			}
			
			Gig gig = new Gig();

			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			// The row id minus its "day-" prefix must be in dd-MM-yyyy form; if parsing fails, the
			// date stays unset but the gig is still added.
			String s = m.group(1).replace("day-", "");
			try
			{
				gig.SetDate(sdf.parse(s));
			}
			catch (ParseException ex)
			{
				ex.printStackTrace();
			}
			gig.SetUrl(m.group(2));
			gig.SetName(Html.fromHtml(m.group(3)).toString());
			gig.SetArtistImageUrl(m.group(4));
			gig.SetLocation(Html.fromHtml(m.group(5)).toString());

			Venue venue = new Venue();
			String geoText = Html.fromHtml(m.group(6)).toString().trim();
			if(geoText != null)
			{
				// Exactly two space-separated parts are needed: "51.5 -0.1" gives latitude 51.5
				// and longitude -0.1, while a double space gives three parts and leaves the gig
				// without a venue.
				if(geoText.split(" ").length == 2)
				{
					venue.SetLatitude(geoText.split(" ")[0]);
					venue.SetLongitude(geoText.split(" ")[1]);
	
					gig.SetVenue(venue);
				}
			}

			gigs.add(gig);
		}
		
		if (gigsTag != null && gigs != null)
			gigsTag.SetTagValue(gigs);

		return gigsTag;
	}

	private Tag parseAlbumDetail(Album album, String html)
	{
		Tag albumDetailTag = null;
		List<Track> tracks = null;

		Matcher alm = this.albumDetailPattern.matcher(html);
		Matcher tm = this.trackPattern.matcher(html);

		// Only the first match creates the tag and may set the cover; a cover already taken from
		// the albums list is kept.
		while(alm.find())
		{
			if(albumDetailTag == null)
			{
				albumDetailTag = new Tag();
				albumDetailTag.SetTagType(6);
				
				if(album.GetCover() == null)
				{
					Cover cover = new Cover();
					cover.SetAlbumCoverURLLarge(alm.group(1));
					album.SetCover(cover);
				}
				album.SetReleaseDate(album.GetReleaseDate());
			}
		}
		
		// Track rows are collected only when the detail block matched.
		while(tm.find())
		{
			if(albumDetailTag != null)
			{
				if(tracks == null)
					tracks = new ArrayList<Track>();
				
				Track trk = new Track();
				trk.SetTitle(Html.fromHtml(tm.group(1)).toString().trim());
				trk.SetLength(Html.fromHtml(tm.group(2)).toString().trim());
				// Only rows whose length contains a colon are kept: "3:45" stays, an empty cell is
				// dropped.
				if(trk.GetLength().contains(":"))
					tracks.add(trk);
			}
		}
		
		// If no row passed, the tag is returned without a value.
		if(album != null 
			&& tracks != null
			&& albumDetailTag != null)
		{
			album.SetTracks(tracks);
			albumDetailTag.SetTagValue(album);
		}
		
		return albumDetailTag;
	}

	/**
	 * Fills the gig's venue from an event page and returns a type-7 tag whose value is the gig, or
	 * null when no venue pattern matches; the page is not retried through resolveTag.
	 */
	private Tag parseVenue(Gig gig, String html)
	{
		Venue venue = gig.GetVenue();

		Tag ret = null;
		
		// Contact details plus wiki text use the most specific pattern, and only its first match
		// is used.
		if((html.contains("Tel:")
			|| html.contains("Web:"))
			&& html.contains("wiki-text"))
		{
			Matcher ma = this.venueWikiContactPattern.matcher(html);
	
			if(ma.find())
			{
				boolean hasTag = false; 
				
				// ret is still null here, so every match creates a tag; an existing venue, such as
				// one parseGigs made for coordinates, is filled in rather than replaced.
				if(ret == null && venue == null)
				{
					ret = new Tag();
					ret.SetTagType(7);
					
					venue = new Venue();
					gig.SetVenue(venue);
				}
				else
					hasTag = true;
					
				if(hasTag && ret == null)
				{
					ret = new Tag();
					ret.SetTagType(7);
				}
					
				venue.SetName(Html.fromHtml(ma.group(1)).toString());
				venue.SetAddress(Html.fromHtml(ma.group(2)).toString());
				venue.SetMapUrl(ma.group(3));
				venue.SetContactData(Html.fromHtml(ma.group(4)).toString());
				venue.SetAbstract(Html.fromHtml(ma.group(5)).toString());
				
				if(ret != null && venue != null)
					ret.SetTagValue(gig);
				
				return ret;
			}
		}
		
		// when a pattern above finds nothing, the more general patterns below are tried
		if((html.contains("Tel:")
			|| html.contains("Web:"))
			&& !html.contains("wiki-text"))
		{
			Matcher ma = this.venueContactPattern.matcher(html);
	
			if(ma.find())
			{
				boolean hasTag = false;
				
				if(ret == null && venue == null)
				{
					ret = new Tag();
					ret.SetTagType(7);
					
					venue = new Venue();
					gig.SetVenue(venue);
				}
				else
					hasTag = true;
				
				if(hasTag && ret == null)
				{
					ret = new Tag();
					ret.SetTagType(7);
				}
				
				venue.SetName(Html.fromHtml(ma.group(1)).toString());
				venue.SetAddress(Html.fromHtml(ma.group(2)).toString());
				venue.SetMapUrl(ma.group(3));
				venue.SetContactData(Html.fromHtml(ma.group(4)).toString());
				venue.SetAbstract(context.getResources().getString(R.string.noabstract));
				
				if(ret != null && venue != null)
					ret.SetTagValue(gig);
				
				return ret;
			}
		}
		
		// Each match overwrites the same venue fields, so the last match wins.
		if(html.contains("wiki-text"))
		{
			Matcher ma = this.venueWikiPattern.matcher(html);
			
			while(ma.find())
			{
				boolean hasTag = false;
					if(ret == null && venue == null)
					{
						ret = new Tag();
						ret.SetTagType(7);
						
						venue = new Venue();
						gig.SetVenue(venue);
					}
					else
						hasTag = true;
				
				if(hasTag && ret == null)
				{
					ret = new Tag();
					ret.SetTagType(7);
				}
				
				venue.SetName(Html.fromHtml(ma.group(1)).toString());
				venue.SetAddress(Html.fromHtml(ma.group(2)).toString());
				venue.SetMapUrl(ma.group(3));
				venue.SetAbstract(Html.fromHtml(ma.group(4)).toString());
			}
		}
		else if(!html.contains("wiki-text"))
		{
			Matcher ma = this.venuePattern.matcher(html);
			
			while(ma.find())
			{
				boolean hasTag = false;
				
				if(ret == null && venue == null)
				{
					ret = new Tag();
					ret.SetTagType(7);
					
					venue = new Venue();
					gig.SetVenue(venue);
				}
				else
					hasTag = true;
				
				if(hasTag && ret == null)
				{
					ret = new Tag();
					ret.SetTagType(7);
				}
				
				venue.SetName(Html.fromHtml(ma.group(1)).toString());
				venue.SetAddress(Html.fromHtml(ma.group(2)).toString());
				venue.SetMapUrl(ma.group(3));
				venue.SetAbstract(context.getResources().getString(R.string.noabstract));
			}
		}
		
		// Reached only through the two looping branches or after a specific pattern failed; with
		// no match at all, ret stays null.
		if(ret != null && venue != null)
			ret.SetTagValue(gig);
		
		return ret;
	}
	
	private Tag parseAlbums(Artist artist, String html)
	{
		Tag albumsTag = null;
		List<Album> albums = null;
		
		Matcher m = this.albumPattern.matcher(html);

		// pageType and artist are recorded before matching, for call().
		this.pageType = 3;
		this.artist = artist;
		
		String unknownMsg = context.getResources().getString(R.string.unknown);
				
		while(m.find())
		{
			if(albumsTag == null && albums == null)
			{
				albumsTag = new Tag();
				albumsTag.SetTagType(3);
				albums = new ArrayList<Album>();
			}
			
			Album a = new Album();
			a.SetArtist(artist);
			a.SetTitle(Html.fromHtml(m.group(1)).toString());
			if(a.GetCover() == null)
			{
				Cover c = new Cover();
				c.SetAlbumCoverURLLarge(m.group(2));
				a.SetCover(c);
			}
			else
				a.GetCover().SetAlbumCoverURLLarge(m.group(2));
			
			a.SetWebURL(m.group(3));
			
			// Track data is the text of the numTracks span up to its first <br />.
			String trackData = Html.fromHtml(m.group(4)).toString();
			String releaseDate = m.group(5).trim();
			if(releaseDate == null)
				releaseDate = unknownMsg;

			a.SetReleaseDate(releaseDate);
			a.SetTrackData(trackData == null ? "" : trackData);
			
			albums.add(a);
		}
		
		if(albumsTag != null && albums != null)
			albumsTag.SetTagValue(albums);
		
		return albumsTag;
	}
	
	private Tag parseCrumbImage(String html)
	{
		Tag crumbTag = null;
		
		// Only the first image in the list is used; the tag value is the URL string itself.
		Matcher m = this.imagesPattern.matcher(html);
		this.pageType = 4;
		
		if(m.find())
		{
			crumbTag = new Tag();
			crumbTag.SetTagType(4);
			
			crumbTag.SetTagValue(m.group(1));
		}
		
		return crumbTag;
	}
	
	private Tag parseImages(String html)
	{
		Tag imagesTag = null;
		List<Album> images = null;
		
		// Each pic image becomes an Album holding only a cover URL, so the tag value is a list of
		// Albums.
		Matcher m = this.picPattern.matcher(html);
		this.pageType = 5;
		
		while(m.find())
		{
			if(images == null && imagesTag == null)
			{
				images = new ArrayList<Album>();
				imagesTag = new Tag();
				imagesTag.SetTagType(5);
			}
			
			Album album = new Album();
			if(album.GetCover() == null)
			{
				Cover c = new Cover();
				c.SetAlbumCoverURLLarge(m.group(1));
				album.SetCover(c);
			}
			else
				album.GetCover().SetAlbumCoverURLLarge(m.group(1));
			
			images.add(album);
		}
		
		if(imagesTag != null && images != null)
			imagesTag.SetTagValue(images);
		
		return imagesTag;
	}
	
	private Tag parseBiography(String html)
	{
		Tag bioTag = null;
		
		Matcher m = this.bioPattern.matcher(html);
		this.pageType = 1;
		
		// Each match replaces the tag, so the last match wins; the two parts are joined with no
		// separator.
		while(m.find())
		{
			bioTag = new Tag();
			bioTag.SetTagType(1);
			
			String bioA = Html.fromHtml(m.group(1)).toString();
			String bioB = Html.fromHtml(m.group(2)).toString();
			bioA = bioA + bioB;
			bioTag.SetTagValue(bioA.replace("Last.fm", "Mango Tunes"));
		}
		
		return bioTag;
	}
	
	/**
	 * Returns an empty list, never null, when nothing matches; every hit is named after the query,
	 * not after the page.
	 */
	private List<Hit> parseHits(String html, String query, Pattern pattern)
	{
		Matcher m = pattern.matcher(html);
		
		List<Hit> hits = new ArrayList<Hit>();
		
		while ( m.find() ) 
		{
			Hit h = new Hit();
			h.SetName(query);
			// "/music/Foo%20Bar" becomes the site root plus "/music/Foo+Bar".
			h.SetUrl("http://www.last.fm" + m.group(1).replace("%20", "+"));
			hits.add(h);
		}
		
		return hits;
	}
	
	private List<Hit> searchByArtistName(String artistName)
	{
		//get musicbrainz object to do name check for artist
		MusicBrainzArtistProvider provider = new MusicBrainzArtistProvider();
		List<Hit> brainzHits = provider.Search(artistName);
		
		// Only the first MusicBrainz hit is used.
		Hit hit = (brainzHits == null || brainzHits.size() == 0) ? null : brainzHits.get(0);
		
		// A name such as "Foo (UK)" is cut at the first "(" and trimmed to "Foo"; with no
		// MusicBrainz hit this returns null, and resolveTag then clears pageHtml.
		return hit != null ? Search(hit.GetName().contains("(") ? hit.GetName().substring(0, hit.GetName().indexOf("(")).trim() : hit.GetName()) : null;
	}

	public void Scrobble()
	{
		
	}
	
	public void PlayingNow()
	{
		
	}
	
	/**
	 * Dispatches on pageType to the parser that set it; 0 or any other value returns null, and
	 * parseAlbumDetail and parseVenue set no page type.
	 */
	@Override
	public Tag call()
	{
		Tag ret = null;
		
		switch(this.pageType)
		{
			case 1:
			{
				ret = (parseBiography(this.pageHtml));
				break;
			}
			case 2:
			{
				ret = (parseGigs(this.pageHtml));
				break;
			}
			case 3:
			{
				ret = (parseAlbums(artist, this.pageHtml));
				break;
			}
			case 4:
			{
				ret = (parseCrumbImage(this.pageHtml));
				break;
			}
			case 5:
			{
				ret = (parseImages(this.pageHtml));
				break;
			}
		}
		
		return ret;
	}
	
	

}
