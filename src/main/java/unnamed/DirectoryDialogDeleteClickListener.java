/*
 * A delete button listener for the directory dialog: it dismisses the dialog first and then asks
 * the dialog to request a delete confirmation.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.DirectoryDialog;

/**
 * Dismisses the directory dialog and opens its delete confirmation.
 */
public class DirectoryDialogDeleteClickListener implements View.OnClickListener {
    private DirectoryDialogDeleteClickListener(DirectoryDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The second argument is ignored; it only delegates to the private constructor.
     */
    public DirectoryDialogDeleteClickListener(DirectoryDialog dialog, DirectoryDialogDeleteClickListener ignored) {
        this(dialog);
    }

    final DirectoryDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        DirectoryDialog.requestDeleteConfirmation(dialog);
    }

}
