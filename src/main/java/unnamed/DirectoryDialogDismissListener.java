/*
 * Dialog button handler that only dismisses the dialog it was clicked in. The stored
 * DirectoryDialog and the button index are not used.
 */
package unnamed;

import android.content.DialogInterface;

import mango.tunes.view.dialog.DirectoryDialog;

public class DirectoryDialogDismissListener implements DialogInterface.OnClickListener {
    final DirectoryDialog dialog;

    public DirectoryDialogDismissListener(DirectoryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface alertDialog, int which) {
        alertDialog.dismiss();
    }
}
