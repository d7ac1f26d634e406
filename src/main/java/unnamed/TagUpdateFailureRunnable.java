/*
 * Used when TagUpdateThread finds no file at the track's SD-card path. Posted to the edit-tags
 * dialog's handler, it shows a long update-failed toast. It reaches the dialog's activity through
 * parent.parent, that is, through the thread and then the save listener.
 */
package unnamed;

import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.view.dialog.EditTagsDialog;

class TagUpdateFailureRunnable implements Runnable {
    TagUpdateFailureRunnable(TagUpdateThread parent) {
        this.parent = parent;
    }

    final TagUpdateThread parent;

    @Override
    public void run() {
        final Toast toast = Toast.makeText(
                EditTagsDialog.getActivity(parent.parent.dialog),
                EditTagsDialog.getActivity(parent.parent.dialog).getResources().getString(R.string.dialog_edit_tags_update_failed),
                Toast.LENGTH_LONG);
        toast.show();
    }
}
