/*
 * Toggles a genre's selection when its row is clicked, telling the adapter's selector about the
 * add or removal and updating the row's toggle drawable to match.
 */
package unnamed;

import android.view.View;

import mango.tunes.adapters.GenreAdapter;
import mango.tunes.adapters.GenreAdapter.GenreViewHolder;
import mango.tunes.app.Genre;

public class GenreClickListener implements View.OnClickListener {

	final GenreAdapter adapter;
	private final Genre genre;
	private final GenreViewHolder holder;

	public GenreClickListener(GenreAdapter adapter, Genre genre,
			GenreViewHolder holder) {
		this.adapter = adapter;
		this.genre = genre;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		// Without a selector neither branch runs; with one, the genre's current checked flag
		// decides which way it flips.
		if (GenreAdapter.getSelector(adapter) != null && !genre.isChecked()) {
			genre.setChecked(true);
			GenreAdapter.getSelector(adapter).onAdd(genre);
			holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null,
					GenreAdapter.getCheckedIcon(adapter), null);
		} else if (GenreAdapter.getSelector(adapter) != null && genre.isChecked()) {
			genre.setChecked(false);
			GenreAdapter.getSelector(adapter).onRemove(genre);
			holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null,
					GenreAdapter.getUncheckedIcon(adapter), null);
		}
		
	}

}
