/*
 * Stand-in for MyID3's org.cmc.music.common.ID3WriteException (not served): a small working
 * replacement, thrown when a tag cannot be written.
 */
package org.cmc.music.common;

public class ID3WriteException extends Exception {

	public ID3WriteException(String message) {
		super(message);
	}
}
