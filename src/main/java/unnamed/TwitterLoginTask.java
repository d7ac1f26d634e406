package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.security.Obfuscator;
import mango.tunes.twitter.TwitterService;

import oauth.signpost.OAuth;
import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;
import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;
import oauth.signpost.exception.OAuthNotAuthorizedException;

//Completes the Twitter login with the callback URI, storing the
//access token obtained with the previously saved request token.
public class TwitterLoginTask extends AsyncTask<Uri, Void, String>
{
    final PlayerFragmentActivity activity;

    @Override
    protected String doInBackground(Uri... params) {
        // Runs on a background thread; the network exchange for the access token happens here.
        return loginWithCallback(params);
    }

    @Override
    protected void onPostExecute(String m) {
        onLoginFinished(m);
    }

    /**
     * If the login of user was successful.
     */
    boolean loginSucceeded = false;

    private TwitterLoginTask(PlayerFragmentActivity activity) {
        this.activity = activity;
    }

    public TwitterLoginTask(PlayerFragmentActivity activity, TwitterLoginTask unused) {
        this(activity);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

        // Shown on the UI thread before the background work starts. It is cancelled only in
        // onLoginFinished.
        PlayerFragmentActivity.setProgressDialog(activity, ProgressDialog.show(PlayerFragmentActivity.getActivity(activity),
                activity.getResources().getString(R.string.twitter_login_title), activity.getResources().getString(R.string.twitter_login_description)));
    }

    /**
     * Triggered when a callback from an authenticated user of twitter is caught.
     * Exchanges the request token for an access token with the verifier
     * received in the callback.
     *
     * @param params the callback URI containing the OAuth params from Twitter.
     * @return the message to be displayed
     */
    protected String loginWithCallback(Uri... params)
    {
        // This is the request token pair TwitterAuthTask saved before opening the browser.
        String rToken = PlayerFragmentActivity.getRequestToken(PlayerFragmentActivity.getActivity(activity));
        String rTokenSecret = PlayerFragmentActivity.getRequestTokenSecret(PlayerFragmentActivity.getActivity(activity));
        String err = null;
        String accessToken = null;
        String accessTokenSecret = null;

        // retrieve the request token from the preferences or
        // the token received from twitter.com in callback
        Uri uri = params[0];

        // Uses the same consumer credentials as TwitterAuthTask, because the request token was
        // issued to them.
        OAuthConsumer consumer = new CommonsHttpOAuthConsumer(Obfuscator.getKey(), Obfuscator.getSecret());

        OAuthProvider provider = new CommonsHttpOAuthProvider("https://api.twitter.com/oauth/request_token",
                "https://api.twitter.com/oauth/access_token",
                "https://api.twitter.com/oauth/authorize");

        // OAuth 1.0a: the verifier from the callback is needed to exchange the request token.
        provider.setOAuth10a(true);

        try {
            // Without a saved pair the consumer has no token, so the equality check below fails
            // for any callback token.
            if (rToken != null && rTokenSecret != null)
                consumer.setTokenWithSecret(rToken, rTokenSecret);

            String token = uri.getQueryParameter(OAuth.OAUTH_TOKEN);
            String verifier = uri.getQueryParameter(OAuth.OAUTH_VERIFIER);

            // A callback missing the token or the verifier counts as a failed login, and nothing
            // is sent to Twitter.
            if (token != null && verifier != null)
            {
                // A callback for another request token is a failed login.
                if (!token.equals(consumer.getToken()))
                    throw new OAuthExpectationFailedException("callback token does not match the request token");

                // retrieve the persistent access token from Twitter
                // with the verifier provided in the callback URI
                provider.retrieveAccessToken(consumer, verifier);

                // get the persistent access token from Twitter
                accessToken = consumer.getToken();
                accessTokenSecret = consumer.getTokenSecret();

                loginSucceeded = true;
                // Formatted with the current track's artist title, or an empty string when the
                // artist or its title is null.
                err = String.format(activity.getResources().getString(R.string.twitter_login_success),
                        PlayerFragmentActivity.getCurrentTrackOf(activity).GetArtist() != null &&
                        PlayerFragmentActivity.getCurrentTrackOf(activity).GetArtist().GetTitle() != null
                        ? PlayerFragmentActivity.getCurrentTrackOf(activity).GetArtist().GetTitle() : "");
            }

            else
            {   //incorrect returned oauth tokens
                err = activity.getResources().getString(R.string.twitter_login_error);
            }
        }
        catch (OAuthMessageSignerException e)
        {
            e.printStackTrace();
            loginSucceeded = false;
            err = activity.getResources().getString(R.string.twitter_login_error);
        }
        catch (OAuthNotAuthorizedException e) {
            e.printStackTrace();
            loginSucceeded = false;
            err = activity.getResources().getString(R.string.twitter_login_error);
        }
        catch (OAuthExpectationFailedException e) {
            e.printStackTrace();
            loginSucceeded = false;
            err = activity.getResources().getString(R.string.twitter_login_error);
        }
        catch (OAuthCommunicationException e) {
            e.printStackTrace();
            loginSucceeded = false;
            err = activity.getResources().getString(R.string.twitter_login_error);
        } finally
        {
            // Runs on every outcome. The access pair is overwritten, with null unless the exchange
            // succeeded, and the request pair is cleared, so a retry must start again from
            // TwitterAuthTask.
            PlayerFragmentActivity.setAccessToken(accessToken, PlayerFragmentActivity.getActivity(activity));
            PlayerFragmentActivity.setAccessTokenSecret(accessTokenSecret, PlayerFragmentActivity.getActivity(activity));
            PlayerFragmentActivity.setRequestToken(null, PlayerFragmentActivity.getActivity(activity));
            PlayerFragmentActivity.setRequestTokenSecret(null, PlayerFragmentActivity.getActivity(activity));
        }

        return err;
    }

    /**
     * Called when the OAuth login process finished. Displays a toast with the result.
     *
     * @param message the message to be displayed.
     */
    protected void onLoginFinished(String message)
    {

        if (message != null)
            Toast.makeText(PlayerFragmentActivity.getActivity(activity), message, Toast.LENGTH_LONG).show();

        if (loginSucceeded)
        {
            // save whether the user's authentication was successful

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(PlayerFragmentActivity.getActivity(activity)).edit();
            // Set to true after every successful login, not only the first one.
            editor.putBoolean("isFirstLogin", true);
            editor.commit();
            // Sync starts only after a successful login; synch_request is passed as given.
            Intent mIntent = new Intent("mango.tunes.app.TWITTER_SYNCH_ACTION");
            mIntent.putExtra("synch_request", TwitterService.SYNCH_LOGIN);
            mIntent.setPackage(activity.getPackageName());
            activity.startService(mIntent);

            PlayerFragmentActivity.getArtistInfoFragment(activity).loadArtistView(PlayerFragmentActivity.getCoverView(activity), R.id.artist_info);
            PlayerFragmentActivity.getCoverView(activity).setImageResource(R.drawable.default_widget_external);
            PlayerFragmentActivity.getBackgroundView(activity).setImageResource(R.drawable.default_widget_background);
        }

        // Closes the dialog opened in onPreExecute, on success or failure.
        PlayerFragmentActivity.getProgressDialog(activity).cancel();
    }
}
