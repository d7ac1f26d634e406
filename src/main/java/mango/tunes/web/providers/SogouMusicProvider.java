/*
 * Searches a web music index by scraping its HTML result page with regular expressions and turns
 * each matched row into a SearchItem. A second request, made at download time, scrapes the item's
 * own page for the actual audio link. Search passes the fetched page to parseSearchResults, which
 * tries the detailed row pattern first and falls back to a looser title pattern only when that
 * yields no items. The patterns are compiled once in the static block and shared by all instances.
 * The context is used only to look up placeholder artist and album strings.
 */
package mango.tunes.web.providers;

import android.content.Context;
import android.text.Html;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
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

public class SogouMusicProvider implements IMusicProvider {
    private static Pattern linkPattern = null,
            songPattern = null,
            titlePattern = null,
            keywordsPattern = null,
            linkBoxPattern = null;
    private Context context;

    static {
        // Groups: 1 and 2 are the percent-encoded t (title) and s (artist) attributes, 3 is cid, 4
        // to 6 are three entitle attributes of which only the third is read as the album, and 7 is
        // the content of the next nowrap cell, read as the length.
        songPattern = Pattern.compile("<input id=\"checkboxmc_\\d+\\\"[^/]* t=\"([^\"]*)\"[^/]* s=\"([^\"]*)\"[^/]* cid=\"([^\"]*)\"[\\s\\S]*? " +
                "entitle=\"([^\"]*?)\"[\\s\\S]*? entitle=\"([^\"]*?)\"[\\s\\S]*? entitle=\"([^\"]*?)\"[\\s\\S]*?<td nowrap>([\\s\\S]*?)</td>");
        // Looser row pattern used only by the fallback pass; groups 1 and 2 are t and s, 3 and 4
        // are the next two title attributes, and only groups 1 and 4 are read.
        titlePattern = Pattern.compile("id=\"checkboxmc_\\d+\\\"[^/]* t=\"([^\"]*)\" s=\"([^\"]*)\"[^/]*[\\s\\S]*? title=\"([^\"]*?)\"[\\s\\S]*? title=\"([^\"]*?)\"[\\s\\S]*?");
        keywordsPattern = Pattern.compile("<meta name=\"Keywords\" content=\"([^\"]*)\"");
        // Captures only hrefs that start with http:, so relative or https links on the download
        // page are never considered.
        linkPattern = Pattern.compile("<a href=\"(http:[^\\\"]*?)\"");
        linkBoxPattern = Pattern.compile("<table class=\"linkbox\"[\\s\\S]*? href=\"([^\"]*)\"");
    }

    public SogouMusicProvider(Context context) {
        this.context = context;
    }

    /**
     * Fetches the page at the item's stored download URL and scans it for an audio link; returns
     * null if the fetch or parse throws, and an empty string when the page has no suitable link.
     */
    @Override
    public String ParseDownloadURL(SearchItem item) {
        String parsedURL = null;

        EndPoint endpoint = new EndPoint();
        endpoint.SetEndPointURL(item.GetDownloadURL());
        endpoint.SetHttpClient(new DefaultHttpClient());

        WebService service = WebService.Instance(endpoint);
        try {
            String serverResponse = service.GetDataFromService("", false, null);
            parsedURL = parseDownloadLink(item, serverResponse);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return parsedURL;
    }

    /**
     * Links are tested in page order, so the first link holding any of the three extensions wins
     * even if a later link is an MP3. Within one link, MP3 is checked before WMA before WAV. The
     * matching extension is written onto the item as a side effect.
     */
    private String parseDownloadLink(SearchItem item, String downloadPageResponse){
        Matcher linkMatcher = linkPattern.matcher(downloadPageResponse);

        while(linkMatcher.find()){
            String link = linkMatcher.group(1);
            if (link.contains(Extension.MP3)) {
                item.SetExtension(Extension.MP3);
                return link;
            }
            else if (link.contains(Extension.WMA)) {
                item.SetExtension(Extension.WMA);
                return link;
            }
            else if (link.contains(Extension.WAV)) {
                item.SetExtension(Extension.WAV);
                return link;
            }
        }
        return "";
    }

    /**
     * Returns null when the request or parsing throws, for example an IllegalArgumentException
     * from URLDecoder on a malformed escape, and an empty list when the page holds no rows at all.
     */
    @Override
    public List<SearchItem> Search(String keyword) {
        List<SearchItem> searchItems = null;

        EndPoint endpoint = new EndPoint();
        endpoint.SetEndPointURL("http://mp3.sogou.com/music.so?pf=mp3&query=");
        endpoint.SetHttpClient(new DefaultHttpClient());

        WebService service = WebService.Instance(endpoint);
        try {
            String serverResponse = service.GetDataFromService(keyword, false, null);
            searchItems = parseSearchResults(serverResponse);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return searchItems;
    }

    @Override
    public List<SearchItem> PopularSearch() {
        return null;
    }

    @Override
    public List<SearchTag> TagSearch() {
        return null;
    }

    @Override
    public Boolean UseEndPointURL() {
        return false;
    }

    private List<SearchItem> parseSearchResults(String searchResponse) {
        String title = null, artist = null, downloadURL = null, album = null, length = null;

        Matcher songMatcher = songPattern.matcher(searchResponse);
        Matcher titleMatcher = titlePattern.matcher(searchResponse);

        List<SearchItem> list = new ArrayList<SearchItem>();

        // The catch sits inside the loop, so an UnsupportedEncodingException drops only the
        // current row and matching continues with the next one.
        while (songMatcher.find()) {
            try {
                title = songMatcher.group(1);
                // Title, artist and album arrive percent-encoded in the GBK charset, so each is
                // decoded with that charset.
                title = URLDecoder.decode(title, "GBK");

                artist = songMatcher.group(2);
                artist = URLDecoder.decode(artist, "GBK");

                album = songMatcher.group(6);
                album = URLDecoder.decode(album, "GBK");

                // Html.fromHtml strips tags and resolves entities, leaving only the visible text
                // of the length cell.
                length = Html.fromHtml(songMatcher.group(7)).toString();

                // A null or empty artist, and at 145 a null or empty album, is replaced with the
                // localized unknown placeholder.
                if(artist == null || artist != null && artist.length() == 0)
                    artist = context.getResources().getString(R.string.unknown_artist);

                if(album == null || album.equals(""))
                    album = context.getResources().getString(R.string.unknown_album);

                // t takes the raw, still-encoded title (group 1), as the page gave it.
                downloadURL = "http://mp3.sogou.com/down.so?gid="+songMatcher.group(3)+"&t="+songMatcher.group(1);

                SearchItem item = new SearchItem();
                item.SetTitle(title);
                item.SetArtist(artist);
                item.SetDownloadURL(downloadURL);
                item.SetAlbum(album);
                item.SetLength(length);
                item.SetServiceProvider(this);
                item.SetStorageDirectory(Constants.MUSIC_DIRECTORY);
                item.SetType(Type.MUSIC);
                item.SetSource(Source.FILE);
                list.add(item);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The fallback runs only when the detailed pattern produced no items at all.
        if(list.size() <= 0) {
            while (titleMatcher.find()) {
                try {
                    // The keywords matcher is rebuilt from the start of the page on each row, so
                    // every fallback item takes its artist from the same first Keywords meta tag.
                    Matcher keywordsMatcher = keywordsPattern.matcher(searchResponse);
                    String unfilteredArtist = null;
                    if(keywordsMatcher.find())
                        unfilteredArtist = URLDecoder.decode(keywordsMatcher.group(1), "GBK");

                    if(unfilteredArtist == null || unfilteredArtist!= null && unfilteredArtist.length() == 0)
                        unfilteredArtist = context.getResources().getString(R.string.unknown_artist);

                    // Removes every character outside Basic Latin, then keeps the text after the
                    // last comma. For example, "Foo,Bar,Baz" gives "Baz". With no comma,
                    // lastIndexOf returns -1 and the whole string is kept. A title made only of
                    // non-Latin characters becomes empty at 181.
                    String filteredArtist = unfilteredArtist.replaceAll("\\P{InBasic_Latin}", "");
                    artist = filteredArtist.substring(filteredArtist.lastIndexOf(",") + 1);
                    title = URLDecoder.decode(titleMatcher.group(1), "GBK");
                    title = title.replaceAll("\\P{InBasic_Latin}", "");

                    // Builds the download URL from the cleaned title and artist, encoded with
                    // URLEncoder. Unlike the first pass, this pass sets no length, extension or
                    // source.
                    downloadURL = "http://mp3.sogou.com/down.so?t="+URLEncoder.encode(title)+"&s="+URLEncoder.encode(artist)+"&ie=utf-8";

                    // Takes the album from the fourth group, with its markup stripped.
                    album = Html.fromHtml(titleMatcher.group(4)).toString();

                    SearchItem item = new SearchItem();
                    item.SetTitle(title);
                    item.SetArtist(artist);
                    item.SetDownloadURL(downloadURL);
                    item.SetAlbum(album);
                    item.SetServiceProvider(this);
                    item.SetStorageDirectory(Constants.MUSIC_DIRECTORY);
                    item.SetType(Type.MUSIC);
                    list.add(item);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        return list;
    }
}
