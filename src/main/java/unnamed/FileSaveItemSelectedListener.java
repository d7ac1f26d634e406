/*
 * Refreshes the file-save dialog's selection, passing true, each time the format spinner selects
 * an item. A cleared selection does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import mango.tunes.view.dialog.FileSaveDialog;

public class FileSaveItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public FileSaveItemSelectedListener(FileSaveDialog dialog) {
        this.dialog = dialog;
    }

    final FileSaveDialog dialog;

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        FileSaveDialog.refreshSelection(dialog, true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
