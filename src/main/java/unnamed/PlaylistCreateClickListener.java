/*
 * Click handler that dismisses a PlayerStandardDialog and starts a PlaylistCreateThread, which
 * reads the dialog through this listener to build and open a playlist.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.PlayerStandardDialog;

public class PlaylistCreateClickListener implements View.OnClickListener {
	/**
	 * Package-private so PlaylistCreateThread and its toast runnable can reach it.
	 */
	final PlayerStandardDialog dialog;
	
	private PlaylistCreateClickListener(PlayerStandardDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public PlaylistCreateClickListener(PlayerStandardDialog dialog, PlaylistCreateClickListener unused) {
		this(dialog);
	}
	 
    @Override
	public void onClick(View v) {
		dialog.dismiss();
		new PlaylistCreateThread(this).start();
	}
}
