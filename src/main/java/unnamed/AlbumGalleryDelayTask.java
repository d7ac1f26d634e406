/*
 * Runnable that, when run, re-selects the cover flow at the album gallery view's stored selected
 * index, passing true to setSelection.
 */
package unnamed;

import mango.tunes.view.AlbumGalleryView;

class AlbumGalleryDelayTask implements Runnable {
    AlbumGalleryDelayTask(AlbumGalleryDelayThread thread) {
        this.thread = thread;
    }

    /**
     * The thread that posted this task; the task uses only its album gallery view.
     */
    final AlbumGalleryDelayThread thread;

    @Override
    public void run() {
        AlbumGalleryView.getCoverFlow(thread.albumGalleryView).setSelection(
                AlbumGalleryView.getSelectedIndex(thread.albumGalleryView),
                true);
    }
}
