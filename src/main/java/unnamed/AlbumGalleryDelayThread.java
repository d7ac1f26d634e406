/*
 * Background thread whose only work is to post an AlbumGalleryDelayTask to the given handler with
 * a one-second delay, then end.
 */
package unnamed;

import android.os.Handler;

import mango.tunes.view.AlbumGalleryView;

public class AlbumGalleryDelayThread extends Thread {
	
	private final Handler handler;

    public AlbumGalleryDelayThread(AlbumGalleryView view, Handler handler) {
        this.albumGalleryView = view;
        this.handler = handler;
    }

    final AlbumGalleryView albumGalleryView;

    @Override
	public void run() {
		AlbumGalleryDelayTask task = new AlbumGalleryDelayTask(this);
        // The task runs after 1000 ms on the handler's thread, not on this thread.
        handler.postDelayed(task, 1000);
	}
}
