/*
 * Starts the Twitter OAuth 1.0a login by fetching a request token on a background thread, saving
 * the token and secret through PlayerFragmentActivity, and opening the authorisation page in a
 * browser. doInBackground returns null on success or a localized error string on failure, and
 * onPostExecute passes that value to showMessage for a toast. TwitterLoginTask later reads the
 * saved request token and secret back to exchange them for an access token.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.security.Obfuscator;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.OAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.commonshttp.CommonsHttpOAuthProvider;
import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;
import oauth.signpost.exception.OAuthNotAuthorizedException;

public class TwitterAuthTask extends AsyncTask<Void, Void, String> {
    final PlayerFragmentActivity activity;

    private TwitterAuthTask(PlayerFragmentActivity activity) {
        this.activity = activity;
    }

    public TwitterAuthTask(PlayerFragmentActivity activity, TwitterAuthTask unused) {
        this(activity);
    }

    @Override
    protected String doInBackground(Void... params)
    {
        return requestAuthorization(params);
    }

    @Override
    protected void onPostExecute(String authUrl)
    {
        showMessage(authUrl);
    }
    //get authentication and prompt callback
    protected String requestAuthorization(Void... params)
    {
        // Stays null unless one of the four caught OAuth exceptions sets a message; other
        // exceptions are not caught here.
        String err = null;
        OAuthConsumer consumer = new CommonsHttpOAuthConsumer(Obfuscator.getKey(), Obfuscator.getSecret());
        OAuthProvider provider = new CommonsHttpOAuthProvider("https://api.twitter.com/oauth/request_token",
                "https://api.twitter.com/oauth/access_token",
                "https://api.twitter.com/oauth/authorize");
        // Turns on the 1.0a flow, in which the access step needs the verifier returned in the
        // callback.
        provider.setOAuth10a(true);

        try {
            // get the request token, secret and authorisation website address
            String url = provider.retrieveRequestToken(consumer, PlayerFragmentActivity.getAppUri().toString());

            // The token and secret are stored before the browser opens, because the callback
            // handling that follows reads them.
            PlayerFragmentActivity.setRequestToken(consumer.getToken(), PlayerFragmentActivity.getActivity(activity));
            PlayerFragmentActivity.setRequestTokenSecret(consumer.getTokenSecret(), PlayerFragmentActivity.getActivity(activity));

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NO_HISTORY keeps the browser activity out of the back stack once it is left;
            // SINGLE_TOP reuses an instance already on top instead of starting a new one.
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(browserIntent);
            // The player screen closes right after the browser is started.
            activity.finish();
        }

        catch (OAuthMessageSignerException e) {
            e.printStackTrace();
            // Each exception type maps to its own message string, and the stack trace is printed
            // first.
            err = activity.getResources().getString(R.string.twitter_authorise_error);
        }
        catch (OAuthNotAuthorizedException e) {
            e.printStackTrace();
            err = activity.getResources().getString(R.string.twitter_authorise_permissions_error);
        }
        catch (OAuthExpectationFailedException e) {
            e.printStackTrace();
            err = activity.getResources().getString(R.string.twitter_authorise_service_error);
        }
        catch (OAuthCommunicationException e) {
            e.printStackTrace();
            err = activity.getResources().getString(R.string.twitter_authorise_communication_error);
        }

        return err;
    }

    /**
     * Called when the initialization work is complete. Displays a toast with
     * an error message if it is not null.
     *
     * @param err is null or an error message
     */
    protected void showMessage(String err)
    {

        // A null argument, which is the success case, shows nothing.
        if (err != null)
            Toast.makeText(PlayerFragmentActivity.getActivity(activity), err, Toast.LENGTH_LONG).show();
    }
}
