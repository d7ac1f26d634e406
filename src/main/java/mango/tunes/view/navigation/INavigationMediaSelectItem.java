/*
 * Declares the contract for media-select navigation entries: view and adapter setup, menu id, a
 * filter string and focus changes.
 */
package mango.tunes.view.navigation;

public interface INavigationMediaSelectItem {
    void SetView();
    int ItemID();
    void SetAdapter();
    int GetMenuID();
    String GetFilter();
    void SetFocus();
    void SetUnFocus();
}
