/*
 * Searches a ringtone site through an AJAX endpoint whose JSON reply wraps an HTML fragment.
 * parseSearchResults pulls each list entry out of that fragment with a regex and builds a ringtone
 * SearchItem from it. ParseDownloadURL later fetches the item's detail page and returns the first
 * ringtone link that contains the MP3 extension. Both patterns are compiled once and shared by all
 * instances.
 */
package mango.tunes.web.providers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import org.json.JSONException;
import org.json.JSONObject;

public class ZedgeMusicProvider implements IMusicProvider {
    private static Pattern itemPattern = null, ringtoneLinkPattern = null;

    static {
        // Groups: 1 is the entry's relative href, 2 is the title span, 3 is the category span, and
        // 4 is the tags span; all four must appear in that order.
        itemPattern = Pattern.compile("<li[\\s\\S]*? href=\"([^\"]*?)\"[\\s\\S]*? class=\"title\">([\\s\\S]*?)<\\/span>[\\s\\S]*? class=\"category\">([\\s\\S]*?)<\\/span>[\\s\\S]*? class=\"tags\">([\\s\\S]*?)<\\/span>");
        // The trailing lazy part matches nothing, so each match captures only the href of a
        // ringtone-class link.
        ringtoneLinkPattern = Pattern.compile("class=\"ringtone\" href=\"([^\"]*?)\"[\\s\\S]*?");
    }

    @Override
    public List<SearchItem> Search(String keyword) {
        List<SearchItem> searchItems = null;

        try {
            EndPoint endpoint = new EndPoint();
            // The keyword is formatted unencoded into the v= parameter after "ringtones,0,5,". Any
            // throw during the request makes Search return null.
            endpoint.SetEndPointURL("http://t.zedge.net" + String.format("/ajax/more?v=ringtones,0,5,%s,", keyword));
            endpoint.SetHttpClient(new DefaultHttpClient());

            WebService service = WebService.Instance(endpoint);
            String serverResponse = service.GetDataFromService("", false, null);
            searchItems = parseSearchResults(serverResponse);
        } catch(Throwable e) {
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

    /**
     * Returns null if the fetch or parse throws, and an empty string when the page has no MP3
     * ringtone link.
     */
    @Override
    public String ParseDownloadURL(SearchItem item) {
        String parsedURL = null;

        try {
            EndPoint endpoint = new EndPoint();
            endpoint.SetEndPointURL(item.GetDownloadURL());
            endpoint.SetHttpClient(new DefaultHttpClient());

            WebService service = WebService.Instance(endpoint);
            String serverResponse = service.GetDataFromService("", false, null);
            parsedURL = parseDownloadLink(item, serverResponse);
        } catch(Throwable e) {
            e.printStackTrace();
        }

        return parsedURL;
    }

    /**
     * Only MP3 links are accepted; when one is found, its extension is recorded on the item before
     * it is returned.
     */
    private String parseDownloadLink(SearchItem item, String downloadPageResponse){
        Matcher linkMatcher = ringtoneLinkPattern.matcher(downloadPageResponse);

        while(linkMatcher.find()){
            String link = linkMatcher.group(1);
            if (link.contains(Extension.MP3)) {
                item.SetExtension(Extension.MP3);
                return link;
            }
        }
        return "";
    }

    @Override
    public Boolean UseEndPointURL() {
        return false;
    }

    /**
     * Returns null for a null response. A missing or unparsable html field throws before any item
     * is added, which leaves an empty list.
     */
    private List<SearchItem> parseSearchResults(String searchResponse) {
        List<SearchItem> list = null;

        if (searchResponse != null) {

            try {
                list = new ArrayList<SearchItem>();

                JSONObject root_element = new JSONObject(searchResponse);

                String html = root_element.getString("html");

                Matcher itemMatcher = itemPattern.matcher(html);

                while(itemMatcher.find())
                {
                    SearchItem item = new SearchItem();
                    // The captured href is relative, so the site base is prepended. The category
                    // is stored as the artist and the tags as the album.
                    item.SetDownloadURL("http://t.zedge.net"+itemMatcher.group(1));
                    item.SetTitle(itemMatcher.group(2));
                    item.SetArtist(itemMatcher.group(3));
                    item.SetAlbum(itemMatcher.group(4));
                    item.SetServiceProvider(this);
                    item.SetStorageDirectory(Constants.RINGTONE_DIRECTORY);
                    item.SetType(Type.RINGTONE);
                    item.SetSource(Source.FILE);
                    list.add(item);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return list;
    }
}
