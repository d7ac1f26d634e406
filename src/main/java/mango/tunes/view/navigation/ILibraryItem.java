/*
 * Declares the contract for library navigation entries: view and adapter setup, menu id,
 * navigation type, players, loading and focus changes.
 */
package mango.tunes.view.navigation;

public interface ILibraryItem {
    void SetView();
    int ItemID();
    void SetAdapter();
    int GetMenuID();
    int NavigationType();
    void SetPlayers();
    void LoadView();
    void SetFocus();
    void SetUnFocus();
}
