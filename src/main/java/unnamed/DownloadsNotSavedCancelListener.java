/*
 * Closes the downloads-not-saved challenge dialog on click and does nothing else. The public
 * constructor's second argument is ignored.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.DownloadsNotSavedChallengeDialog;

public class DownloadsNotSavedCancelListener implements View.OnClickListener {
    private DownloadsNotSavedCancelListener(DownloadsNotSavedChallengeDialog dialog) {
        this.dialog = dialog;
    }

    public DownloadsNotSavedCancelListener(DownloadsNotSavedChallengeDialog dialog, DownloadsNotSavedCancelListener ignored) {
        this(dialog);
    }

    final DownloadsNotSavedChallengeDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
