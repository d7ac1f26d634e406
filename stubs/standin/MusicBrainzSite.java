/*
 * Stand-in for musicbrainz.org (not served): /search?query=Q&type=artist answers the artist search
 * table from ArtistCatalogue, one row per artist matching Q with its score (100 for the exact name,
 * less for a partial match) and a link titled with the artist's name, as MusicBrainzArtistProvider reads.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;

public class MusicBrainzSite implements HttpHandler {

	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> params = StandInServer.params(ex);
		if (!ex.getRequestURI().getPath().equals("/search") || !"artist".equals(params.get("type"))) {
			StandInServer.send(ex, 404, "text/html", "<html><body>Not found</body></html>");
			return;
		}
		String query = params.get("query") == null ? "" : params.get("query");
		StringBuilder sb = new StringBuilder("<!DOCTYPE html>\n<html><body>\n<table class=\"tbl\">\n<thead><tr><th>Score</th><th>Name</th></tr></thead>\n<tbody>\n");
		for (String[] a : ArtistCatalogue.artistsMatching(query)) {
			int score = a[0].equalsIgnoreCase(query.trim()) ? 100 : 100 * Math.min(query.trim().length(), a[0].length()) / Math.max(query.trim().length(), a[0].length());
			sb.append("<tr><td>").append(score).append("</td><td><a href=\"http://musicbrainz.org/artist/").append(ArtistCatalogue.mbid(a[0]))
					.append("\" title=\"").append(ArtistCatalogue.esc(a[0])).append("\">").append(ArtistCatalogue.esc(a[0])).append("</a></td></tr>\n");
		}
		StandInServer.send(ex, 200, "text/html; charset=utf-8", sb.append("</tbody>\n</table>\n</body></html>").toString());
	}
}
