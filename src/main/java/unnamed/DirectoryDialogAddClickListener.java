/*
 * Replaces the directory dialog with an AddDirectoryDialog on click. The current dialog is
 * dismissed, and the new one is built with the same activity, SD-card fragment and folder read
 * from it, so the chosen folder carries over.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.AddDirectoryDialog;
import mango.tunes.view.dialog.DirectoryDialog;

public class DirectoryDialogAddClickListener implements View.OnClickListener {
    private DirectoryDialogAddClickListener(DirectoryDialog dialog) {
        this.dialog = dialog;
    }

    public DirectoryDialogAddClickListener(DirectoryDialog dialog, DirectoryDialogAddClickListener ignored) {
        this(dialog);
    }

    final DirectoryDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new AddDirectoryDialog(DirectoryDialog.getActivity(dialog), DirectoryDialog.getSdCardFragment(dialog), DirectoryDialog.getFolder(dialog)).show();
    }
}
