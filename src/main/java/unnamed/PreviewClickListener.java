/*
 * Starts a new PreviewThread on each click on the preview view. The view is cast to a TextView so
 * the thread's runnables can change its label, which means this listener must be set on a
 * TextView.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import mango.tunes.view.dialog.DownloadDialog;

public class PreviewClickListener implements View.OnClickListener {
    private PreviewClickListener(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    public PreviewClickListener(DownloadDialog dialog, PreviewClickListener ignored) {
        this(dialog);
    }

    final DownloadDialog dialog;

    @Override
    public void onClick(View v) {
        final TextView view = (TextView) v;
        new PreviewThread(this, view).start();
    }
}
