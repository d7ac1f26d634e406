/*
 * Shows the action menu for one library item. onCreate attaches listeners, each constructed with
 * this dialog, to the queue, playlist, refresh, delete, close, add-playlist and add-to-queue
 * views, then hides views according to the item's type. AddTrackToQueue is the main data path: it
 * loads the saved playlist state, parses the item's tracks, and either makes a playlist current or
 * copies the tracks into the queue playlist, saving the state afterwards. clearPlayerQueue and
 * notifyQueueUpdate expose the private queue helpers to other classes.
 */
package mango.tunes.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.app.ILibraryItem;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.MangoApplication;
import mango.tunes.app.PlayList;
import mango.tunes.app.PlaylistState;
import mango.tunes.app.Track;
import mango.tunes.controllers.PlaylistController;
import mango.tunes.controllers.PlaylistStateController;
import mango.tunes.data.Playlist;
import mango.tunes.fragments.FixedListFragment;

import unnamed.AddPlaylistClickListener;
import unnamed.AddTrackToQueueClickListener;
import unnamed.DeletePlaylistClickListener;
import unnamed.PlayerStandardDismissListener;
import unnamed.PlaylistCreateClickListener;
import unnamed.QueueTracksClickListener;
import unnamed.RefreshTracksClickListener;
import unnamed.TitleToastRunnable;

public class PlayerStandardDialog extends Dialog {

    private ILibraryItem libraryItem;
    private FragmentActivity activity;
    /**
     * This is a View visibility constant applied to the delete view. onCreate still forces the
     * view to GONE for any item that is not a playlist.
     */
    private int visibility;
    private ArrayAdapter<LibraryItem> adapter;
    private List<LibraryItem> items;
    private Handler handler;
    private FixedListFragment fragment;
    /**
     * self always refers to this dialog; getDialog returns it.
     */
    private PlayerStandardDialog self;

    public static ILibraryItem getLibraryItem(PlayerStandardDialog dialog) {
        return dialog.libraryItem;
    }

    public static FragmentActivity getActivity(PlayerStandardDialog dialog) {
        return dialog.activity;
    }

    public static ArrayAdapter getAdapter(PlayerStandardDialog dialog) {
        return dialog.adapter;
    }

    public static List getItems(PlayerStandardDialog dialog) {
        return dialog.items;
    }

    public PlayerStandardDialog(
            FragmentActivity activity,
            FixedListFragment fragment,
            ILibraryItem libraryItem,
            int visibility,
            ArrayAdapter<LibraryItem> adapter,
            List<LibraryItem> items) {
        super(activity, R.style.Theme_Small_Transparent);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.windowAnimations = R.style.DialogAnimation;
        this.activity = activity;
        this.libraryItem = libraryItem;
        this.visibility = visibility;
        this.adapter = adapter;
        this.items = items;
        // AddTrackToQueue posts its toast through this handler, so the dialog must be constructed
        // on a thread that has a looper.
        this.handler = new Handler();
        this.fragment = fragment;
        this.self = this;
    }

    public static PlayerStandardDialog getDialog(PlayerStandardDialog dialog) {
        return dialog.self;
    }

    public static Handler getHandler(PlayerStandardDialog dialog) {
        return dialog.handler;
    }

    public static FixedListFragment getFragment(PlayerStandardDialog dialog) {
        return dialog.fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_standard);

        ((TextView)findViewById(R.id.alert_dialog_title)).setText(libraryItem.GetTitle());

        //Queue
        ((TextView)findViewById(R.id.positive)).setOnClickListener(new QueueTracksClickListener(this, null));

        //Playlist
        TextView playlist = ((TextView)findViewById(R.id.negative));
        playlist.setOnClickListener(new PlaylistCreateClickListener(this, null));

        //AllTracks
        ((TextView)findViewById(R.id.refresh)).setOnClickListener(new RefreshTracksClickListener(this, null));

        //Delete
        TextView delete = ((TextView)findViewById(R.id.delete));
        delete.setOnClickListener(new DeletePlaylistClickListener(this, null));
        // The caller's visibility is applied first; the checks below can only hide views further,
        // never show them.
        delete.setVisibility(visibility);

        //Close
        ((ImageView)findViewById(R.id.close)).setOnClickListener(new PlayerStandardDismissListener(this, null));

        //Add Playlist
        TextView add_playlist = ((TextView)findViewById(R.id.add_playlist));
        add_playlist.setOnClickListener(new AddPlaylistClickListener(this, null));

        //Add to Queue
        TextView add_to_queue = ((TextView)findViewById(R.id.add_to_queue));
        add_to_queue.setOnClickListener(new AddTrackToQueueClickListener(this, null));

        // For example, an album item shown with VISIBLE still loses its add-playlist and delete
        // views here, while its other views stay visible.
        if(libraryItem.Type() != LibraryItem.PLAYLIST_TRACKS){
            add_playlist.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        }

        // Because of the short-circuit &&, the cast to PlayList is reached only for playlist
        // items. An in-app playlist additionally hides the negative playlist view.
        if(libraryItem.Type() == LibraryItem.PLAYLIST_TRACKS && ((PlayList)libraryItem).GetPlayListType() == PlayList.INAPP_PLAYLIST){
            add_playlist.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            playlist.setVisibility(View.GONE);
        }

        // A playlist with media ID "999" also loses add-to-queue. The constant is compared first,
        // so a null media ID simply fails the test instead of throwing.
        if(libraryItem.Type() == LibraryItem.PLAYLIST_TRACKS && "999".equals(((PlayList)libraryItem).GetMediaID())){
            add_to_queue.setVisibility(View.GONE);
        }
    }

    public static void clearPlayerQueue(PlayerStandardDialog dialog) {
        dialog.clearQueue();
    }

    private void clearQueue(){
        // The queue items are read once and then deleted one by one, with one delete call per
        // track. A null or empty result deletes nothing.
        List<Track> list = PlaylistController.QueryPlaylistItems(activity.getContentResolver(), Playlist.QUEUE_PLAYLIST_URI);

        if(list != null && list.size() > 0){
            for(int i = 0; i < list.size(); i++){
                PlaylistController.DeletePlaylistItemByTrack(activity.getContentResolver(), Playlist.QUEUE_PLAYLIST_URI, list.get(i));
            }
        }
    }

    public static void notifyQueueUpdate(PlayerStandardDialog dialog, boolean playNow) {
        dialog.sendQueueUpdate(playNow);
    }

    private void sendQueueUpdate(boolean playNow){
        Intent queueIntent = new Intent();
        queueIntent.setAction("mango.tunes.app.QUE_UPDATE_ACTION");
        // Unlike the multi-select dialog, this intent also carries the item's title as playerTitle
        // alongside playNow.
        queueIntent.putExtra("playerTitle", libraryItem.GetTitle());
        queueIntent.putExtra("playNow", playNow);
        queueIntent.setPackage(activity.getPackageName());
        activity.startService(queueIntent);
    }

    /**
     * Returns false only when parsing yields a null or empty track list; both the playlist path
     * and the queue path return true.
     */
    public boolean AddTrackToQueue(){
        boolean added = true;

        // The same state object is changed in whichever branch runs and is then saved; nothing is
        // saved when no tracks were found.
        PlaylistState state = PlaylistStateController.LoadPlayListState((MangoApplication) activity.getApplication(), activity.getContentResolver(), false);
        List<Track> list = libraryItem.ParseTracks(activity.getContentResolver());

        if(list != null && list.size() > 0 && libraryItem.Type() == LibraryItem.PLAYLIST_TRACKS){

            //A playlist becomes the current playlist instead of being copied into the queue
            state.SetCurrentPlayListID(libraryItem.GetMediaID());
            state.SetPlaylistHasChanged(true);
            PlaylistStateController.SavePlayListState(state);
        }else if(list != null && list.size() > 0){

            // All parsed tracks are appended to the queue playlist in a single bulk insert.
            PlaylistController.BulkInsertPlaylistItem(activity.getContentResolver(), list, Playlist.QUEUE_PLAYLIST_URI);

            // Example: if the current ID is "42", the default becomes "42" and the current ID then
            // becomes "998". A second call finds "998" as the current ID, so the default stays
            // "42" instead of being overwritten with "998".
            if(!"998".equals(state.GetCurrentPlayListID())) {
                state.SetDefaultPlaylistID(state.GetCurrentPlayListID());
            }

            // A changed state is kept. Every other state becomes pending.
            int playState = (state.GetState() == PlayList.State.CHANGED) ? PlayList.State.CHANGED : PlayList.State.PENDING_CHANGE;

            state.SetState(playState);
            // Playback restarts from the start of the queue: it is unpaused, the position is 0,
            // and the first parsed track's SD card location becomes the current track.
            state.SetPaused(false);
            state.SetTrackPosition(0);
            state.SetPlaylistTrack(list.get(0).GetSDCardLocation());
            state.SetCurrentPlayListID("998");
            state.SetPlaylistHasChanged(true);

            PlaylistStateController.SavePlayListState(state);
        }else{
            // The toast is posted to the handler rather than run directly, so it runs on the
            // handler's thread even when this method is called from another thread.
            TitleToastRunnable toastThread = new TitleToastRunnable(this);
            handler.post(toastThread);
            added = false;
        }

        return added;
    }
}
