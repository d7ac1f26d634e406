/*
 * Click handler for the first tab of the tweet users view; each click applies filter 1 to that
 * view.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.TweetUsersView;

public class TweetUsersFirstTabListener implements View.OnClickListener {
    final TweetUsersView tweetUsersView;

    public TweetUsersFirstTabListener(TweetUsersView view) {
        this.tweetUsersView = view;
    }

    @Override
    public void onClick(View v) {
        TweetUsersView.applyFilter(tweetUsersView, 1);
    }
}
