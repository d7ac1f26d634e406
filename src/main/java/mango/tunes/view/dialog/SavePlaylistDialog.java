/*
 * Confirms saving the current playlist. onCreate loads the saved playlist state, looks up the
 * playlist named by its current ID and, if one is found, shows its title in the header and
 * attaches the save, open and dismiss listeners. Only the save listener receives the playlist
 * itself; the other two are constructed with this dialog and null.
 */
package mango.tunes.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import mango.tunes.R;
import mango.tunes.app.MangoApplication;
import mango.tunes.app.PlayList;
import mango.tunes.app.PlaylistState;
import mango.tunes.controllers.PlaylistController;
import mango.tunes.controllers.PlaylistStateController;

import unnamed.OpenPlaylistClickListener;
import unnamed.SavePlaylistDismissListener;
import unnamed.SavePlaylistSaveClickListener;

public class SavePlaylistDialog extends Dialog {

    private Activity activity;

    public static Activity getActivity(SavePlaylistDialog dialog) {
        return dialog.activity;
    }

    public SavePlaylistDialog(Activity activity) {
        super(activity, R.style.Theme_Small_Transparent);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.windowAnimations = R.style.DialogAnimation;
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_save_playlist);

        PlayList playList = null;
        // The state is read in onCreate rather than in the constructor, so the title reflects the
        // playlist state at the moment the dialog is first shown.
        PlaylistState playlistState = PlaylistStateController.LoadPlayListState((MangoApplication) activity.getApplication(), activity.getContentResolver(), false);

        if(playlistState.GetState() == PlayList.State.PENDING_CHANGE){
            playList = PlaylistController.GetPlayListByID((MangoApplication) activity.getApplication(), activity.getContentResolver(), playlistState.GetCurrentPlayListID());
        }else{
            playList = PlaylistController.GetPlayListByID((MangoApplication) activity.getApplication(), activity.getContentResolver(), playlistState.GetCurrentPlayListID());
        }

        // If no playlist matches the current ID, the layout keeps its default title and none of
        // its views gets a listener.
        if(playList != null) {

            ((TextView)findViewById(R.id.alert_dialog_title))
                    .setText(String.format(activity.getResources().getString(R.string.saving_playlist), playList.GetTitle()));

            ((TextView)findViewById(R.id.confirm)).setOnClickListener(new SavePlaylistSaveClickListener(this, playList));

            ((TextView)findViewById(R.id.negative)).setOnClickListener(new OpenPlaylistClickListener(this, null));

            ((ImageView)findViewById(R.id.add_playlist)).setOnClickListener(new SavePlaylistDismissListener(this, null));
        }
    }
}
