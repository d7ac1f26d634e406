/*
 * Searches an audio API with signed HTTP requests and maps the JSON reply to SearchItems. Each
 * item's download URL is already the final file link, so ParseDownloadURL hands it back unchanged.
 * Search makes up to eight attempts; each takes an account from AccountController, builds a signed
 * URL, reads the first response line and parses it. An attempt that yields no tracks reports its
 * account. The account and offset are static and shared by all instances, and buildSearchUrl
 * depends on Search having set the account first.
 */
package mango.tunes.web.providers;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import mango.tunes.R;
import mango.tunes.app.Account;
import mango.tunes.app.Constants;
import mango.tunes.app.SearchItem;
import mango.tunes.app.SearchItem.Extension;
import mango.tunes.app.SearchItem.Source;
import mango.tunes.app.SearchItem.Type;
import mango.tunes.app.SearchTag;
import mango.tunes.controllers.AccountController;
import mango.tunes.web.IMusicProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VkontakteMusicProvider implements IMusicProvider{

    private Context context;
    private static int searchCount = 0;
    /**
     * Holds the account most recently handed out in Search; buildSearchUrl reads its id, api_id
     * and Secret.
     */
    private static Account account;
    /**
     * Offset is never reassigned in this class, so every request asks for the first page of
     * results.
     */
    private static int offset = 0;

    public VkontakteMusicProvider(Context context) {
        this.context = context;
    }

    /**
     * Tracks come back from the API with a direct file URL, so no second request is needed.
     */
    @Override
    public String ParseDownloadURL(SearchItem item) {
        return item.GetDownloadURL();
    }

    @Override
    public Boolean UseEndPointURL() {
        return false;
    }

    @Override
    public List<SearchItem> Search(String keyword) {
        List<SearchItem> searchItems = null;

        // Counts i from 7 down to 0, which allows at most eight attempts.
        for(int i = 7; i >= 0; i--){
            // The loop exits as soon as a non-empty list arrives, so the flag passed here is true
            // on every attempt.
            account = AccountController.RequestAccount(searchItems == null || searchItems.size() == 0);
            String url = buildSearchUrl(keyword);

            String serverResponse = readUrlLine(url);
            searchItems = parseTracks(serverResponse);

            // An attempt counts as failed when the response is null, the JSON is bad, or no tracks
            // came back; the account is reported before the next attempt.
            if(searchItems == null || searchItems.size() == 0)
                AccountController.ReportAccount(account);

            if(searchItems != null && searchItems.size() > 0)
                break;
        }
        // After eight failed attempts, the result of the last attempt is returned, which is either
        // null or an empty list.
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
     * Returns the MD5 of the string's bytes in the platform default charset, as lowercase hex;
     * returns null if MD5 is unavailable.
     */
    private static String md5(String md5) {
        String result = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Signum 1 keeps the value non-negative, but toString(16) drops leading zeros. A
            // digest whose first byte is 0x0a gives 31 digits, so one zero is prepended.
            BigInteger hash = new BigInteger(1, md.digest(md5.getBytes()));
            result = hash.toString(16);
            // left-pad to the full 32 hex digits
            while (result.length() < 32) {
                result = "0" + result;
            }
        } catch (NoSuchAlgorithmException nsae) {
        }
        return result;
    }

    /**
     * Reads only the first line of the response. Returns null on a malformed URL or an I/O error,
     * and parseTracks treats that as no response.
     */
    private String readUrlLine(String sURL) {
        String lineStr = null;
        try {
            URL vkurl = new URL(sURL);
            URLConnection ucon = vkurl.openConnection();
            InputStream is = ucon.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            lineStr = br.readLine();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return lineStr;
    }

    /**
     * Requires account to be set. Any exception, including a null account, makes it return null.
     */
    private String buildSearchUrl(String query) {

        try {
            int search_count = 150;

            // signature source: account id, sorted parameters, then the account secret
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(account.id);
            stringBuilder.append("api_id=").append(account.api_id);
            stringBuilder.append("count=").append(search_count);
            stringBuilder.append("format=").append("JSON");
            stringBuilder.append("method=").append("audio.search");
            stringBuilder.append("offset=").append(offset);
            // The signature takes the query decoded from UTF-8 percent-encoding, while the URL at
            // 380 carries the query exactly as passed in.
            stringBuilder.append("q=").append(URLDecoder.decode(query, "UTF-8"));
            stringBuilder.append("test_mode=").append(1).append(account.Secret);

            // The URL lists its parameters in a different order; only the signature string keeps
            // them in alphabetical order.
            StringBuilder buffer = new StringBuilder("http://api.vkontakte.ru/api.php?");
            buffer.append("api_id=").append(Integer.toString(account.api_id));
            buffer.append("&count=").append(Integer.toString(search_count));
            buffer.append("&method=").append("audio.search");
            buffer.append("&q=").append(query);
            buffer.append("&offset=").append(Integer.toString(offset));
            buffer.append("&format=").append("JSON");
            buffer.append("&test_mode=").append(Integer.toString(1));
            buffer.append("&sig=").append(md5(stringBuilder.toString()));
            return buffer.toString();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Returns null for a null response. A JSONException stops parsing but keeps the items already
     * added, so a partial list can come back.
     */
    private List<SearchItem> parseTracks(String searchResponse) {
        List<SearchItem> list = null;
        if (searchResponse != null) {
            String track_name, artists, duration, url;
            int count = 50;
            list = new ArrayList<SearchItem>();
            try {
                JSONObject root_element = new JSONObject(searchResponse);
                JSONArray tracks_array = root_element.getJSONArray("response");

                // Index 0 of the response array is skipped and tracks are read from index 1. The i
                // > count check stops after index 50, so at most 50 items are kept; a 151-element
                // array gives 50 items.
                for (int i = 1; i < tracks_array.length(); i++) {
                    if (i > count)
                        break;
                    JSONObject track_object = tracks_array.getJSONObject(i).getJSONObject("audio");

                    track_name = track_object.get("title").toString();
                    artists = track_object.get("artist").toString();
                    // A non-numeric duration throws NumberFormatException. Only JSONException is
                    // caught here, so it propagates out of Search.
                    duration = formatDuration(track_object.get("duration").toString());
                    url = track_object.get("url").toString();

                    SearchItem item = new SearchItem();
                    item.SetTitle(track_name);
                    item.SetArtist(artists);
                    item.SetLength(duration);
                    item.SetDownloadURL(url);
                    item.SetAlbum(context.getResources().getString(R.string.unknown_album));
                    item.SetServiceProvider(this);
                    item.SetStorageDirectory(Constants.MUSIC_DIRECTORY);
                    item.SetType(Type.MUSIC);
                    item.SetExtension(Extension.MP3);
                    item.SetSource(Source.FILE);
                    list.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    /**
     * Turns seconds into minutes and zero-padded seconds; 185 becomes "3:05" and 59 becomes
     * "0:59".
     */
    private static String formatDuration(String duration) {
        int d = Integer.parseInt(duration);
        int minutes = d/60;
        int seconds = d%60;
        return String.format("%d:%02d", minutes, seconds);
    }
}
