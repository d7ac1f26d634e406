/*
 * Toggles a streamed preview of the download dialog's search item on a background thread. A click
 * while the dialog's player is playing stops that player. Otherwise a new MediaPlayer is built
 * from the item's download URL, prepared and started. All UI changes go through three runnables
 * posted to the dialog's handler: started, stopped and error.
 */
package unnamed;

import android.media.MediaPlayer;
import android.widget.TextView;

import java.io.IOException;

import mango.tunes.view.dialog.DownloadDialog;

class PreviewThread extends Thread {
    PreviewThread(PreviewClickListener listener, TextView view) {
        this.listener = listener;
        this.view = view;
    }

    final PreviewClickListener listener;

    private final TextView view;

    @Override
    public void run() {
        // All three runnables are created up front so that each branch and catch block can post
        // the matching one.
        final PreviewErrorRunnable error = new PreviewErrorRunnable(this, view);
        final PreviewStoppedRunnable stopped = new PreviewStoppedRunnable(this, view);
        final PreviewStartedRunnable started = new PreviewStartedRunnable(this, view);

        try {
            // A playing player means this click stops it. It is released and the field cleared, so
            // the next click builds a fresh player.
            if (DownloadDialog.getPlayer(listener.dialog) != null && DownloadDialog.getPlayer(listener.dialog).isPlaying()) {
                DownloadDialog.getPlayer(listener.dialog).stop();
                DownloadDialog.getPlayer(listener.dialog).release();
                DownloadDialog.setPlayer(listener.dialog, null);
                DownloadDialog.getHandler(listener.dialog).post(stopped);
            } else {
                // started is posted before the blocking prepare call, so the label and progress
                // bar change while this thread waits.
                DownloadDialog.getHandler(listener.dialog).post(started);
                final DownloadCompletionListener completion = new DownloadCompletionListener(listener.dialog);

                // The new player is stored in the dialog's field before use. This is what lets the
                // close and start listeners find it and stop it later.
                DownloadDialog.setPlayer(listener.dialog, new MediaPlayer());
                DownloadDialog.getPlayer(listener.dialog).setOnCompletionListener(completion);
                DownloadDialog.getPlayer(listener.dialog).setDataSource(DownloadDialog.getSearchItem(listener.dialog).GetServiceProvider().ParseDownloadURL(DownloadDialog.getSearchItem(listener.dialog)));
                DownloadDialog.getPlayer(listener.dialog).prepare();
                DownloadDialog.getPlayer(listener.dialog).start();
            }
        } catch (IllegalArgumentException e) {
            // All three exception types post the same error runnable, so the user sees one message
            // whatever step failed.
            DownloadDialog.getHandler(listener.dialog).post(error);
        } catch (IllegalStateException e) {
            DownloadDialog.getHandler(listener.dialog).post(error);
        } catch (IOException e) {
            DownloadDialog.getHandler(listener.dialog).post(error);
        }
    }
}
