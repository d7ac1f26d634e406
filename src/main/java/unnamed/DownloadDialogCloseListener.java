/*
 * Closes the download dialog and stops the preview player if one exists and is playing, so audio
 * does not continue after the dialog is gone. A player that exists but is not playing is left
 * untouched.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.DownloadDialog;

public class DownloadDialogCloseListener implements View.OnClickListener {
    private DownloadDialogCloseListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    public DownloadDialogCloseListener(DownloadDialog dialog, DownloadDialogCloseListener ignored) {
        this(dialog);
    }

    final DownloadDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (DownloadDialog.getPlayer(dialog) != null && DownloadDialog.getPlayer(dialog).isPlaying())
            DownloadDialog.getPlayer(dialog).stop();
    }
}
