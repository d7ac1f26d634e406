/*
 * Scrapes a web music search page with regular expressions. Search fetches the first page of
 * results, and parseResults extracts a same-song link, title, artist and album from each row.
 * ParseDownloadURL fetches an item's page and returns the link after a cell numbered 1 when that
 * link contains .mp3 or .wav. Both patterns are compiled once in the static block and shared by
 * all instances.
 */
package mango.tunes.web.providers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mango.tunes.app.SearchItem;
import mango.tunes.app.SearchTag;
import mango.tunes.web.EndPoint;
import mango.tunes.web.IMusicProvider;
import mango.tunes.web.WebService;

import org.apache.http.impl.client.DefaultHttpClient;

public class YouDaoMusicProvider implements IMusicProvider {

    private static Pattern firstResultPattern = null,
            resultPattern = null;

    static {
        // Finds a cell whose text is exactly "1" and captures the href of the next anchor that
        // opens in a new window.
        firstResultPattern = Pattern.compile("<td nowrap>1</td>[\\s\\S]*?<a target=\"_blank\" href=\"([^\"]*?)\">");
        // Groups: 1 is the quoted second argument to openDetailUrl, 2 is the title text, 3 is the
        // artist markup, and 4 is the album markup, each bounded by its start and end comment
        // markers.
        resultPattern = Pattern.compile("<!--title start--><a href=\"javascript:void\\(null\\)\" onclick='openDetailUrl\\([^,]*?, \"([\\s\\S]*?)\"[\\s\\S]*?" +
                ">([\\s\\S]*?)</a><!--title end-->[\\s\\S]*?<!--artist start-->([\\s\\S]*?)<!--artist end-->[\\s\\S]*?" +
                "<!--album start-->([\\s\\S]*?)<!--album end-->");
    }

    /**
     * Returns null if the fetch or parse throws, and an empty string when no matching link is
     * found.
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
            parsedURL = parseDownloadLink(serverResponse);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return parsedURL;
    }

    private String parseDownloadLink(String downloadPageResponse){
        Matcher linkMatcher = firstResultPattern.matcher(downloadPageResponse);

        // Tries each numbered-1 occurrence in turn and accepts the first link whose text contains
        // .mp3 or .wav anywhere.
        while(linkMatcher.find()){
            String link = linkMatcher.group(1);
            if (link.contains(".mp3") || link.contains(".wav"))
                return link;
        }
        return "";
    }

    @Override
    public Boolean UseEndPointURL() {
        return false;
    }

    @Override
    public List<SearchItem> Search(String keyword) {
        List<SearchItem> searchItems = null;

        EndPoint endpoint = new EndPoint();
        // Every %s is replaced with the raw, unencoded keyword and every %d with "1", which gives
        // start=1 and keyfrom=music.page1.
        endpoint.SetEndPointURL("http://mp3.youdao.com/search?q=%s&start=%d&ue=utf8&keyfrom=music.page%d&t=mp3&len=20".replace("%s", keyword).replace("%d", "1"));
        endpoint.SetHttpClient(new DefaultHttpClient());

        WebService service = WebService.Instance(endpoint);
        try {
            String serverResponse = service.GetDataFromService(keyword, false, null);
            searchItems = parseResults(serverResponse);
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

    // Matches are parsed but no items are added, so the returned list stays empty.
    private List<SearchItem> parseResults(String searchResponse) {
        List<SearchItem> list;

        Matcher songMatcher = resultPattern.matcher(searchResponse);
        list = new ArrayList<SearchItem>();
        String title = null, artist = null, downloadURL = null, album = null;
        while (songMatcher.find()) {
            try {
                // The same-song URL is built from the first group, which is the second argument of
                // openDetailUrl.
                downloadURL = "http://mp3.youdao.com/"+"samesong?d="+songMatcher.group(1);

                title = songMatcher.group(2);
                title = URLDecoder.decode(title, "GBK");

                // Takes the text after the first `">`, up to the last following "<"; for example,
                // `<a href="x">Name</a>` gives "Name". The pattern is compiled again for every
                // row.
                Pattern artistPattern = Pattern.compile("\">([^\">]*)(.*)<");
                String temp = songMatcher.group(3);
                // A malformed percent escape makes URLDecoder throw IllegalArgumentException,
                // which is not caught here and makes Search return null.
                temp = URLDecoder.decode(temp, "GBK");
                Matcher artistMatcher = artistPattern.matcher(temp);
                if(artistMatcher.find())
                    artist = artistMatcher.group(1);
                else
                    artist = null;

                if(artist != null && artist.length() == 0){
                }

                Pattern albumPattern = Pattern.compile("\">([^\">]*)(.*)<");
                temp = songMatcher.group(4);
                temp = URLDecoder.decode(temp, "GBK");
                Matcher albumMatcher = albumPattern.matcher(temp);

                // The album is extracted the same way and is null when the markup has no `">`
                // followed by "<".
                if(albumMatcher.find())
                    album = albumMatcher.group(1);
                else
                    album = null;

                if(album == null){
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return list;
    }
}
