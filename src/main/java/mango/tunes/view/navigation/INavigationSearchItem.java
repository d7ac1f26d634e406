/*
 * Declares the contract for search tabs, which NavigationSearchItem implements: running a query or
 * a popular listing, storing and returning result lists, binding an adapter and reacting when the
 * tab gains or loses focus.
 */
package mango.tunes.view.navigation;

import java.util.List;

import mango.tunes.app.SearchItem;

public interface INavigationSearchItem {
    void SetView();
    int ItemID();
    void SetAdapter();
    int GetMenuID();
    void Search(String query);
    List<SearchItem> GetSearchItems();
    void SetSearchItems(List<SearchItem> items);
    void SetFocus();
    void SetUnFocus();
    void Popular();
}
