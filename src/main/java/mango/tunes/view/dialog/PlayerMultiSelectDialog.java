/*
 * Offers to add a list of selected library items to the queue or to a playlist. onCreate reuses
 * the standard layout, hides the refresh, delete and add-playlist views, and attaches listeners
 * constructed with this dialog to the remaining views. runUpdateThread starts an AddToQueueThread
 * for this dialog, and sendQueueUpdate asks a service in the app's package to update the queue.
 * The static wrappers expose these private methods to other classes.
 */
package mango.tunes.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.app.ILibraryItem;

import unnamed.AddToPlaylistClickListener;
import unnamed.AddToQueueThread;
import unnamed.PlayerMultiSelectDismissListener;
import unnamed.PlayerMultiSelectNegativeListener;
import unnamed.PlayerMultiSelectPositiveListener;

public class PlayerMultiSelectDialog extends Dialog {

    /**
     * The list is stored as given, not copied; getItems returns the same list as a raw List.
     */
    private List<ILibraryItem> items;
    private FragmentActivity activity;
    private Handler handler;

    public static List getItems(PlayerMultiSelectDialog dialog) {
        return dialog.items;
    }

    public static FragmentActivity getActivity(PlayerMultiSelectDialog dialog) {
        return dialog.activity;
    }

    public static Handler getHandler(PlayerMultiSelectDialog dialog) {
        return dialog.handler;
    }

    public PlayerMultiSelectDialog(FragmentActivity activity, List<ILibraryItem> items) {
        super(activity, R.style.Theme_Small_Transparent);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.windowAnimations = R.style.DialogAnimation;
        this.activity = activity;
        this.items = items;
        // The Handler binds to the constructing thread's looper, so code running on other threads
        // can post work back to that thread through getHandler.
        handler = new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_standard);

        ((TextView)findViewById(R.id.alert_dialog_title))
                .setText(activity.getResources().getString(R.string.add_to));

        //Queue
        ((TextView)findViewById(R.id.positive)).setOnClickListener(new PlayerMultiSelectPositiveListener(this, null));

        //Playlist
        ((TextView)findViewById(R.id.negative)).setOnClickListener(new AddToPlaylistClickListener(this, null));

        //AllTracks
        ((TextView)findViewById(R.id.refresh)).setVisibility(View.GONE);

        //Delete
        findViewById(R.id.delete).setVisibility(View.GONE);

        //Close
        ((ImageView)findViewById(R.id.close)).setOnClickListener(new PlayerMultiSelectDismissListener(this, null));

        //Add Playlist
        findViewById(R.id.add_playlist).setVisibility(View.GONE);

        //Add to Queue
        ((TextView)findViewById(R.id.add_to_queue)).setOnClickListener(new PlayerMultiSelectNegativeListener(this, null));
    }

    public static void runUpdateThread(PlayerMultiSelectDialog dialog, boolean playNow) {
        dialog.startUpdateThread(playNow);
    }

    private void startUpdateThread(boolean playNow){
        // Every call creates and starts a separate thread, so this method returns right away
        // without waiting for the queue work.
        new AddToQueueThread(this, playNow).start();
    }

    public static void sendQueueUpdate(PlayerMultiSelectDialog dialog, boolean playNow) {
        dialog.broadcastQueueUpdate(playNow);
    }

    private void broadcastQueueUpdate(boolean playNow){
        Intent queueIntent = new Intent();
        queueIntent.setAction("mango.tunes.app.QUE_UPDATE_ACTION");
        queueIntent.putExtra("playNow", playNow);
        // The package restriction lets startService accept this action-only intent. playNow is the
        // only extra sent from this dialog.
        queueIntent.setPackage(activity.getPackageName());
        activity.startService(queueIntent);
    }
}
