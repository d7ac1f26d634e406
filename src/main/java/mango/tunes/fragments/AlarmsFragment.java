/*
 * Lists alarm media items in a list fragment, using a MediaSelectController query limited by an
 * alarm filter. onCreateView creates the controller before SetAdapter needs it. Search swaps in a
 * new result list and rebuilds the adapter. A list click passes the item at that position to the
 * host activity's RunEditor, and a long click goes to a MediaSelectLongClickListener.
 */
package mango.tunes.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.activities.MediaSelectFragmentActivity;
import mango.tunes.adapters.MediaSelectAdapter;
import mango.tunes.app.MediaSelectItem;
import mango.tunes.controllers.MediaSelectController;

import unnamed.MediaSelectLongClickListener;

public class AlarmsFragment extends FixedListFragment {

    private List<MediaSelectItem> mediaSelectItems;
    private Cursor cursor;
    private MediaSelectController controller;
    private String content = "???";
    private MediaSelectFragmentActivity mediaSelectFragmentActivity;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.containsKey("AlbumsFragment:Content")) {
            content = savedInstanceState.getString("AlbumsFragment:Content");
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Created lazily here and in Search, whichever runs first, because SetAdapter calls into
        // it.
        if (controller == null)
            controller = new MediaSelectController((MediaSelectFragmentActivity)getActivity());

        SetAdapter();
        cursor = controller.GetCursor();
        // Set after SetAdapter, yet before onViewCreated and any click that uses it.
        mediaSelectFragmentActivity = (MediaSelectFragmentActivity)getActivity();
        View v = inflater.inflate(R.layout.fixed_list_fragment, container, false);

        return v;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setOnItemLongClickListener(new MediaSelectLongClickListener(mediaSelectFragmentActivity, controller));
    }

    public String GetFilter() {
        // The filter string is passed to the controller unchanged, along with the search text.
        return "is_alarm = 1";
    }

    @Override public void SetAdapter() {

        try {
            // Load the default alarm items on first use.
            if (mediaSelectItems == null)
                mediaSelectItems = controller.Search("", GetFilter());

            setListAdapter(new MediaSelectAdapter(getActivity(), mediaSelectItems));
        } catch (Throwable t) {
            // Errors are printed and swallowed, so the list keeps whatever adapter it had before.
            t.printStackTrace();
        }
    }

    /**
     * Searches within the alarms.
     */
    @Override public void Search(String searchText) {
        if (controller == null)
            controller = new MediaSelectController((MediaSelectFragmentActivity)getActivity());
        // The new list is non-null, so SetAdapter shows it instead of reloading the defaults.
        mediaSelectItems = controller.Search(searchText, GetFilter());
        SetAdapter();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("AlbumsFragment:Content", content);
    }

    @Override public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // position indexes mediaSelectItems, which must match the adapter's list; both come from
        // the same SetAdapter call.
        if (mediaSelectItems != null)
            mediaSelectFragmentActivity.RunEditor(mediaSelectItems.get(position));
    }
}
