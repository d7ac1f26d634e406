/*
 * Stand-in for MyID3's org.cmc.music.metadata.MusicMetadataSet (not served): a small working
 * replacement; the tag values read from a file, ID3v2 preferred over ID3v1.
 */
package org.cmc.music.metadata;

public class MusicMetadataSet {

	private final MusicMetadata simplified;

	public MusicMetadataSet(MusicMetadata simplified) {
		this.simplified = simplified;
	}

	public IMusicMetadata getSimplified() {
		return simplified;
	}
}
