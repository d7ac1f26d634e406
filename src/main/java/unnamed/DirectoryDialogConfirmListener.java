package unnamed;

import android.content.DialogInterface;

import mango.tunes.view.dialog.DirectoryDialog;

/**
 * Dialog button handler that runs DirectoryDialog.requestDeleteFolder. The clicked button and its index
 * are ignored.
 */
public class DirectoryDialogConfirmListener implements DialogInterface.OnClickListener {
    final DirectoryDialog dialog;

    public DirectoryDialogConfirmListener(DirectoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface alertDialog, int which) {
        DirectoryDialog.requestDeleteFolder(dialog);
    }
}
