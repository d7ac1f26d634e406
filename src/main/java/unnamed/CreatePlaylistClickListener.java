/*
 * Creates a playlist from the dialog's input text through PlaylistController, appends the returned
 * playlist to the dialog's item list, refreshes the adapter and closes the dialog. An empty title
 * shows a toast instead and keeps the dialog open.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.app.PlayList;
import mango.tunes.controllers.PlaylistController;
import mango.tunes.view.dialog.AddPlayListDialog;

public class CreatePlaylistClickListener implements View.OnClickListener {

	final AddPlayListDialog dialog;

	private CreatePlaylistClickListener(final AddPlayListDialog contextIn) {
		dialog = contextIn;
	}

	public CreatePlaylistClickListener(final AddPlayListDialog contextIn,
			final CreatePlaylistClickListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {

		final String title = ((EditText) dialog
				.findViewById(R.id.popup_input_text)).getText()
						.toString();
		// A title made only of spaces has a length above zero, so it is accepted as it is.
		if ((title != null) && title.length() > 0) {

			final PlayList playlist = PlaylistController.AddPlaylist(
					AddPlayListDialog.getActivity(dialog), title);

			// The new playlist is added to the shared list and the adapter is notified, so it
			// shows without a reload.
			AddPlayListDialog.getItems(dialog).add(playlist);
			AddPlayListDialog.getAdapter(dialog).notifyDataSetChanged();

			dialog.dismiss();

		} else {
			Toast.makeText(
					AddPlayListDialog.getActivity(dialog),
					AddPlayListDialog.getActivity(dialog).getResources()
					.getString(R.string.no_playlist_name_text),
					Toast.LENGTH_LONG).show();
		}
	}
}
