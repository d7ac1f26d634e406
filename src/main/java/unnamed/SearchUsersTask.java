package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import mango.tunes.R;
import mango.tunes.twitter.TwitterUserAdapter;
import mango.tunes.view.TweetUsersView;

/**
 * Queries the cached users for the artist name in the background. The list is filled afterwards on
 * the UI thread.
 */
public class SearchUsersTask extends AsyncTask<String, Void, Void> {

    final TweetUsersView tweetUsersView;

    private SearchUsersTask(TweetUsersView tweetUsersView) {
        this.tweetUsersView = tweetUsersView;
    }

    // The second argument is not used
    public SearchUsersTask(TweetUsersView tweetUsersView, SearchUsersTask unused) {
        this(tweetUsersView);
    }

    /**
     * Search Cached Users by Artist Name
     *
     * @param keywords artist name to search for
     */
    @Override
    protected Void doInBackground(String... keywords) {
        // Only the first keyword is used. Calling with no arguments throws.
        String artistName = keywords[0];
        // Each single quote is doubled, so O'Neil becomes O''Neil. The result is passed as the
        // selection of the query.
        artistName = artistName.replace("'", "''");
        // Query Cached Users by our Artist Name
        Uri users = Uri
                .parse("content://mango.tunes.twitter.TwitterUsers/users/search_users");
        TweetUsersView.setCursor(tweetUsersView, TweetUsersView.getActivity(tweetUsersView).getContentResolver().query(users, null, artistName,
                null, null));
        // The cursor's lifecycle is handed to the activity.
        TweetUsersView.getActivity(tweetUsersView).startManagingCursor(TweetUsersView.getCursor(tweetUsersView));
        return null;
    }

    /**
     * Show a searching message with the artist's name
     */
    @Override
    protected void onPreExecute() {
        // The string resource is used as a format template, with the artist's title as its single
        // argument.
        String formattedStr = String.format(TweetUsersView.getActivity(tweetUsersView)
                .getResources().getString(R.string.twitter_search_loading), TweetUsersView.getTrack(tweetUsersView).GetArtist()
                .GetTitle());
        TweetUsersView.getEmptyView(tweetUsersView).setText(formattedStr);
    }

    /**
     * Update our cursor adapter to display our users
     */
    @Override
    protected void onPostExecute(Void param) {
        TweetUsersView.setAdapter(tweetUsersView, new TwitterUserAdapter(TweetUsersView.getActivity(tweetUsersView), TweetUsersView.getCursor(tweetUsersView)));
        TweetUsersView.getListView(tweetUsersView).setAdapter(TweetUsersView.getAdapter(tweetUsersView));
        TweetUsersView.getProgressBar(tweetUsersView).setVisibility(View.GONE);
        // Hide the empty text
        TweetUsersView.getEmptyView(tweetUsersView).setVisibility(View.GONE);
        // Make list clickable
        TweetUsersView.getListView(tweetUsersView).setClickable(true);
        // Clicks are enabled only here, after the adapter is set. Until results arrive, list taps
        // do nothing.
        TweetUsersView.getListView(tweetUsersView).setOnItemClickListener(new TweetUserSearchItemClickListener(this));
        super.onPostExecute(param);
    }
}
