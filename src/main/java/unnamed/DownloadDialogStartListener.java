/*
 * Starts a download of the dialog's search item when its start view is clicked. The dialog is
 * closed, any playing preview is stopped, and a Download built from the search item is handed to
 * the dialog's download API. A toast follows. A RemoteException from the API is only printed.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.download.Download;
import mango.tunes.view.dialog.DownloadDialog;

public class DownloadDialogStartListener implements View.OnClickListener {
    private DownloadDialogStartListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    public DownloadDialogStartListener(DownloadDialog dialog, DownloadDialogStartListener ignored) {
        this(dialog);
    }

    final DownloadDialog dialog;

    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
            if (DownloadDialog.getPlayer(dialog) != null && DownloadDialog.getPlayer(dialog).isPlaying())
                DownloadDialog.getPlayer(dialog).stop();

            DownloadDialog.getDownloadApi(dialog).StartDownload(new Download(DownloadDialog.getSearchItem(dialog)));

            // The "downloads_toast" preference reads 0, including when it is missing, until the
            // first download. That first time it is set to 1 and committed, and the longer
            // downloads-started message is shown. Later downloads show a short toast with the
            // item's artist.
            if (dialog.app_preferences.getInt("downloads_toast", 0) == 0) {
                dialog.editor.putInt("downloads_toast", 1);
                dialog.editor.commit();

                Toast.makeText(
                        DownloadDialog.getOwnerContext(dialog),
                        DownloadDialog.getOwnerContext(dialog).getString(R.string.message_downloads_started),
                        Toast.LENGTH_LONG)
                        .show();
            } else {
                Toast.makeText(
                        DownloadDialog.getOwnerContext(dialog),
                        String.format(DownloadDialog.getOwnerContext(dialog).getString(R.string.message_download_started), DownloadDialog.getSearchItem(dialog).GetArtist()),
                        Toast.LENGTH_SHORT)
                        .show();
            }

        } catch (RemoteException e) {
            // When this is reached the dialog has already been dismissed, and no toast is shown.
            e.printStackTrace();
        }
    }
}
