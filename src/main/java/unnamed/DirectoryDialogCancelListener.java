/*
 * Closes the directory dialog when its cancel view is clicked, with no other effect. The clicked
 * view and the public constructor's second argument are both unused.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.DirectoryDialog;

public class DirectoryDialogCancelListener implements View.OnClickListener {
    private DirectoryDialogCancelListener(DirectoryDialog dialog) {
        this.dialog = dialog;
    }

    public DirectoryDialogCancelListener(DirectoryDialog dialog, DirectoryDialogCancelListener ignored) {
        this(dialog);
    }

    final DirectoryDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
