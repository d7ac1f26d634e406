/*
 * Interface for command items: ids, focus toggling, and hooks to load views, adapters and players.
 */
package mango.tunes.view;

public interface ICommandItem {
	public int ItemID();
	public void SetUnFocus();
	public void SetFocus();
	public int GetMenuID();
	public void LoadView();
	public void SetView();
	public void SetAdapter();
	public void SetPlayers();
}
