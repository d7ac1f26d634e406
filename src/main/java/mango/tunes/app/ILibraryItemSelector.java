/*
 * Callback pair invoked when a library item is added to or removed from a selection.
 */
package mango.tunes.app;

public interface ILibraryItemSelector
{
	public void onAdd(ILibraryItem libraryItem);
	public void onRemove(ILibraryItem libraryItem);
}
