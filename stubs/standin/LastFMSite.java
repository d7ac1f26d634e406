/*
 * Stand-in for www.last.fm (not served): answers LastFMMusicProvider from ArtistCatalogue in the HTML
 * its patterns read. /search?q=Q names the artists matching Q (top result and artist results);
 * /music/A is the artist's page with its image, /music/A/+wiki its biography, /music/A/+events its
 * gigs, /music/A/+albums its albums, /music/A/+images its pictures and /music/A/B album B's detail
 * with its tracks; /event/N is gig N's venue; /serve/S/NAME.png is a cover image of size S.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

/**
 * Builds every page from the fixed ArtistCatalogue data, not from live Last.fm content, and
 * carries little markup beyond what the app's patterns read. An unknown path, artist, album or gig
 * id gets a bare 404 page.
 */
public class LastFMSite implements HttpHandler {

	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath();
		Map<String, String> params = StandInServer.params(ex);
		String[] parts = path.split("/");
		String page = null;

		if (path.equals("/search")) {
			page = search(params.get("q"));
		} else if (parts.length >= 3 && parts[1].equals("music")) {
			String[] artist = ArtistCatalogue.artist(URLDecoder.decode(parts[2], "UTF-8"));
			if (artist != null) {
				if (parts.length == 3) page = artistPage(artist);
				else if (parts[3].equals("+wiki")) page = wiki(artist);
				else if (parts[3].equals("+events")) page = events(artist);
				else if (parts[3].equals("+albums")) page = albums(artist);
				else if (parts[3].equals("+images")) page = images(artist);
				else page = albumPage(ArtistCatalogue.album(artist[0], URLDecoder.decode(parts[3], "UTF-8")));
			}
		} else if (parts.length == 3 && parts[1].equals("event")) {
			page = venue(ArtistCatalogue.gig(parts[2]));
		} else if (parts.length == 4 && parts[1].equals("serve") && parts[3].endsWith(".png")) {
			String size = parts[2].replaceAll("[^0-9].*", "");
			// Each image is a plain square in one colour taken from the file name's hash, not real
			// artwork. The size is the leading digits of the size segment: "300x300" gives 300 and
			// "34s" gives 34. With no leading digits it is 64, and it is never above 300.
			StandInServer.send(ex, 200, "image/png", ArtistCatalogue.png(parts[3], Math.min(300, size.length() == 0 ? 64 : Integer.parseInt(size))));
			return;
		}

		if (page == null) StandInServer.send(ex, 404, "text/html; charset=utf-8", html("<h1>Page not found</h1>"));
		else StandInServer.send(ex, 200, "text/html; charset=utf-8", html(page));
	}

	private static String html(String body) {
		return "<!DOCTYPE html>\n<html><head><title>Last.fm</title></head><body>\n" + body + "\n</body></html>";
	}

	private static String link(String artist) {
		return "/music/" + ArtistCatalogue.urlPart(artist);
	}

	private static String search(String q) {
		List<String[]> found = ArtistCatalogue.artistsMatching(q);
		// Search only matches artist names, as a substring either way, while the real site also
		// lists albums and tracks; the first match is shown as the top result.
		StringBuilder sb = new StringBuilder("<h1>Search results for " + ArtistCatalogue.esc(q == null ? "" : q) + "</h1>\n");
		if (found.isEmpty()) return sb.append("<p class=\"noResults\">No results</p>").toString();
		String[] top = found.get(0);
		sb.append("<div id=\"topResult\" class=\"artist\">\n<h3><a href=\"").append(link(top[0])).append("\">")
				.append(ArtistCatalogue.esc(top[0])).append("</a></h3>\n</div>\n");
		sb.append("<div id=\"artistResults\" class=\"results\">\n<ul>\n");
		for (String[] a : found)
			sb.append("<li><a href=\"").append(link(a[0])).append("\">").append(ArtistCatalogue.esc(a[0])).append("</a></li>\n");
		return sb.append("</ul>\n</div>").toString();
	}

	private static String artistPage(String[] artist) {
		return "<h1>" + ArtistCatalogue.esc(artist[0]) + "</h1>\n<ul class=\"remove-resource-images\">\n<li><a href=\""
				+ link(artist[0]) + "/+images\"><img width=\"252\" src=\"" + ArtistCatalogue.imageUrl("252", artist[0])
				+ "\" alt=\"" + ArtistCatalogue.esc(artist[0]) + "\"/></a></li>\n</ul>";
	}

	private static String wiki(String[] artist) {
		String[] bio = artist[1].split("\\|");
		return "<h1>" + ArtistCatalogue.esc(artist[0]) + " biography</h1>\n<div id=\"wiki\">" + ArtistCatalogue.esc(bio[0])
				+ "<br />" + ArtistCatalogue.esc(bio[1]) + "</div>";
	}

	private static String events(String[] artist) {
		StringBuilder sb = new StringBuilder("<h1>Upcoming events</h1>\n<table class=\"eventsSmall\">\n");
		for (String[] g : ArtistCatalogue.gigs(artist[0])) {
			sb.append("<tr class=\"day\" id=\"day-").append(g[3]).append("\">\n<td class=\"image\"><a href=\"/event/").append(g[0])
					.append("\" title=\"").append(ArtistCatalogue.esc(g[2])).append("\"><img src=\"")
					.append(ArtistCatalogue.imageUrl("64", artist[0])).append("\"/></a></td>\n<td class=\"location vcard\">")
					.append(ArtistCatalogue.esc(g[4])).append(", ").append(ArtistCatalogue.esc(g[5]))
					.append("<div class=\"geo\">").append(g[6]).append(" ").append(g[7]).append("</div></td>\n</tr>\n");
		}
		return sb.append("</table>").toString();
	}

	private static String albums(String[] artist) {
		StringBuilder sb = new StringBuilder("<h1>Albums</h1>\n<ul class=\"albums\">\n");
		for (String[] a : ArtistCatalogue.albums(artist[0])) {
			sb.append("<li class=\"item-2n-plus-1\" itemscope=\"itemscope\">\n<meta itemprop=\"name\" content=\"")
					.append(ArtistCatalogue.esc(a[1])).append("\"/>\n<meta itemprop=\"image\" content=\"")
					.append(ArtistCatalogue.imageUrl("174", a[1])).append("\"/>\n<a href=\"").append(link(artist[0])).append("/")
					.append(ArtistCatalogue.urlPart(a[1])).append("\">").append(ArtistCatalogue.esc(a[1]))
					.append("</a>\n<span itemprop=\"numTracks\">").append(a[3].split("\\|").length)
					.append(" tracks<br /></span>\n<time datetime=\"").append(a[2]).append("\">").append(a[2]).append("</time>\n</li>\n");
		}
		return sb.append("</ul>").toString();
	}

	private static String images(String[] artist) {
		StringBuilder sb = new StringBuilder("<h1>Images</h1>\n<ul class=\"pictures\">\n");
		int n = 1;
		for (String[] a : ArtistCatalogue.albums(artist[0]))
			sb.append("<li><a class=\"pic\" href=\"").append(link(artist[0])).append("/+images/").append(n++)
					.append("\"><img src=\"").append(ArtistCatalogue.imageUrl("126", artist[0] + " " + a[1])).append("\"/></a></li>\n");
		return sb.append("</ul>").toString();
	}

	private static String albumPage(String[] album) {
		if (album == null) return null;
		StringBuilder sb = new StringBuilder("<h1>" + ArtistCatalogue.esc(album[1]) + "</h1>\n<dl class=\"detail\">\n<dd><img src=\""
				+ ArtistCatalogue.imageUrl("300x300", album[1]) + "\"/></dd>\n<dt>Release date</dt><dd>" + album[2]
				+ "</dd>\n<dt>Tracks</dt><dd>" + album[3].split("\\|").length + "</dd>\n</dl>\n<table class=\"tracklist\">\n");
		for (String track : album[3].split("\\|")) {
			String[] t = track.split("=");
			sb.append("<tr><td class=\"subjectCell\">").append(ArtistCatalogue.esc(t[0])).append("</td><td class=\"durationCell\">")
					.append(t[1]).append("</td></tr>\n");
		}
		return sb.append("</table>").toString();
	}

	private static String venue(String[] gig) {
		if (gig == null) return null;
		StringBuilder sb = new StringBuilder("<h1>" + ArtistCatalogue.esc(gig[2]) + "</h1>\n<div class=\"vcard\">\n<p class=\"venue\">")
				.append(ArtistCatalogue.esc(gig[4])).append("</p>\n<div class=\"adr\">").append(ArtistCatalogue.esc(gig[5]))
				.append(" <a class=\"map\" href=\"http://maps.google.com/maps?q=").append(gig[6]).append(",").append(gig[7])
				.append("\">Show map</a></div>\n");
		if (gig[8].length() > 0) sb.append("<p class=\"contact\">").append(ArtistCatalogue.esc(gig[8])).append("</p>\n");
		sb.append("<div class=\"wiki-text\">").append(ArtistCatalogue.esc(gig[9])).append(" <a href=\"/event/").append(gig[0])
				.append("/+wiki\">Read more</a></div>\n</div>");
		return sb.toString();
	}
}
