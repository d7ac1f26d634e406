/*
 * Follow button handler for a tweet user view. It flips the stored following state and writes
 * block or follow values for the user through the content resolver. It then hides the follow
 * button, shows the matching layout and starts TwitterService to sync that user.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import mango.tunes.twitter.TwitterService;
import mango.tunes.view.TweetUserView;

public class TweetUserToggleListener implements View.OnClickListener {
    final TweetUserView tweetUserView;

    public TweetUserToggleListener(TweetUserView tweetUserView) {
        this.tweetUserView = tweetUserView;
    }

    @Override
    public void onClick(View view) {
        // A user who is currently followed is switched to blocked. blockValues built from the user
        // flags are written to the user's URI, and the blocked layout is shown.
        if (TweetUserView.isFollowing(tweetUserView)) {
            TweetUserView.getActivity(tweetUserView)
                    .getContentResolver()
                    .update(tweetUserView.userUri,
                            TweetUserView.blockValues(tweetUserView, tweetUserView.userFlags),
                            null, null);
            TweetUserView.getFollowButton(tweetUserView)
                    .setVisibility(View.GONE);
            TweetUserView.getBlockedLayout(tweetUserView)
                    .setVisibility(View.VISIBLE);
            TweetUserView.setFollowing(tweetUserView, false);
        } else {
            // Otherwise followValues are written and the following layout is shown. The following
            // flag is set to match, so the next click does the reverse.
            TweetUserView.getActivity(tweetUserView)
                    .getContentResolver()
                    .update(tweetUserView.userUri,
                            TweetUserView.followValues(tweetUserView, tweetUserView.userFlags),
                            null, null);
            TweetUserView.getFollowButton(tweetUserView)
                    .setVisibility(View.GONE);
            TweetUserView.getFollowingLayout(tweetUserView)
                    .setVisibility(View.VISIBLE);
            TweetUserView.setFollowing(tweetUserView, true);
        }

        // Either way, TwitterService is then started with synch_request SYNCH_USER and this user's row id.
        Intent srvIntent = new Intent(TweetUserView.getActivity(tweetUserView)
                .getBaseContext(), TwitterService.class);
        srvIntent.putExtra("synch_request", TwitterService.SYNCH_USER);
        srvIntent.putExtra("rowId", tweetUserView.userId);
        TweetUserView.getActivity(tweetUserView).startService(srvIntent);
    }
}
