/*
 * Search and TagSearch both go through loadPage. loadPage sets up a new one-count latch, clears
 * m_result, posts a JamendoLoadRunnable to the main looper, and blocks until setResult counts the
 * latch down or 30 seconds pass. Search turns the page's "tracks" array into SearchItems through
 * Gson and Track, and TagSearch takes each tag's "title". Each load replaces the shared latch and
 * result, so loads on one provider must not overlap.
 */
package mango.tunes.web.providers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mango.tunes.app.Constants;
import mango.tunes.app.SearchItem;
import mango.tunes.app.SearchItem.Extension;
import mango.tunes.app.SearchItem.Source;
import mango.tunes.app.SearchItem.Type;
import mango.tunes.app.SearchTag;
import mango.tunes.jamendo.Track;
import mango.tunes.web.IMusicProvider;

import unnamed.JamendoHandler;
import unnamed.JamendoLoadRunnable;
import unnamed.JamendoWebViewClient;

/**
 * Reads Jamendo's pages in a WebView: JamendoWebViewClient injects the assets jamendo.js and
 * jamendo_parser.js into each loaded page and hands ParseDocs()'s JSON to JamendoHandler. Search
 * and TagSearch run off the UI thread and wait for that result. The provider must be created on
 * the UI thread.
 */
public class JamendoMusicProvider implements IMusicProvider {
	private static final String SEARCH_URL = "http://www.jamendo.com/en/search?q=";
	private static final String TAGS_URL = "http://www.jamendo.com/en/tags";
	private static final int RESULT_TIMEOUT_SECONDS = 30;

	private Context m_context;
	private WebView m_webView;
	private Handler m_handler;
	/**
	 * Shared between the waiting thread and the JavaScript bridge that calls setResult.
	 */
	private CountDownLatch m_resultLatch;
	private String m_result;

	public JamendoMusicProvider(Context context) {
		m_context = context;
		m_handler = new Handler(Looper.getMainLooper());
		m_webView = new WebView(context);
		m_webView.getSettings().setJavaScriptEnabled(true);
		m_webView.addJavascriptInterface(new JamendoHandler(this), "JamendoHandler");
		m_webView.setWebViewClient(new JamendoWebViewClient(this));
	}

	public static WebView getWebView(JamendoMusicProvider provider) {
		return provider.m_webView;
	}

	/** The helper script injected into each page before the parser. */
	public static String readScript(JamendoMusicProvider provider) {
		return provider.readAsset("jamendo.js");
	}

	/** The script that defines ParseDocs(). */
	public static String readDocParser(JamendoMusicProvider provider) {
		return provider.readAsset("jamendo_parser.js");
	}

	/** Called by JamendoHandler with ParseDocs()'s JSON. */
	public static void setResult(JamendoMusicProvider provider, String result) {
		provider.m_result = result;
		// A result that arrives while no latch is set is only stored, and the next loadPage clears
		// it.
		if (provider.m_resultLatch != null)
			provider.m_resultLatch.countDown();
	}

	/**
	 * Reads the whole asset as UTF-8 text. On any failure it logs the error and returns an empty
	 * string instead of throwing.
	 */
	private String readAsset(String name) {
		try {
			InputStream in = m_context.getAssets().open(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** Loads the page on the UI thread and waits for the parsed result; null on time-out. */
	private JsonObject loadPage(String url) throws InterruptedException {
		// The latch and the result are reset before the load is posted, so this load's result
		// cannot arrive before its latch exists.
		m_resultLatch = new CountDownLatch(1);
		m_result = null;
		m_handler.post(new JamendoLoadRunnable(this, url));
		// Gives null both on time-out and when the page reported null. JSON that does not parse
		// throws here, and the callers catch it.
		if (!m_resultLatch.await(RESULT_TIMEOUT_SECONDS, TimeUnit.SECONDS) || m_result == null)
			return null;
		return JsonParser.parseString(m_result).getAsJsonObject();
	}

	@Override
	public List<SearchItem> Search(String keyword) {
		// Stays null when the page fails or has no "tracks" key. An empty tracks array gives an
		// empty list.
		List<SearchItem> searchItems = null;
		try {
			JsonObject page = loadPage(SEARCH_URL + keyword);
			if (page != null && page.has("tracks")) {
				searchItems = new ArrayList<SearchItem>();
				Track[] tracks = new Gson().fromJson(page.get("tracks"), Track[].class);
				for (Track track : tracks) {
					SearchItem item = new SearchItem();
					item.SetTitle(track.GetTitle());
					// The artist and album titles are null when a track lacks them.
					item.SetArtist(track.GetArtist() != null ? track.GetArtist().GetTitle() : null);
					item.SetAlbum(track.GetAlbum() != null ? track.GetAlbum().GetTitle() : null);
					item.SetLength(track.GetDuration());
					item.SetDownloadURL(track.GetURL());
					item.SetExtension(Extension.MP3);
					item.SetServiceProvider(this);
					item.SetStorageDirectory(Constants.MUSIC_DIRECTORY);
					item.SetType(Type.MUSIC);
					item.SetSource(Source.FILE);
					searchItems.add(item);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return searchItems;
	}

	/** Jamendo's track links are the files themselves. */
	@Override
	public String ParseDownloadURL(SearchItem item) {
		return item.GetDownloadURL();
	}

	@Override
	public Boolean UseEndPointURL() {
		// Track links are full URLs, so GetDataStream must not add an endpoint prefix.
		return false;
	}

	@Override
	public List<SearchItem> PopularSearch() {
		return null;
	}

	@Override
	public List<SearchTag> TagSearch() {
		List<SearchTag> tags = null;
		try {
			JsonObject page = loadPage(TAGS_URL);
			if (page != null && page.has("tags")) {
				tags = new ArrayList<SearchTag>();
				JsonArray array = page.getAsJsonArray("tags");
				for (JsonElement element : array) {
					JsonObject object = element.getAsJsonObject();
					SearchTag tag = new SearchTag();
					// A tag without "title" throws inside the loop. The catch then returns the
					// tags gathered so far.
					tag.SetName(object.get("title").getAsString());
					tags.add(tag);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return tags;
	}
}
