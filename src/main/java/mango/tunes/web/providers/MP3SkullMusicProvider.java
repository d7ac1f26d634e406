/*
 * Turns keyword searches into SearchItems by fetching a results page named after the keywords and
 * scraping each result block with regular expressions. parseSearchResults splits each result's
 * bold name text into artist and title, then strips URLs, digits and punctuation from both. It
 * falls back to localized unknown-value strings from the context's resources, so the context given
 * to the constructor is required. ParseDownloadURL runs later for each item: a URL that already
 * contains the MP3 extension is used directly, and any other URL is fetched and scanned for a
 * download link.
 */
package mango.tunes.web.providers;

import android.content.Context;
import android.text.Html;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mango.tunes.R;
import mango.tunes.app.Constants;
import mango.tunes.app.SearchItem;
import mango.tunes.app.SearchItem.Extension;
import mango.tunes.app.SearchItem.Source;
import mango.tunes.app.SearchItem.Type;
import mango.tunes.app.SearchTag;
import mango.tunes.web.EndPoint;
import mango.tunes.web.IMusicProvider;
import mango.tunes.web.WebService;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Provider for music posted on the mp3skull.com web site
 *
 */
public class MP3SkullMusicProvider implements IMusicProvider 
{
	private Context context;
	private static Pattern downloadPattern = null;
	private static Pattern resultPattern = null;
	
	static
	{
		// Group 1 is the href of the first double-quoted link after a download span.
		downloadPattern = Pattern.compile("<span class=\"download\">[\\s\\S]*? href=\"([^\"]*?)\">");
		// Group 1 is the info text before the bold name and group 2 is the bold name up to its
		// closing div. Group 3 is the first double-quoted href after that, and it becomes the
		// item's download URL.
		resultPattern = Pattern.compile("class=\"show\\d+\">*([\\s\\S]*?<b>)([\\s\\S]*?</b></div>)[\\s\\S]*? href=\"([^\"]*?)\"");
	}
	
	public MP3SkullMusicProvider(Context ctx)
	{
		context = ctx;
	}
	
	@Override
	public String ParseDownloadURL(SearchItem item) 
	{
		String urlForDownload = item.GetDownloadURL();
		// A URL that contains the MP3 extension is taken as a direct file link, and any other URL
		// is treated as a page to scrape.
		if ((!urlForDownload.contains(Extension.MP3)))
		{
			EndPoint ectl = new EndPoint();
			ectl.SetEndPointURL(urlForDownload);
			ectl.SetHttpClient( new DefaultHttpClient());
			WebService wsctl = WebService.Instance(ectl);
			try
			{
				String response = wsctl.GetDataFromService("", false, null);
				urlForDownload = extractDownloadLink(item, response);
			}
			catch (Throwable ex)
			{
				ex.printStackTrace();
				// Null means the fetch failed, while an empty string from extractDownloadLink
				// means the page had no MP3 or WAV link.
				urlForDownload = null;
			}
		} 
		else 
		{
			item.SetExtension(Extension.MP3);
		}
		return urlForDownload;
	}
	
	private String extractDownloadLink(SearchItem item, String input)
	{
		// Each link is checked for MP3 before WAV, and the first link that contains either one
		// wins.
		Matcher m = downloadPattern.matcher(input);
		while (m.find())
		{
			String link = m.group(1);
			if (link.contains(Extension.MP3))
			{
				item.SetExtension(Extension.MP3);
				return link;
			}
			if (link.contains(Extension.WAV))
			{
				item.SetExtension(Extension.WAV);
				return link;
			}
		}
		return "";
	}

	@Override
	public Boolean UseEndPointURL() 
	{
		return false;
	}

	@Override
	public List<SearchItem> Search(String keywords) 
	{
		List<SearchItem> results = null;
		try
		{
			EndPoint ectl = new EndPoint();
			// The keywords are decoded and their spaces become underscores, so "daft%20punk"
			// requests the page /mp3/daft_punk.html.
			String pageName = URLDecoder.decode(keywords, "UTF-8");
			pageName = pageName.replace(" ", "_");
			ectl.SetEndPointURL("http://mp3skull.com/mp3/" + pageName + ".html");
			ectl.SetHttpClient( new DefaultHttpClient());
			WebService wsctl = WebService.Instance(ectl);
			String response = wsctl.GetDataFromService("", false, null);
			results = parseSearchResults(response);
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}
		// Stays null when any step throws, including decoding, before parsing begins.
		return results;
	}

	@Override
	public List<SearchItem> PopularSearch() {

		return null;
	}

	@Override
	public List<SearchTag> TagSearch() {

		return null;
	}
	
	private List<SearchItem> parseSearchResults(String input)
	{
		Matcher m = resultPattern.matcher(input);
		List<SearchItem> results = new ArrayList<SearchItem>();
		while (m.find()) 
		{
			// The first pattern removes runs of digits, brackets, slashes, dots, hyphens, quotes
			// and similar punctuation. The second removes text that starts with www followed by
			// URL characters.
			Pattern replace = Pattern.compile("[-\\/:\"*?<>|\\.0-9\\]\\[&#]+");
			Pattern url = Pattern.compile("www.([-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|])");
			String downloadURL = "";
			
			downloadURL = downloadURL + m.group(3);
			
			String text = "";
			// The name is split on "-" with a limit of 3. "Artist - Song" gives Song as the title.
			// In "A - B - C" the third part, C, holds everything after the second hyphen and
			// becomes the title. A name with no hyphen supplies the same text for both title and
			// artist.
			String[] nameParts = m.group(2).split("-", 3);
			if (nameParts.length == 3)
				text = nameParts[2];
			else
			{
				if (nameParts.length == 1)
					text = nameParts[0];
				else
					text = nameParts[1];
			}
			String title = Html.fromHtml(text).toString().trim().replace("mp3", "").replace(")", "").replace("(", "").toLowerCase();
			Matcher um = url.matcher(title);
			while (um.find())
			{
				title = title.replace(um.group(0), "");
			}
			um = replace.matcher(title);
			while (um.find())
			{
				title = title.replace(um.group(0), "");
			}
			// fall back to a default title from the resources
			if ((title == null) || (title != null && title.length() == 0))
				title = this.context.getResources().getString(R.string.track_unknown_track);
			
			// The artist always comes from the first part and gets the same lowercasing and
			// stripping as the title.
			String artist = Html.fromHtml(nameParts[0]).toString().trim().replace("mp3", "").replace(")", "").replace("(", "").toLowerCase();
			Matcher aum = url.matcher(artist);
			while (aum.find())
			{
				artist = artist.replace(aum.group(0), "");
			}
			aum = replace.matcher(artist);
			while (aum.find())
			{
				artist = artist.replace(aum.group(0), "");
			}
			// fall back to a default artist from the resources
			if ((artist == null) || (artist != null && artist.length() == 0))
				artist = this.context.getResources().getString(R.string.track_unknown_artist);
			// get the title only
			title = title.replace(artist, "").trim();
			
			String album = context.getResources().getString(R.string.track_unknown_album);
			// Line breaks in the info block become hyphens before the split, so the second field
			// is taken as the length; for example "A<br />B<br />C" gives B.
			String[] infoFields = Html.fromHtml(m.group(1).replace("<br />", "-")).toString().split("-", 3);
			String timeframe = "";
			if (infoFields.length > 1)
				timeframe = infoFields[1];
			SearchItem item = new SearchItem();
			item.SetTitle(title);
			item.SetArtist(artist);
			item.SetLength(timeframe);
			item.SetDownloadURL(downloadURL);
			item.SetAlbum(album);
			item.SetServiceProvider(this);
			item.SetStorageDirectory(Constants.MUSIC_DIRECTORY);
			item.SetType(Type.MUSIC);
			item.SetSource(Source.FILE);
			results.add(item);
			// At most 25 results are kept from one page.
			if (results.size() >= 25)
				break;
		}
		return results;
	}
}
