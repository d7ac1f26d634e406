/*
 * Drives the now-playing screen. It binds the transport buttons and the circular seek bar, and
 * loads the play queue from serialized JSON into a drag-and-sort list. It reaches the playback
 * service only by starting it with action intents. Incoming play state arrives through
 * SetPlayerView, which sets the play button's icon and animation, the times and the progress, and
 * re-highlights the queue when the current track location changes. The listener objects the
 * fragment creates share its Play, current track location, repeat flag and follow-track flag
 * through static accessors that take the fragment as an argument. onCreate must run before
 * onCreateView, because the view setup and every service intent use the activity field assigned
 * there.
 */
package mango.tunes.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.AdapterView;
import android.widget.AbsListView;

import com.mobeta.android.dslv.DragSortListView;
import com.mobeta.android.dslv.DragSortListView.DragListener;
import com.mobeta.android.dslv.DragSortListView.DropListener;

import java.util.List;

import mango.tunes.R;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.adapters.PlayerQueueAdapter;
import mango.tunes.app.Constants;
import mango.tunes.app.Play;
import mango.tunes.app.Track;
import mango.tunes.controllers.TrackController;
import mango.tunes.view.CircleSeekbar;

import unnamed.PlayerScrollThread;
import unnamed.PlayerDropListener;
import unnamed.PlayerItemLongClickListener;
import unnamed.PlayerStopLongClickListener;
import unnamed.PlayerNextClickListener;
import unnamed.PlayerSeekBarListener;
import unnamed.PlayerPlayPauseClickListener;
import unnamed.PlayerPrevClickListener;
import unnamed.PlayerRepeatClickListener;
import unnamed.PlayerShuffleClickListener;

public class PlayerFragment extends Fragment
{
    /**
     * Saved in onSaveInstanceState and restored in onCreate under the key PlayerFragment:Content;
     * nothing else in this class reads it.
     */
    private String content = "   ";
    private TextView startTimeView;
    private TextView endTimeView;
    private CircleSeekbar seekBar;

    private ImageButton playButton;
    private ImageButton nextButton;
    private ImageButton previousButton;
    private ImageView repeatButton;
    private ImageView shuffleButton;
    private PlayerFragmentActivity activity;

    private Play play;
    private DragSortListView queueList;
    private PlayerQueueAdapter queueAdapter;
    private List<Track> queueTracks;
    private View rootView;
    private Handler handler;

    /**
     * SD card location of the track most recently passed to SetPlayerView. It starts empty, so the
     * first non-empty reported location counts as a track change.
     */
    private String currentTrackLocation = "";
    /**
     * Recomputed from each incoming Play and cleared at the end of SetPlayerView, so it only
     * affects the call that set it.
     */
    private boolean resetPlayPause = false;
    private boolean repeat = false;
    /**
     * Starts true; the drag and scroll listeners in this file only ever clear it.
     */
    private boolean followTrack = true;
    /**
     * A single drop listener, created with this fragment, is reused each time ParsePlayingQueue
     * rebinds the list.
     */
    private DropListener dropListener = new PlayerDropListener(this);

    /**
     * Static accessors like this one give code holding a fragment reference read and write access
     * to its private fields. The nested listener classes below use them.
     */
    public static PlayerFragmentActivity getPlayerActivity(PlayerFragment mainPlayerFragment)
    {
        return mainPlayerFragment.activity;
    }

    public static DragSortListView getQueueList(PlayerFragment mainPlayerFragment)
    {
        return mainPlayerFragment.queueList;
    }

    public static PlayerQueueAdapter getQueueAdapter(PlayerFragment mainPlayerFragment)
    {
        return mainPlayerFragment.queueAdapter;
    }

    public static void setRepeat(PlayerFragment mainPlayerFragment, boolean repeat)
    {
        mainPlayerFragment.repeat = repeat;
    }
    public static boolean isRepeat(PlayerFragment mainPlayerFragment){return mainPlayerFragment.repeat;}

    public static Play getPlay(PlayerFragment mainPlayerFragment)
    {
        return mainPlayerFragment.play;
    }

    public static List getQueueTracks(PlayerFragment mainPlayerFragment)
    {
        return mainPlayerFragment.queueTracks;
    }

    public static Handler getHandler(PlayerFragment mainPlayerFragment)
    {
        return mainPlayerFragment.handler;
    }

    public static void setFollowTrack(PlayerFragment mainPlayerFragment, boolean followTrack)
    {
        mainPlayerFragment.followTrack = followTrack;
    }

    public static boolean isFollowTrack(PlayerFragment mainPlayerFragment){return mainPlayerFragment.followTrack;}

    public String getCurrentTrackLocation()
    {
        return currentTrackLocation;
    }

    /**
     * Public route to the private highlightCurrentTrack for code that only holds a fragment
     * reference.
     */
    public static void refreshQueueHighlight(PlayerFragment mainPlayerFragment)
    {
        mainPlayerFragment.highlightCurrentTrack();
    }

    /**
     * Highlights the track in the DragList currently being palyed.
     */
    private void highlightCurrentTrack()
    {

        // All three stay null until ParsePlayingQueue binds a non-null queue, so highlighting
        // before that does nothing.
        if(queueTracks == null || queueAdapter == null || queueList == null)
            return;
        for (int counter = 0; counter < queueTracks.size(); counter++)
        {
            Track track = queueTracks.get(counter);

            // Tracks are matched by SD card location. A match is flagged as playing and the list
            // scrolls to it; every other entry is unflagged. For example, if the stored location
            // equals the third track's location, counter 2 matches and setSelection(2) brings that
            // row into view.
            if (track.GetSDCardLocation().equals(currentTrackLocation))
            {
                track.SetIsPlaying(true);
                queueAdapter.notifyDataSetChanged();
                queueList.setSelection(counter);
            }
            else
            {
                track.SetIsPlaying(false);
            }
        }
        // The long-click listener is attached again on every highlight pass, replacing the
        // previous one.
        queueList.setOnItemLongClickListener(new PlayerItemLongClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.containsKey("PlayerFragment:Content"))
        {
            content = savedInstanceState.getString("PlayerFragment:Content");
        }
        // The cast requires a PlayerFragmentActivity host; any other host makes onCreate throw
        // ClassCastException.
        activity = (PlayerFragmentActivity) getActivity();
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        // rootView must be assigned before the next two calls, since both look views up through
        // it. Inflating with a null parent leaves the layout unattached here.
        rootView = inflater.inflate(R.layout.main_player, null);
        InitialisePlayer(); //Initialise the buttons for event handling.
        ParsePlayingQueue(false); //Get the current queued items and bind to the DragList.
        RequestPlayingTrackProgressWhenPaused(); //Fetches the current playing track progress.
        return rootView;
    }

    /**
     * Get the serislised track queue.
     * @param highlight whether to highlight the current track afterwards
     */
    public void ParsePlayingQueue(boolean highlight)
    {
        // Any Throwable from deserializing or binding is caught and dropped. The call then returns
        // silently and skips the highlight step.
        try
        {
            // If deserialization yields null, queueTracks becomes null and the list keeps whatever
            // adapter it had before.
            queueTracks = TrackController.DeserializeTracksFromJson(Constants.QUE_AUDIO_JSON_TRACKS);

            if (queueTracks != null)
            {
                queueList = (DragSortListView) rootView.findViewById(R.id.listViewPlayingQueue);
                // Each call builds a new adapter and new listeners, so calling it again after the
                // queue changes rebinds the list to the fresh track list.
                queueAdapter = new PlayerQueueAdapter(activity, queueTracks);
                queueList.setAdapter(queueAdapter);
                queueList.setDropListener(dropListener);
                queueList.setDragListener(new DragListViewDragListener(this));
                // Single choice mode keeps at most one queue row checked.
                queueList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                queueList.setOnItemClickListener(new DragListViewClickListener(this));
                queueList.setOnScrollListener(new DraglistViewOnScrollListener(this));
            }

            if(highlight == true)
            {
                highlightCurrentTrack();
            }
        }
        catch (Throwable e)
        {

        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        // Only the content string is saved; the queue is read again from JSON when the view is
        // recreated.
        savedInstanceState.putString("PlayerFragment:Content", content);
    }

    /**
     * Initialised the buttons and sets thier click and long cick listeners.
     */
    public void InitialisePlayer()
    {
        seekBar = (CircleSeekbar) rootView.findViewById(R.id.seekbar24);
        seekBar.setOnSeekBarChangeListener(new PlayerSeekBarListener(this, null));

        playButton = (ImageButton) rootView.findViewById(R.id.playButton);
        playButton.setOnClickListener(new PlayerPlayPauseClickListener(this, null));
        playButton.setOnLongClickListener(new PlayerStopLongClickListener(this, null));

        nextButton = (ImageButton) rootView.findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new PlayerNextClickListener(this, null));

        previousButton = (ImageButton) rootView.findViewById(R.id.previousButton);
        previousButton.setOnClickListener(new PlayerPrevClickListener(this, null));

        repeatButton = (ImageView) rootView.findViewById(R.id.repeatButton);
        repeatButton.setOnClickListener(new PlayerRepeatClickListener(this, null));

        shuffleButton = (ImageView) rootView.findViewById(R.id.shuffleButton);
        shuffleButton.setOnClickListener(new PlayerShuffleClickListener(this, null));

        // Re-read from the activity each time the view is built, replacing any value this fragment
        // held before.
        repeat = activity.GetRepeat();
        if (repeat)
        {
            repeatButton.setImageResource(R.drawable.btn_repeat_state_off);
        }
        else
        {
            repeatButton.setImageResource(R.drawable.btn_repeat_all_focused);
        }

        // Sent once the listeners are in place. It carries the current play, which is null unless
        // SetPlayerView has already run.
        sendServiceAction("mango.tunes.app.LOAD_PLAY_ACTION");
    }

    /**
     * This function determines which state the activity should assume when a relavant broadcast is received.
     * It shows the selected buttons and starts or stops the button animation.
     * @param play the current play state
     * @param bundle the track progress, may be null
     */
    public void SetPlayerView(Play play, Bundle bundle)
    {
        // Callers must pass a non-null Play, because GetResetPlayPause is read from it straight
        // away.
        this.play = play;
        // The reset flag arrives as a string and counts as true only for the exact value "True".
        resetPlayPause = play.GetResetPlayPause().equals("True");

        // The artist view, album cover and queue highlight are refreshed only when the reported
        // location differs from the stored one. Repeated updates for the same track skip that
        // work.
        if(play != null && play.GetCurrentTrack() != null && !play.GetCurrentTrack().equals(currentTrackLocation))
        {
            //The selected track differs from the previously selected track, so the current track is cleared.
            activity.setCurrentTrack(null);
            currentTrackLocation = play.GetCurrentTrack(); //Sets the current playing track field.
            ArtistInfoFragment artistFragment = activity.getArtistFragment();
            if (artistFragment != null)
            {
                artistFragment.initialiseArtistView(true);
                artistFragment.FetchAlbumCover();
            }
                highlightCurrentTrack();
        }

        //Playback stopped
        if(play != null && play.GetAction() == Play.Action.PLAY_STOPPED)
        {
            // Each state branch looks the button up again through rootView instead of using the
            // playButton field, which InitialisePlayer obtained from the same id.
            ImageButton button = (ImageButton) rootView.findViewById(R.id.playButton);
            button.clearAnimation();
            button.setImageResource(R.drawable.btn_play_state_off);
        }

        //Paused or initialising
        // start button animation
        if(play!= null && play.GetAction() == Play.Action.PAUSED || play.GetAction() == Play.Action.INIT_PLAY)
        {
            // Paused and initialising states show the play icon while the button rotates; the
            // PLAYING branch below clears the rotation.
            ImageButton button = (ImageButton) rootView.findViewById(R.id.playButton);
            button.setImageResource(R.drawable.btn_play_state_off);
            startButtonAnimation(button);

        }

        //Playing
        // stop button animation
        if(play != null && play.GetAction() == Play.Action.PLAYING)
        {
            ImageButton button = (ImageButton) rootView.findViewById(R.id.playButton);
            button.setImageResource(R.drawable.btn_pause_state_on);
            button.clearAnimation();
        }

        //Update the play progress if the bundle is not null
        if(bundle != null)
            SetTime(bundle);

        //Reset the play button when requested
        if(resetPlayPause)
        {
            // This block runs after the state branches, so it wins. For example, a PAUSED play
            // with reset "True" first gets the play icon and the rotation, then ends with the
            // pause icon and no animation.
            ImageButton button = (ImageButton) rootView.findViewById(R.id.playButton);
            button.setImageResource(R.drawable.btn_pause_state_on);
            button.clearAnimation();
        }
        // Cleared so the flag never carries over between calls.
        resetPlayPause = false;
    }

    /**
     * Displays the start and end time of the playing track, as well as update the progress-bar.
     * @param bundle the track progress
     */
    public void SetTime(Bundle bundle)
    {
        // The time views are looked up on first use and cached in their fields.
        if (startTimeView == null)
            startTimeView = (TextView) rootView.findViewById(R.id.startTime);
        if (endTimeView == null)
            endTimeView = (TextView) rootView.findViewById(R.id.endTime);
        // Times are shown only when both strings are present, and the end time gets a leading
        // minus sign.
        if (bundle.getString("startTime") != null && bundle.getString("endTime") != null)
        {
            startTimeView.setText(bundle.getString("startTime"));
            endTimeView.setText("-" + bundle.getString("endTime"));
        }

        // The seek bar is updated even when the time strings are missing; an absent duration or
        // progress key reads as 0.
        seekBar.setMax(bundle.getInt("duration"));
        seekBar.setProgress(bundle.getInt("progress"));
    }

    /**
     * Static wrapper that lets code holding the fragment send a service action through the private
     * sendServiceAction.
     */
    public static void sendPlayerAction(PlayerFragment mainPlayerFragment, String action)
    {
        mainPlayerFragment.sendServiceAction(action);
    }

    /**
     * Sends the given action with the current play to the service.
     * @param action the intent action
     */
    private void sendServiceAction(String action)
    {
        // The intent carries only an action, so the service is resolved by its intent filter for
        // that action within the app's package.
        Intent intent = new Intent();
        // The current Play goes under the key Play and is null if SetPlayerView has not yet run.
        intent.putExtra("Play",play);
        intent.setAction(action);
        intent.setPackage(activity.getPackageName());
        activity.startService(intent);
    }

    /**
     * Starts the spinning button animation.
     * @param view the view to animate
     */
    private void startButtonAnimation(View view)
    {
        // The clockwise_drawable_rotation resource is loaded again on every call.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.clockwise_drawable_rotation);
        view.startAnimation(animation);
    }

    /**
     * Asks the service for the progress of the current playing track.
     */
    public void RequestPlayingTrackProgressWhenPaused()
    {
        // Unlike sendServiceAction, this intent carries no Play, only the progress-request action,
        // scoped to the app's package.
        Intent intent = new Intent();
        intent.setAction("mango.tunes.app.REQUEST_PROGRESS_ACTION");
        intent.setPackage(activity.getPackageName());
        activity.startService(intent);
    }

    /**
     * Tapping a queue row asks the service to skip to that track, passing its SD card location in
     * the skipToTrack extra. The queue list itself is left unchanged here.
     */
    public static class DragListViewClickListener implements AdapterView.OnItemClickListener {

        final PlayerFragment playerFragment;

        public DragListViewClickListener(PlayerFragment fragment)
        {
            super();
            playerFragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView parent, View view, int position,
                long id)
        {
            Track track = PlayerFragment.getQueueAdapter(playerFragment).getItem(position);
            Intent intent = new Intent();
            intent.putExtra("skipToTrack", track.GetSDCardLocation());
            intent.setAction("mango.tunes.app.SKIP_TO_ACTION");
            intent.setPackage(PlayerFragment.getPlayerActivity(playerFragment).getPackageName());
            PlayerFragment.getPlayerActivity(playerFragment).startService(intent);
        }
    }

    /**
     * Any drag of a queue row turns off track following, whatever the from and to positions are.
     */
    public static class DragListViewDragListener
        implements DragListener
    {

        final PlayerFragment playerFragment;

        public DragListViewDragListener(PlayerFragment fragment)
        {
            super();
            playerFragment = fragment;
        }

        @Override
        public void drag(int from, int to)
        {
            PlayerFragment.setFollowTrack(playerFragment, false);
        }
    }

    /**
     * Watches queue scrolling: user scrolling turns off track following, and each return to idle
     * starts a new PlayerScrollThread built with this listener.
     */
    public static class DraglistViewOnScrollListener
        implements AbsListView.OnScrollListener
    {

        final PlayerFragment playerFragment;

        public DraglistViewOnScrollListener(PlayerFragment fragment)
        {
            super();
            playerFragment = fragment;
        }

        /**
         * Static accessor for code that holds only the listener and needs its fragment.
         */
        public static PlayerFragment getPlayerFragment(DraglistViewOnScrollListener listener)
        {
            return listener.playerFragment;
        }

        /**
         * Per-frame scroll positions are not used; only the state changes below matter.
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            // Once scrolling settles, a PlayerScrollThread is started.
            if(scrollState == SCROLL_STATE_IDLE)
            {
                // A separate thread is created for each idle transition, and nothing here stops
                // earlier ones.
                PlayerScrollThread scrollThread = new PlayerScrollThread(this);
                scrollThread.start();
            }
            // Touch scrolling and flinging: any user scroll turns off following the
            // track.
            if(scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING)
                PlayerFragment.setFollowTrack(playerFragment, false);
        }
    }
}
