/*
 * Fills the dialog's response message and sends it to its target, then closes the dialog. The
 * message carries the typed name as obj and the chosen format's spinner position as arg1.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.FileSaveDialog;

public class FileSaveConfirmListener implements View.OnClickListener {
    public FileSaveConfirmListener(FileSaveDialog dialog) {
        this.dialog = dialog;
    }

    final FileSaveDialog dialog;

    @Override
    public void onClick(View v) {
        // obj holds the EditText's Editable, not a String.
        FileSaveDialog.getResponse(dialog).obj = FileSaveDialog.getNameInput(dialog).getText();
        FileSaveDialog.getResponse(dialog).arg1 = FileSaveDialog.getFormatSpinner(dialog).getSelectedItemPosition();
        FileSaveDialog.getResponse(dialog).sendToTarget();
        dialog.dismiss();
    }
}
