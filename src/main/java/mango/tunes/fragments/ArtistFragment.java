/*
 * Mirrors the albums list for artists. onCreateView loads the artists into the inherited
 * m_libraryItems and builds an ArtistsAdapter over them, unless m_loadBaseAdapter defers to the
 * base class. It then inflates the list layout and passes its list view to
 * AppUtils.FixBackgroundRepeat. A click records the position for the scroll restore and opens the
 * inherited standard dialog.
 */
package mango.tunes.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.adapters.ArtistsAdapter;
import mango.tunes.app.AppUtils;
import mango.tunes.app.LibraryItem;
import mango.tunes.controllers.ArtistController;

/**
 * This class builds the library categories by Artists.
 */
public class ArtistFragment extends FixedListFragment {
    private ArtistsAdapter adapter;
    /**
     * Static, so the saved content value is shared by every instance of this fragment.
     */
    private static String content = "???";
    private ArtistFragment selfFragment = this;
    private int selectedPosition = 0;
    /**
     * The inflated root is kept in this field after it is returned to the framework.
     */
    private View v;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.containsKey("ArtistFragment:Content")) {
            content = savedInstanceState.getString("ArtistFragment:Content");
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SetDefaultItems();
        SetAdapter();
        v = inflater.inflate(R.layout.fixed_list_fragment, null);
        AppUtils.FixBackgroundRepeat(v.findViewById(R.id.list));

        return v;
    }

    @Override public void SetDefaultItems() {
        // The cast reinterprets the artist list as LibraryItem entries without copying it.
        m_libraryItems = (List<LibraryItem>)(List<?>)ArtistController.GetArtists(getActivity().getContentResolver());
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("ArtistFragment:Content", content);
    }

    @Override public void SetAdapter() {
        if (m_loadBaseAdapter)
            super.SetAdapter();
        else {
            try {
                adapter = new ArtistsAdapter(getActivity(), m_libraryItems, selfFragment.GetSelector());
                setListAdapter(adapter);

                ListView listView = getListView();
                // Restores the scroll to the last clicked artist, or to the top if there is none.
                if (listView != null)
                    listView.setSelection(selectedPosition);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // position indexes m_libraryItems, the list the adapter was built over.
        LibraryItem libraryItem = m_libraryItems.get(position);
        selectedPosition = position;
        OpenStandardDialog(getActivity(), this, libraryItem, 0, adapter, m_libraryItems);
    }
}
