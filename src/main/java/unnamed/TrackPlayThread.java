package unnamed;

import android.media.MediaPlayer;

import java.io.IOException;

import mango.tunes.view.dialog.TrackDownloadedDialog;

/**
 * Worker that prepares a player for the downloaded file only when none exists, then posts Play to
 * the handler.
 */
public class TrackPlayThread extends Thread {
  final TrackDownloadedDialog dialog;
  @Override
  public void run() {
    final Runnable play = new PlayRunnable(this);
    final Runnable error = new PlayErrorToast(this);
    try {
      // An existing player is reused as it is.
      if (TrackDownloadedDialog.getMediaPlayer(dialog) == null) {
        TrackDownloadedDialog.setMediaPlayer(dialog, new MediaPlayer());
        // The completion listener is attached before prepare.
        TrackDownloadedDialog.getMediaPlayer(dialog).setOnCompletionListener(new PreviewCompletionListener(dialog));
        TrackDownloadedDialog.getMediaPlayer(dialog).setDataSource(TrackDownloadedDialog.getDownload(dialog).GetTrack().GetSDCardLocation());
        TrackDownloadedDialog.getMediaPlayer(dialog).prepare();
      }
    } catch (IOException e) {
      dialog.Stop();
      TrackDownloadedDialog.getHandler(dialog).post(error);
    } catch (IllegalArgumentException e) {
      dialog.Stop();
      TrackDownloadedDialog.getHandler(dialog).post(error);
    } catch (IllegalStateException e) {
      dialog.Stop();
      TrackDownloadedDialog.getHandler(dialog).post(error);
    }
    // Posted after a failure too, so the error toast and Play both run; a failed player has been
    // released and dropped, so Play then does nothing and the next run builds a new one.
    TrackDownloadedDialog.getHandler(dialog).post(play);
  }

  public TrackPlayThread(TrackDownloadedDialog track) {
    dialog = track;
  }

}
