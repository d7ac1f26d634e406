/*
 * Flips an album's checked state on each click of its row, reports the change to the adapter's
 * selector, and swaps the toggle's right-hand drawable between the adapter's checked and unchecked
 * icons.
 */
package unnamed;

import android.view.View;

import mango.tunes.adapters.AlbumsAdapter;
import mango.tunes.adapters.AlbumsAdapter.AlbumViewHolder;
import mango.tunes.app.Album;

public class AlbumClickListener implements View.OnClickListener {

	final AlbumsAdapter adapter;
	private final Album album;
	private final AlbumViewHolder holder;

	public AlbumClickListener(AlbumsAdapter adapter, Album album, AlbumViewHolder holder) {
		this.adapter = adapter;
		this.album = album;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		
		// With no selector the click does nothing; otherwise the current flag picks the branch, so
		// an unchecked album becomes checked and goes to onAdd.
		if (AlbumsAdapter.getSelector(adapter) != null && !album.isChecked()) {
			album.setChecked(true);
			AlbumsAdapter.getSelector(adapter).onAdd(album);
			holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null,
					AlbumsAdapter.getCheckedIcon(adapter), null);
		} else if (AlbumsAdapter.getSelector(adapter) != null && album.isChecked()) {
			album.setChecked(false);
			AlbumsAdapter.getSelector(adapter).onRemove(album);
			holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null,
					AlbumsAdapter.getUncheckedIcon(adapter), null);
		}
		
	}

}
