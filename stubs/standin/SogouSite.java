/*
 * Stand-in for mp3.sogou.com (not served): answers SogouMusicProvider from a small catalogue of its
 * own. /music.so?query=Q lists the songs whose title, artist or album contain Q in the search page
 * rows the provider's songPattern reads (t, s and album URL-encoded in GBK); /down.so?gid=N is the
 * download page with the song's mp3 link; /file/N.mp3 is the song's audio.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

public class SogouSite implements HttpHandler {

	/** id, title, artist, album, length */
	static final String[][] SONGS = {
		{ "101", "Blue Harbour", "The Lanterns", "Night Ferry", "0:02" },
		{ "102", "Harbour Lights", "Mira Stone", "Coastline", "0:03" },
		{ "103", "Paper Kites", "The Lanterns", "Night Ferry", "0:02" },
		{ "104", "\u6708\u5149\u4e4b\u6b4c", "\u5f20\u660e", "\u591c\u66f2", "0:02" },
	};

	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> params = StandInServer.params(ex);
		if (path.equals("/music.so")) {
			StandInServer.send(ex, 200, "text/html; charset=UTF-8", searchPage(params.get("query")));
		} else if (path.equals("/down.so")) {
			String[] song = find(params.get("gid"));
			if (song == null) StandInServer.send(ex, 404, "text/html", "<html><body>no such song</body></html>");
			else StandInServer.send(ex, 200, "text/html", "<html><body><table class=\"linkbox\"><tr><td>"
					+ "<a href=\"http://mp3.sogou.com/file/" + song[0] + ".mp3\">" + escape(song[1]) + "</a>"
					+ "</td></tr></table></body></html>");
		} else if (path.startsWith("/file/") && path.endsWith(".mp3")) {
			String[] song = find(path.substring("/file/".length(), path.length() - ".mp3".length()));
			if (song == null) StandInServer.send(ex, 404, "text/plain", "no such file");
			else StandInServer.send(ex, 200, "audio/mpeg", Audio.mp3(song[0] + song[1], seconds(song[4])));
		} else {
			StandInServer.send(ex, 404, "text/plain", "not found");
		}
	}

	private static String searchPage(String query) throws IOException {
		StringBuilder html = new StringBuilder("<html><head><meta name=\"Keywords\" content=\"")
				.append(query == null ? "" : URLEncoder.encode(query, "GBK")).append("\"></head><body><table>");
		int row = 0;
		String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
		for (String[] song : SONGS) {
			if (q.length() == 0 || !(song[1] + " " + song[2] + " " + song[3]).toLowerCase(Locale.ROOT).contains(q)) continue;
			row++;
			html.append("<tr><td><input id=\"checkboxmc_").append(row).append("\" type=\"checkbox\" t=\"")
					.append(URLEncoder.encode(song[1], "GBK")).append("\" s=\"").append(URLEncoder.encode(song[2], "GBK"))
					.append("\" cid=\"").append(song[0]).append("\"></td>")
					.append("<td><a href=\"#\" entitle=\"").append(URLEncoder.encode(song[1], "GBK")).append("\">").append(escape(song[1])).append("</a></td>")
					.append("<td><a href=\"#\" entitle=\"").append(URLEncoder.encode(song[2], "GBK")).append("\">").append(escape(song[2])).append("</a></td>")
					.append("<td><a href=\"#\" entitle=\"").append(URLEncoder.encode(song[3], "GBK")).append("\">").append(escape(song[3])).append("</a></td>")
					.append("<td nowrap>").append(song[4]).append("</td></tr>\n");
		}
		return html.append("</table></body></html>").toString();
	}

	private static String[] find(String id) {
		for (String[] song : SONGS) if (song[0].equals(id)) return song;
		return null;
	}

	static int seconds(String length) {
		int colon = length.indexOf(':');
		return Integer.parseInt(length.substring(0, colon)) * 60 + Integer.parseInt(length.substring(colon + 1));
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
