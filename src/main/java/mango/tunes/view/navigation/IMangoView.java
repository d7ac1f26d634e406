/*
 * Declares the contract for a view that holds indexed child views, can switch caching on or off
 * and reports its current index.
 */
package mango.tunes.view.navigation;

import android.view.View;

import java.util.List;

public interface IMangoView {
    void SetView(View v, int idx);
    List<View> GetViews();
    void UseCache(boolean useCache);
    int GetCurrentIndex();
}
