/*
 * Runnable that, when run, re-selects the cover flow at the album gallery view's stored selected
 * index, passing true to setSelection.
 */
package unnamed;

import mango.tunes.view.AlbumGalleryView;

class AlbumGalleryRetryTask implements Runnable {
    AlbumGalleryRetryTask(AlbumGalleryRetryThread thread) {
        this.thread = thread;
    }

    /**
     * The thread that posted this task; the task uses only its view.
     */
    final AlbumGalleryRetryThread thread;

    @Override
    public void run() {
        AlbumGalleryView.getCoverFlow(thread.albumGalleryView).setSelection(
                AlbumGalleryView.getSelectedIndex(thread.albumGalleryView),
                true);
    }
}
