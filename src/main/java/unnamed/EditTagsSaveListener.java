/*
 * Reads the five tag fields from the edit-tags dialog, packs them into a map, and starts a
 * TagUpdateThread to apply them away from the click thread. The dialog is closed after the thread
 * starts.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import java.util.HashMap;

import mango.tunes.R;
import mango.tunes.view.dialog.EditTagsDialog;

public class EditTagsSaveListener implements View.OnClickListener {
    private EditTagsSaveListener(EditTagsDialog dialog) {
        this.dialog = dialog;
    }

    public EditTagsSaveListener(EditTagsDialog dialog, EditTagsSaveListener ignored) {
        this(dialog);
    }

    final EditTagsDialog dialog;

    @Override
    public void onClick(View v) {
        final String title = ((EditText)EditTagsDialog.getDialog(dialog).findViewById(R.id.track_title_edit)).getText().toString();
        final String artist = ((EditText)EditTagsDialog.getDialog(dialog).findViewById(R.id.track_artist_edit)).getText().toString();
        final String album = ((EditText)EditTagsDialog.getDialog(dialog).findViewById(R.id.track_album_edit)).getText().toString();
        final String genre = ((EditText)EditTagsDialog.getDialog(dialog).findViewById(R.id.track_genre_edit)).getText().toString();
        final String year = ((EditText)EditTagsDialog.getDialog(dialog).findViewById(R.id.track_year_edit)).getText().toString();

        // These keys make up the map that the thread writes to the file through writeAudioTags.
        // The same values are also passed one by one so the thread can update the track object.
        final HashMap tags = new HashMap();

        tags.put("Artist", artist);
        tags.put("Title", title);
        tags.put("Year", year);
        tags.put("Album", album);
        tags.put("Genre", genre);

        (new TagUpdateThread(this, tags, artist, title, year, album, genre)).start();

        // The fields are read before dismiss and the thread holds its own references to the
        // strings, so closing the dialog here does not lose the input.
        dialog.dismiss();
    }
}
