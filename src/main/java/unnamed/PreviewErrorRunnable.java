/*
 * Posted by PreviewThread when setting up or playing a preview throws. Running on the dialog's
 * handler, it shows a long preview_failed toast, sets the preview view's label to preview_error,
 * and hides the progress bar.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.view.dialog.DownloadDialog;

class PreviewErrorRunnable implements Runnable {
    PreviewErrorRunnable(PreviewThread thread, TextView view) {
        this.thread = thread;
        this.view = view;
    }

    final PreviewThread thread;
    private final TextView view;

    @Override
    public void run() {
        final Toast toast = Toast.makeText(DownloadDialog.getOwnerContext(thread.listener.dialog), DownloadDialog.getOwnerContext(thread.listener.dialog).getResources().getString(R.string.preview_failed), Toast.LENGTH_LONG);
        toast.show();
        view.setText(DownloadDialog.getOwnerContext(thread.listener.dialog).getResources().getString(R.string.preview_error));
        DownloadDialog.getProgressBar(thread.listener.dialog).setVisibility(View.GONE);
    }
}
