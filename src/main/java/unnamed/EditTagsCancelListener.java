/*
 * Closes the tag-editing dialog without reading its fields, so nothing typed is saved. The public
 * constructor's second argument is unused.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.EditTagsDialog;

public class EditTagsCancelListener implements View.OnClickListener {
    private EditTagsCancelListener(EditTagsDialog dialog) {
        this.dialog = dialog;
    }

    public EditTagsCancelListener(EditTagsDialog dialog, EditTagsCancelListener ignored) {
        this(dialog);
    }

    final EditTagsDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
