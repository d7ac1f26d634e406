/*
 * Click handler that dismisses a PlayerStandardDialog and flags its fragment to load the base
 * adapter. It then re-parses the library item's tracks on the click thread and, when tracks come
 * back, replaces the dialog's items and resets the fragment's adapter.
 */
package unnamed;

import android.view.View;

import java.util.List;

import mango.tunes.app.LibraryItem;
import mango.tunes.app.Track;
import mango.tunes.view.dialog.PlayerStandardDialog;

public class RefreshTracksClickListener implements View.OnClickListener {
	final PlayerStandardDialog dialog;
	
	private RefreshTracksClickListener(PlayerStandardDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public RefreshTracksClickListener(PlayerStandardDialog dialog, RefreshTracksClickListener unused) {
		this(dialog);
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Set before parsing, so the flag is on even when the items stay unchanged.
		PlayerStandardDialog.getFragment(dialog).setLoadBaseAdapter(true);
		
		List<Track> tracks = PlayerStandardDialog.getLibraryItem(dialog).ParseTracks(PlayerStandardDialog.getActivity(dialog).getContentResolver());
		// The items are kept as they are when parsing gives null or an empty list, or when the
		// item type is DEFAULT_TRACKS.
		if(tracks != null && tracks.size() > 0 && PlayerStandardDialog.getLibraryItem(dialog).Type() != LibraryItem.DEFAULT_TRACKS)
		{
			// The list is refilled in place rather than replaced by a new one.
			PlayerStandardDialog.getItems(dialog).clear();
			PlayerStandardDialog.getItems(dialog).addAll(tracks);
			PlayerStandardDialog.getFragment(dialog).SetAdapter();
		}
	}
}
