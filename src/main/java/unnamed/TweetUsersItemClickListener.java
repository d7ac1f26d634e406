/*
 * Item click handler for the tweet users list. It reads the clicked row as a cursor and asks the
 * enclosing ArtistInfoView to load that user's details.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import mango.tunes.view.ArtistInfoView;
import mango.tunes.view.TweetUsersView;

public class TweetUsersItemClickListener implements AdapterView.OnItemClickListener {
    final TweetUsersView tweetUsersView;

    public TweetUsersItemClickListener(TweetUsersView tweetUsersView) {
        this.tweetUsersView = tweetUsersView;
    }
    /**
     * Load a TweetUserView with this user's details
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Cursor clickedUser = (Cursor) TweetUsersView.getListView(tweetUsersView).getItemAtPosition(position);
        // The ArtistInfoView is taken as the grandparent of the users view's root. Nothing loads
        // when that grandparent is null.
        ArtistInfoView parentView = (ArtistInfoView) TweetUsersView.getRootView(tweetUsersView).getParent().getParent();
        if (parentView != null) {
            parentView.LoadTweetUserView(clickedUser);
        }
    }
}
