package unnamed;

import android.view.View;

import mango.tunes.view.dialog.DirectoryDialog;

/**
 * Dismisses the directory dialog and opens its delete confirmation. Nothing is refreshed here.
 */
public class DirectoryDialogRefreshListener implements View.OnClickListener {
    private DirectoryDialogRefreshListener(DirectoryDialog dialog) {
        this.dialog = dialog;
    }

    public DirectoryDialogRefreshListener(DirectoryDialog dialog, DirectoryDialogRefreshListener ignored) {
        this(dialog);
    }

    final DirectoryDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        DirectoryDialog.requestDeleteConfirmation(dialog);
    }

}
