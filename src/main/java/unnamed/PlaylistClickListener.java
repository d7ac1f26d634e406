/*
 * Flips a playlist's checked state when its row is clicked, reports it to the adapter's selector,
 * and shows the adapter's checked or unchecked icon on the row's toggle.
 */
package unnamed;

import android.view.View;

import mango.tunes.adapters.PlayListAdapter;
import mango.tunes.adapters.PlayListAdapter.PlaylistViewHolder;
import mango.tunes.app.PlayList;

public class PlaylistClickListener implements View.OnClickListener {

	final PlayListAdapter adapter;
	private final PlayList playlist;
	private final PlaylistViewHolder holder;

	public PlaylistClickListener(PlayListAdapter adapter, PlayList playlist, PlaylistViewHolder holder) {
		this.adapter = adapter;
		this.playlist = playlist;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		// Nothing changes while the adapter has no selector. Otherwise an unchecked playlist is
		// checked and passed to onAdd, and a checked one is unchecked and passed to onRemove.
		if (PlayListAdapter.getSelector(adapter) != null && !playlist.isChecked()) {
			playlist.setChecked(true);
			PlayListAdapter.getSelector(adapter).onAdd(playlist);
			// Right-hand slot only; null leaves the other three drawable slots empty.
			holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null,
					PlayListAdapter.getCheckedIcon(adapter), null);
		} else if (PlayListAdapter.getSelector(adapter) != null && playlist.isChecked()) {
			playlist.setChecked(false);
			PlayListAdapter.getSelector(adapter).onRemove(playlist);
			holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null,
					PlayListAdapter.getUncheckedIcon(adapter), null);
		}
		
	}

}
