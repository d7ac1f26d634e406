/*
 * Toggles an artist's checked state when its row is clicked, and keeps the adapter's selector and
 * the row's toggle icon in step with it.
 */
package unnamed;

import android.view.View;

import mango.tunes.adapters.ArtistsAdapter;
import mango.tunes.adapters.ArtistsAdapter.ArtistsViewHolder;
import mango.tunes.app.Artist;

public class ArtistClickListener implements View.OnClickListener {

	final ArtistsAdapter adapter;
	private final Artist artist;
	private final ArtistsViewHolder holder;

	public ArtistClickListener(ArtistsAdapter adapter, Artist artist,
			ArtistsViewHolder holder) {
		this.adapter = adapter;
		this.artist = artist;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		// Both branches require a selector, so a click without one changes nothing; the artist's
		// current flag decides between adding it and removing it.
		if (ArtistsAdapter.getSelector(adapter) != null && !artist.isChecked()) {
			artist.setChecked(true);
			ArtistsAdapter.getSelector(adapter).onAdd(artist);
			// The third argument is the right-hand slot, and the null left, top and bottom slots
			// stay empty.
			holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ArtistsAdapter.getCheckedIcon(adapter), null);
		} else if (ArtistsAdapter.getSelector(adapter) != null && artist.isChecked()) {
			artist.setChecked(false);
			ArtistsAdapter.getSelector(adapter).onRemove(artist);
			holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null,
					ArtistsAdapter.getUncheckedIcon(adapter), null);
		}

	}

}
