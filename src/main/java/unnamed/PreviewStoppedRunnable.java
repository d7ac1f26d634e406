/*
 * Posted by PreviewThread after it stops and releases a playing preview. It gives the preview view
 * back its preview_track label and hides the progress bar, the same reset
 * DownloadCompletionListener does when playback ends.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import mango.tunes.R;
import mango.tunes.view.dialog.DownloadDialog;

class PreviewStoppedRunnable implements Runnable {
    PreviewStoppedRunnable(PreviewThread thread, TextView view) {
        this.thread = thread;
        this.view = view;
    }

    final PreviewThread thread;
    private final TextView view;

    @Override
    public void run() {
        view.setText(DownloadDialog.getOwnerContext(thread.listener.dialog).getResources().getString(R.string.preview_track));
        DownloadDialog.getProgressBar(thread.listener.dialog).setVisibility(View.GONE);
    }
}
