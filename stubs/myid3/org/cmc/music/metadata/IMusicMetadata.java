/*
 * Stand-in for MyID3's org.cmc.music.metadata.IMusicMetadata (not served): a small working
 * replacement with the members the app calls.
 */
package org.cmc.music.metadata;

public interface IMusicMetadata {

	String getSongTitle();

	void setSongTitle(String value);

	String getArtist();

	void setArtist(String value);

	String getAlbum();

	void setAlbum(String value);

	String getYear();

	void setYear(String value);

	String getGenre();

	void setGenre(String value);
}
