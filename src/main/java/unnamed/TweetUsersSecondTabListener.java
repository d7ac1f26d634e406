/*
 * Click handler for the second tab of the tweet users view. Each click applies filter 2 to that
 * view, where the first tab's listener applies filter 1.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.TweetUsersView;

public class TweetUsersSecondTabListener implements View.OnClickListener {
    final TweetUsersView tweetUsersView;

    public TweetUsersSecondTabListener(TweetUsersView tweetUsersView) {
        this.tweetUsersView = tweetUsersView;
    }

    /**
     * Apply filter based on a second tab selection
     */
    @Override
    public void onClick(View v) {
        TweetUsersView
                .applyFilter(tweetUsersView, 2);
    }
}
