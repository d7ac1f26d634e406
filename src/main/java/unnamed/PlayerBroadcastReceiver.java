/*
 * Broadcast receiver that stores each intent's extras as the activity's saved bundle and then
 * routes on the action string to the player and artist fragments. Every later read in a call uses
 * that just-saved bundle.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.app.Play;

/**
   Handles play progress, play state and play panel broadcasts for the player screen.
*/

public class PlayerBroadcastReceiver extends BroadcastReceiver
{
    final PlayerFragmentActivity activity;

    public PlayerBroadcastReceiver(PlayerFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        //Bundle to save

        PlayerFragmentActivity.setSavedBundle(activity, intent.getExtras());
        //Update play panel
        if (intent.getAction().equals("mango.tunes.app.PLAY_PROGRESS_ACTION"))
        {
            // A progress update is dropped when the intent carried no extras.
            if (PlayerFragmentActivity.getSavedBundle(activity) != null)
                PlayerFragmentActivity.getPlayerFragment(activity).SetTime(PlayerFragmentActivity.getSavedBundle(activity));
        }
        else if (intent.getAction().equals("mango.tunes.app.DISABLE_PLAY_PANEL_ACTION"))
        {
            // The delayed card check is scheduled only when the extras hold disablePlay set to
            // true.
            if (PlayerFragmentActivity.getSavedBundle(activity) != null && PlayerFragmentActivity.getSavedBundle(activity).getBoolean("disablePlay"))
            {
                // CheckSDCard runs 2000 ms later on the main thread, which is left free meanwhile.
                activity.m_handler.postDelayed(new PlayerCardCheckRunnable(this), 2000);
            }
        }
        else if (intent.getAction().equals("mango.tunes.app.RESET_PLAY_VIEW_ACTION"))
        {
            //update the displayed track

            PlayerFragmentActivity.getArtistInfoFragment(activity).initialiseArtistView(true);
            // A reset refreshes the artist view first and then reparses the playing queue, passing
            // true to both.
            PlayerFragmentActivity.getPlayerFragment(activity).ParsePlayingQueue(true);
        }
        // This is a separate if outside the else-if chain; PLAY_STATE_ACTION matches none of the
        // earlier branches, so only this one runs for it.
        if (intent.getAction().equals("mango.tunes.app.PLAY_STATE_ACTION") )
        {
            // Passes the Play parcelable stored under the key Play, along with the whole bundle,
            // to SetPlayerView.
            PlayerFragmentActivity.getPlayerFragment(activity).SetPlayerView((Play) PlayerFragmentActivity.getSavedBundle(activity).getParcelable("Play"),
                    PlayerFragmentActivity.getSavedBundle(activity));
        }
    }
}
