/*
 * Posted to the dialog's handler by PreviewThread just before it builds a new player. It pauses
 * the dialog's playback, labels the preview view preview_previewing, and shows the progress bar.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import mango.tunes.R;
import mango.tunes.view.dialog.DownloadDialog;

class PreviewStartedRunnable implements Runnable {
    PreviewStartedRunnable(PreviewThread thread, TextView view) {
        this.thread = thread;
        this.view = view;
    }

    final PreviewThread thread;
    private final TextView view;

    @Override
    public void run() {
        thread.listener.dialog.PausePlayBack();
        view.setText(DownloadDialog.getOwnerContext(thread.listener.dialog).getResources().getString(R.string.preview_previewing));
        DownloadDialog.getProgressBar(thread.listener.dialog).setVisibility(View.VISIBLE);
    }
}
