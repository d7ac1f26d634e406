/*
 * Stand-in for MyID3's org.cmc.music.metadata.MusicMetadata (not served): a small working
 * replacement holding the text fields of a tag. toString lists the set fields as
 * "{key: value, ...}", as the app parses year and genre from it.
 */
package org.cmc.music.metadata;

import java.util.LinkedHashMap;
import java.util.Map;

public class MusicMetadata implements IMusicMetadata {

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	public MusicMetadata() {
		// fixed key order: year and genre first
		for (String key : new String[] { "year", "genre", "song_title", "artist", "album" })
			values.put(key, null);
	}

	private void put(String key, String value) {
		values.put(key, value);
	}

	public String getSongTitle() { return values.get("song_title"); }
	public void setSongTitle(String value) { put("song_title", value); }
	public String getArtist() { return values.get("artist"); }
	public void setArtist(String value) { put("artist", value); }
	public String getAlbum() { return values.get("album"); }
	public void setAlbum(String value) { put("album", value); }
	public String getYear() { return values.get("year"); }
	public void setYear(String value) { put("year", value); }
	public String getGenre() { return values.get("genre"); }
	public void setGenre(String value) { put("genre", value); }

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, String> e : values.entrySet()) {
			if (e.getValue() == null)
				continue;
			if (sb.length() > 1)
				sb.append(", ");
			sb.append(e.getKey()).append(": ").append(e.getValue());
		}
		return sb.append("}").toString();
	}
}
