/*
 * Opens DownloadActivity from the downloads-not-saved challenge dialog, then closes the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import mango.tunes.activities.DownloadActivity;
import mango.tunes.view.dialog.DownloadsNotSavedChallengeDialog;

public class DownloadsNotSavedOpenListener implements View.OnClickListener {
    private DownloadsNotSavedOpenListener(DownloadsNotSavedChallengeDialog dialog) {
        this.dialog = dialog;
    }

    public DownloadsNotSavedOpenListener(DownloadsNotSavedChallengeDialog dialog, DownloadsNotSavedOpenListener ignored) {
        this(dialog);
    }

    final DownloadsNotSavedChallengeDialog dialog;

    @Override
    public void onClick(View v) {
        // The intent uses the activity held by the dialog, not the clicked view's context. The
        // activity is started before dismiss is called.
        final Intent intent = new Intent(DownloadsNotSavedChallengeDialog.getActivity(dialog), DownloadActivity.class);
        DownloadsNotSavedChallengeDialog.getActivity(dialog).startActivity(intent);
        dialog.dismiss();
    }
}
