/*
 * Runnable that holds a pending progress update for a VerticalProgressBar. Run applies the stored
 * progress, secondary target and animate flag, then hands itself back to the bar as its pending
 * updater.
 */
package unnamed;

import mango.tunes.view.VerticalProgressBar;

public class VerticalProgressBarUpdater implements Runnable {
    final VerticalProgressBar progressBar;

    public VerticalProgressBarUpdater(VerticalProgressBar verticalProgressBar, int progress, int secondaryProgress, boolean animate) {
        this.progressBar = verticalProgressBar;
        this.animate = animate;
        this.progress = progress;
        // The secondary progress is kept under the name target.
        this.target = secondaryProgress;
    }

    private boolean animate;
    private int progress;
    private int target;

    @Override
    public void run() {
        VerticalProgressBar.applyProgress(progressBar, progress, target, animate);
        VerticalProgressBar.setPendingUpdate(progressBar, this);
    }

    /**
     * Replaces the stored values so this same instance carries the next update when it runs again.
     */
    public void update(int progress, int target, boolean animate) {
        this.progress = progress;
        this.target = target;
        this.animate = animate;
    }
}
