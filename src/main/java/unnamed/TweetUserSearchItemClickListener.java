/*
 * Item click handler for the tweet user search results kept by a SearchUsersTask. It takes the
 * clicked row's cursor and asks the enclosing ArtistInfoView to load that user's details.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import mango.tunes.view.ArtistInfoView;
import mango.tunes.view.TweetUsersView;

/**
 * Load a TweetUserView with this user's details
 */
class TweetUserSearchItemClickListener implements AdapterView.OnItemClickListener {
    TweetUserSearchItemClickListener(SearchUsersTask searchTask) {
        this.searchTask = searchTask;
    }

    final SearchUsersTask searchTask;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Cursor clickedUser = (Cursor) TweetUsersView.getListView(searchTask.tweetUsersView).getItemAtPosition(position);
        // The artist view is taken as the grandparent of the users view's root; the cast depends
        // on that nesting. Nothing loads when it is null.
        ArtistInfoView parentView = (ArtistInfoView) TweetUsersView.getRootView(searchTask.tweetUsersView).getParent().getParent();
        if (parentView != null) {
                parentView.LoadTweetUserView(clickedUser);
        }
    }
}
