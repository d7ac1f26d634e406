package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import mango.tunes.app.R;
import mango.tunes.view.dialog.TrackDownloadedDialog;

/**
 * Pauses the player service, then resumes or plays depending on the button's label.
 */
public class PauseToggleListener implements View.OnClickListener {
  final TrackDownloadedDialog dialog;

  private PauseToggleListener(TrackDownloadedDialog track) {
    this.dialog = track;
  }

  public PauseToggleListener(TrackDownloadedDialog track, PauseToggleListener ignored) {
    this(track);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View v) {
    // Send an intent to pause the player if it happens to be playing.
    Intent pausePlayerService = new Intent();
    // Sent on every click, before the action is chosen.
    pausePlayerService.setAction("mango.tunes.app.PAUSE_ACTION");
    pausePlayerService.setPackage(TrackDownloadedDialog.getActivity(dialog).getPackageName());
    TrackDownloadedDialog.getActivity(dialog).startService(pausePlayerService);

    // The button text decides which action runs.
    if (((TextView)v).getText().equals(TrackDownloadedDialog.getActivity(dialog).getResources().getString(R.string.download_pause))) {
      dialog.playThread.run();
    } else {
      dialog.Play();
    }
  }
}
