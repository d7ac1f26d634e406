/*
 * Stand-in helper (not a served site): the small catalogue of artists, albums and gigs that the
 * stand-ins for www.last.fm, musicbrainz.org and the track.search method of ws.audioscrobbler.com
 * answer from, and the cover images they serve.
 */
package standin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ArtistCatalogue {

	/** name, biography (two paragraphs split by '|') */
	static final String[][] ARTISTS = {
		{ "The Lanterns", "The Lanterns are a four-piece band from Bristol, formed in 2008 around the songs of Ada Quay."
				+ "|Their first album, Night Ferry, was recorded in a disused boathouse." },
		{ "Mira Stone", "Mira Stone is a singer and songwriter from Cork.|She tours with a small string section." },
	};

	/** artist, title, release date, tracks ("title=length" joined by '|') */
	static final String[][] ALBUMS = {
		{ "The Lanterns", "Night Ferry", "2011-03-05", "Blue Harbour=3:41|Paper Kites=2:58" },
		{ "The Lanterns", "Lamplight", "2013-10-21", "Slow Tide=4:05|Lamplight=3:12|North Wall=3:30" },
		{ "Mira Stone", "Coastline", "2012-06-01", "Harbour Lights=3:03|Sea Glass=4:20" },
	};

	/** id, artist, gig name, date (dd-MM-yyyy), venue, address, latitude, longitude, telephone or "", about */
	static final String[][] GIGS = {
		{ "301", "The Lanterns", "Spring Tour", "05-03-2027", "Harbour Hall", "12 Quay Street, Bristol", "51.45", "-2.58",
				"Tel: 0117 496 0000", "A concert hall on the old harbour, built in 1890." },
		{ "302", "The Lanterns", "Lamplight Live", "19-04-2027", "The Boathouse", "3 River Walk, Bath", "51.38", "-2.36",
				"", "A small room over the river." },
		{ "303", "Mira Stone", "Coastline Evenings", "02-05-2027", "Quay Theatre", "1 Lapps Quay, Cork", "51.90", "-8.47",
				"Tel: 021 490 0000", "A theatre by the river Lee." },
	};

	static String[] artist(String name) {
		for (String[] a : ARTISTS) if (a[0].equalsIgnoreCase(name)) return a;
		return null;
	}

	/** The artists whose name contains the query or is contained in it, ignoring case. */
	static List<String[]> artistsMatching(String query) {
		List<String[]> found = new ArrayList<String[]>();
		String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
		if (q.length() == 0) return found;
		for (String[] a : ARTISTS) {
			String n = a[0].toLowerCase(Locale.ROOT);
			if (n.contains(q) || q.contains(n)) found.add(a);
		}
		return found;
	}

	static List<String[]> albums(String artist) {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] a : ALBUMS) if (a[0].equalsIgnoreCase(artist)) found.add(a);
		return found;
	}

	static String[] album(String artist, String title) {
		for (String[] a : albums(artist)) if (a[1].equalsIgnoreCase(title)) return a;
		return null;
	}

	static List<String[]> gigs(String artist) {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] g : GIGS) if (g[1].equalsIgnoreCase(artist)) found.add(g);
		return found;
	}

	static String[] gig(String id) {
		for (String[] g : GIGS) if (g[0].equals(id)) return g;
		return null;
	}

	static String mbid(String name) {
		try {
			return UUID.nameUUIDFromBytes(name.getBytes("UTF-8")).toString();
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	static String slug(String name) {
		return name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
	}

	static String urlPart(String name) {
		try {
			return URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/** The address of a cover image served by the www.last.fm stand-in. */
	static String imageUrl(String size, String name) {
		return "http://www.last.fm/serve/" + size + "/" + slug(name) + ".png";
	}

	/** A PNG of the given size in a colour computed from the name. */
	static byte[] png(String name, int size) throws IOException {
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(name.hashCode() & 0xFFFFFF));
		g.fillRect(0, 0, size, size);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
