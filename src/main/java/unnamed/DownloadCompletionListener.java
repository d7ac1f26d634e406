/*
 * Runs when a preview MediaPlayer finishes playing. It sets the download dialog's preview button
 * back to its preview_track label and hides the progress bar, the same reset done when a preview
 * is stopped by hand.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import mango.tunes.R;
import mango.tunes.view.dialog.DownloadDialog;

public class DownloadCompletionListener implements MediaPlayer.OnCompletionListener {
    DownloadCompletionListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    final DownloadDialog dialog;

    @Override
    public void onCompletion(MediaPlayer mp) {
        DownloadDialog.getPreviewButton(dialog).setText(DownloadDialog.getOwnerContext(dialog).getResources().getString(R.string.preview_track));
        DownloadDialog.getProgressBar(dialog).setVisibility(View.GONE);
    }
}
