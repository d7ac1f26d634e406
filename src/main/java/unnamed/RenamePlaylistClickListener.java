/*
 * Renames the dialog's playlist to the text in its input field. The dialog closes first, the
 * playlist is given the activity and edited through PlaylistController, list items with a matching
 * title get the new title, and the adapter is refreshed.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import mango.tunes.R;
import mango.tunes.app.ILibraryItem;
import mango.tunes.app.PlayList;
import mango.tunes.controllers.PlaylistController;
import mango.tunes.view.dialog.AddPlayListDialog;

public class RenamePlaylistClickListener implements View.OnClickListener {

	final AddPlayListDialog dialog;

	private RenamePlaylistClickListener(final AddPlayListDialog contextIn) {
		dialog = contextIn;
	}

	public RenamePlaylistClickListener(final AddPlayListDialog contextIn,
			final RenamePlaylistClickListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
		// The text is used as it is; unlike the create listener, no empty check is made here.
		final String title = ((EditText) dialog
				.findViewById(R.id.popup_input_text)).getText()
						.toString();

		// The cast requires the dialog's library item to be a PlayList; any other type throws
		// ClassCastException.
		final PlayList pList = (PlayList) AddPlayListDialog.getLibraryItem(dialog);
		pList.SetActivity(AddPlayListDialog.getActivity(dialog));
		PlaylistController.EditPlaylist(pList, title);

		for (final ILibraryItem item : AddPlayListDialog.getItems(dialog)) {
			// Items are matched against the library item's title as read after EditPlaylist has
			// run.
			if (item.GetTitle().equals(
					AddPlayListDialog.getLibraryItem(dialog).GetTitle())) {
				item.SetTitle(title);
			}
		}
		AddPlayListDialog.getAdapter(dialog).notifyDataSetChanged();
	}

}
