/*
 * Shows the device's albums in a list fragment. onCreateView loads the albums into the inherited
 * m_libraryItems and then builds an AlbumsAdapter over them, unless the inherited
 * m_loadBaseAdapter flag sends SetAdapter to the base class. Clicking an album opens the inherited
 * standard dialog and remembers the album's position, so a later rebuild scrolls back to it.
 */
package mango.tunes.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.adapters.AlbumsAdapter;
import mango.tunes.app.LibraryItem;
import mango.tunes.controllers.AlbumController;

public class AlbumsFragment extends FixedListFragment {
    private AlbumsAdapter adapter;
    private String content = "???";
    private AlbumsFragment selfFragment = this;
    private int selectedPosition = 0;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.containsKey("AlbumsFragment:Content")) {
            content = savedInstanceState.getString("AlbumsFragment:Content");
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SetDefaultItems();
        SetAdapter();

        View v = inflater.inflate(R.layout.fixed_list_fragment, container, false);

        return v;
    }

    @Override public void SetDefaultItems() {
        // The double cast reinterprets the album list as a list of LibraryItem without copying it.
        m_libraryItems = (List<LibraryItem>)(List<?>)AlbumController.GetAlbums(getActivity().getContentResolver(), true);
    }

    @Override public void SetAdapter() {

        if (m_loadBaseAdapter)
            super.SetAdapter();
        else {
            try {
                adapter = new AlbumsAdapter(getActivity(), m_libraryItems, selfFragment.GetSelector());
                setListAdapter(adapter);

                ListView listView = getListView();
                // Scrolls back to the last clicked album, or to the top before any click.
                if (listView != null)
                    listView.setSelection(selectedPosition);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("AlbumsFragment:Content", content);
        // Clearing the flag makes the next SetAdapter build the album adapter rather than the base
        // one.
        m_loadBaseAdapter = false;
    }

    @Override public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // position indexes m_libraryItems, the list the adapter was built over.
        LibraryItem libraryItem = m_libraryItems.get(position);
        selectedPosition = position;
        OpenStandardDialog(getActivity(), this, libraryItem, 0, adapter, m_libraryItems);
    }
}
