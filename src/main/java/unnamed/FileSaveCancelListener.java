/*
 * Closes the file-save dialog on cancel without sending a response message, unlike the confirm
 * listener.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.FileSaveDialog;

public class FileSaveCancelListener implements View.OnClickListener {
    public FileSaveCancelListener(FileSaveDialog dialog) {
        this.dialog = dialog;
    }

    final FileSaveDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
