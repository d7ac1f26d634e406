/*
 * Starts a new player at zero volume on the downloaded track's file, adds the track to the
 * library, and posts PreviewSuccessRunnable through the dialog's handler. If a caught exception is
 * thrown, it stops the dialog and posts PreviewErrorToast instead. The player is stored on the
 * dialog, so it replaces whatever player the dialog held.
 */
package unnamed;

import android.media.MediaPlayer;

import java.io.IOException;

import mango.tunes.view.dialog.TrackDownloadedDialog;

public class TrackPreviewThread extends Thread {
  final TrackDownloadedDialog dialog;

  public TrackPreviewThread(TrackDownloadedDialog track) {
    dialog = track;
  }
  @Override
  public void run() {
    final Runnable error = new PreviewErrorToast(this);
    try {
      final Runnable success = new PreviewSuccessRunnable(this);
      // Stop runs before the dialog's player field is replaced.
      dialog.Stop();
      TrackDownloadedDialog.setMediaPlayer(dialog, new MediaPlayer());
      TrackDownloadedDialog.getMediaPlayer(dialog).setVolume(0,0);
      TrackDownloadedDialog.getMediaPlayer(dialog).setDataSource(TrackDownloadedDialog.getDownload(dialog).GetTrack().GetSDCardLocation());
      TrackDownloadedDialog.getMediaPlayer(dialog).prepare();
      TrackDownloadedDialog.getMediaPlayer(dialog).start();
      TrackDownloadedDialog.addTrackToLibrary(dialog);
      // Posted only as the last step, so success and error are never both posted, and a caught
      // failure in any earlier step, addTrackToLibrary included, skips it. Other exception types
      // are not caught here.
      TrackDownloadedDialog.getHandler(dialog).post(success);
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
  }

}
