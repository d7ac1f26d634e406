/*
 * Stand-in (not served) for the track.search method of the Last.fm web service at
 * ws.audioscrobbler.com, called by AudioscrobblerSite: lists the ArtistCatalogue tracks whose title or
 * artist contains the `track` parameter, each with its album's cover images (served by the www.last.fm
 * stand-in) and an mbid, in the Last.fm XML format AlbumSearch reads.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

public class AudioscrobblerTrackSearch {

	public static void answer(HttpExchange ex, Map<String, String> p) throws IOException {
		String q = p.get("track") == null ? "" : p.get("track").trim().toLowerCase(Locale.ROOT);
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<lfm status=\"ok\">\n<results for=\"")
				.append(ArtistCatalogue.esc(p.get("track") == null ? "" : p.get("track"))).append("\">\n<trackmatches>\n");
		int count = 0;
		for (String[] album : ArtistCatalogue.ALBUMS) {
			for (String track : album[3].split("\\|")) {
				String title = track.split("=")[0];
				if (q.length() == 0 || !(title.toLowerCase(Locale.ROOT).contains(q) || album[0].toLowerCase(Locale.ROOT).contains(q)))
					continue;
				count++;
				sb.append("<track>\n<name>").append(ArtistCatalogue.esc(title)).append("</name>\n<artist>").append(ArtistCatalogue.esc(album[0]))
						.append("</artist>\n<url>http://www.last.fm/music/").append(ArtistCatalogue.urlPart(album[0])).append("/_/")
						.append(ArtistCatalogue.urlPart(title)).append("</url>\n<streamable>0</streamable>\n<listeners>")
						.append(1000 * title.length()).append("</listeners>\n")
						.append("<image size=\"small\">").append(ArtistCatalogue.imageUrl("34s", album[1])).append("</image>\n")
						.append("<image size=\"medium\">").append(ArtistCatalogue.imageUrl("64s", album[1])).append("</image>\n")
						.append("<image size=\"large\">").append(ArtistCatalogue.imageUrl("126", album[1])).append("</image>\n")
						.append("<image size=\"extralarge\">").append(ArtistCatalogue.imageUrl("300x300", album[1])).append("</image>\n")
						.append("<mbid>").append(ArtistCatalogue.mbid(album[0] + "/" + title)).append("</mbid>\n</track>\n");
			}
		}
		sb.append("</trackmatches>\n<totalResults>").append(count).append("</totalResults>\n</results>\n</lfm>");
		StandInServer.send(ex, 200, "text/xml; charset=utf-8", sb.toString());
	}
}
