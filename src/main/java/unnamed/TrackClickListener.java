/*
 * Toggles a track's checked state on each row click, reports it to the adapter's selector, and
 * shows the matching toggle icon.
 */
package unnamed;

import android.view.View;

import mango.tunes.adapters.TrackAdapter;
import mango.tunes.adapters.TrackAdapter.TracksViewHolder;
import mango.tunes.app.Track;

public class TrackClickListener implements View.OnClickListener {

	final TrackAdapter adapter;
	private final Track track;
	private final TracksViewHolder holder;

	public TrackClickListener(TrackAdapter adapter, Track track,
			TracksViewHolder holder) {
		this.adapter = adapter;
		this.track = track;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		
		// Requires a selector in both branches; the track's current flag decides whether it is
		// checked and added or unchecked and removed.
		if (TrackAdapter.getSelector(adapter) != null && !track.isChecked()) {
			track.setChecked(true);
			TrackAdapter.getSelector(adapter).onAdd(track);
			holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null,
					TrackAdapter.getCheckedIcon(adapter), null);
		} else if (TrackAdapter.getSelector(adapter) != null && track.isChecked()) {
			track.setChecked(false);
			TrackAdapter.getSelector(adapter).onRemove(track);
			holder.toggle.setCompoundDrawablesWithIntrinsicBounds(null, null,
					TrackAdapter.getUncheckedIcon(adapter), null);
		}
		
	}

}
