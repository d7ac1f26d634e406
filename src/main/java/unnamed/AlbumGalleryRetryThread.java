/*
 * Background thread whose only work is to post an AlbumGalleryRetryTask to the given handler one
 * second later, then end.
 */
package unnamed;

import android.os.Handler;

import mango.tunes.view.AlbumGalleryView;

public class AlbumGalleryRetryThread extends Thread {
    private final Handler handler;

    public AlbumGalleryRetryThread(AlbumGalleryView view, Handler handler) {
        this.albumGalleryView = view;
        this.handler = handler;
    }

    final AlbumGalleryView albumGalleryView;

	@Override
	public void run() {
        AlbumGalleryRetryTask task = new AlbumGalleryRetryTask(this);
		// The task runs after 1000 ms on the handler's thread.
		handler.postDelayed(task, 1000);
	}
}
