/*
 * Click handler that dismisses a SavePlaylistDialog and starts PlayListActivity from that dialog's
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import mango.tunes.activities.PlayListActivity;
import mango.tunes.view.dialog.SavePlaylistDialog;

public class OpenPlaylistClickListener implements View.OnClickListener {
	final SavePlaylistDialog dialog;
	
	private OpenPlaylistClickListener(SavePlaylistDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public OpenPlaylistClickListener(SavePlaylistDialog dialog, OpenPlaylistClickListener unused) {
		this(dialog);
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Unlike the save listener, this intent carries no title or adapterType extra.
		Intent playlistIntent = new Intent(SavePlaylistDialog.getActivity(dialog), PlayListActivity.class);
		SavePlaylistDialog.getActivity(dialog).startActivity(playlistIntent);				
	}	
}
