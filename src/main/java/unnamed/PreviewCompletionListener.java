/*
 * When playback ends, sets the TrackDownloadedDialog's play button text back to the download_pause
 * string. TrackPlayThread registers it on each player it creates.
 */
package unnamed;

import android.media.MediaPlayer;

import mango.tunes.app.R;
import mango.tunes.view.dialog.TrackDownloadedDialog;

public class PreviewCompletionListener implements MediaPlayer.OnCompletionListener {
  final TrackDownloadedDialog dialog;

  PreviewCompletionListener(TrackDownloadedDialog track) {
    dialog = track;
  }

  /* (non-Javadoc)
   * @see android.media.MediaPlayer.OnCompletionListener#onCompletion(android.media.MediaPlayer)
   */
  @Override
  public void onCompletion(MediaPlayer player) {
    // The button may be absent, so the text is set only when it exists. PauseToggleListener
    // compares the button text with this same string to choose its action.
    if (TrackDownloadedDialog.getPlayButton(dialog) != null) {
      TrackDownloadedDialog.getPlayButton(dialog).setText(TrackDownloadedDialog.getActivity(dialog).getResources().getString(R.string.download_pause));

    }
  }
}
