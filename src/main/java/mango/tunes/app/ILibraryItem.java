/*
 * Contract for library entries: an ID, a title, an int type code, a checked flag, and ParseTracks,
 * which expands the entry into its tracks through a ContentResolver.
 */
package mango.tunes.app;

import android.content.ContentResolver;

import java.util.List;

public interface ILibraryItem 
{
	public String GetMediaID();
	public void SetMediaID(String id);
	public String GetTitle();
	public void SetTitle(String title);
	public int Type();
	public boolean isChecked();
	public void setChecked(boolean newState);
	public List<Track> ParseTracks(ContentResolver contentResolver);
}
