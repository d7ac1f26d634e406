/*
 * Minimal track view: a title and the storage location path.
 */
package mango.tunes.app;

public interface ITrack
{
	public String GetTitle();
	public String GetSDCardLocation();
}
