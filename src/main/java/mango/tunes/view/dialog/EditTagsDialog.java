/*
 * Edits a track's tags. onCreate puts the track title in the header, prefills the title, artist,
 * album, genre and year fields from the track, and attaches save and cancel listeners, each
 * constructed with this dialog. The adapter, the editable flag, the view and the handler are only
 * stored here and exposed through static accessors, so any use of them during saving happens in
 * other classes.
 */
package mango.tunes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import mango.tunes.R;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.Track;

import unnamed.EditTagsCancelListener;
import unnamed.EditTagsSaveListener;

public class EditTagsDialog extends Dialog {

    private Track track;
    private FragmentActivity activity;
    private Dialog self;
    private ArrayAdapter<LibraryItem> adapter;
    private boolean editable;
    private View view;
    private Handler handler;

    public static Track getTrack(EditTagsDialog dialog) {
        return dialog.track;
    }

    public static FragmentActivity getActivity(EditTagsDialog dialog) {
        return dialog.activity;
    }

    public EditTagsDialog(Context context, Track track, ArrayAdapter<LibraryItem> adapter, boolean editable, View view) {
        super(context, R.style.Theme_Small_Transparent);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.windowAnimations = R.style.DialogAnimation;
        // The context is cast to FragmentActivity, so passing any other kind of context throws
        // ClassCastException during construction.
        activity = (FragmentActivity)context;
        // self always refers to this dialog; getDialog returns it typed as a plain Dialog.
        self = this;
        this.track = track;
        this.adapter = adapter;
        this.editable= editable;
        this.view = view;
        // The Handler binds to the looper of the constructing thread, so the dialog must be
        // created on a thread that has a looper.
        handler = new Handler();
    }

    public static Dialog getDialog(EditTagsDialog dialog) {
        return dialog.self;
    }

    public static ArrayAdapter getAdapter(EditTagsDialog dialog) {
        return dialog.adapter;
    }

    public static boolean isEditable(EditTagsDialog dialog) {
        return dialog.editable;
    }

    public static View getView(EditTagsDialog dialog) {
        return dialog.view;
    }

    public static Handler getHandler(EditTagsDialog dialog) {
        return dialog.handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tag fields are filled only after this layout is set. A null artist, album or genre
        // leaves its field empty; otherwise the field shows that object's title. A null year also
        // gives an empty field.
        setContentView(R.layout.alert_dialog_edit_tags);

        ((TextView)findViewById(R.id.edit_tags_title))
                .setText(track.GetTitle());

        ((Button)findViewById(R.id.save)).setOnClickListener(new EditTagsSaveListener(this, null));
        ((Button)findViewById(R.id.cancel)).setOnClickListener(new EditTagsCancelListener(this, null));

        //Title
        ((EditText)self.findViewById(R.id.track_title_edit)).setText(track.GetTitle());

        //Artist
        ((EditText)self.findViewById(R.id.track_artist_edit)).setText(track.GetArtist() != null ? track.GetArtist().GetTitle() : "");

        //Album
        ((EditText)self.findViewById(R.id.track_album_edit)).setText(track.GetAlbum() != null ? track.GetAlbum().GetTitle() : "");

        //Genre
        ((EditText)self.findViewById(R.id.track_genre_edit)).setText(track.GetGenre() != null ? track.GetGenre().GetTitle() : "");

        //Year
        ((EditText)self.findViewById(R.id.track_year_edit)).setText(track.GetYear() != null ? track.GetYear() : "");
    }
}
