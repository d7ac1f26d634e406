/*
 * Handles taps on an artist info list by opening an album detail view or a gig venue view,
 * depending on the tapped item's type.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.app.Album;
import mango.tunes.app.Gig;
import mango.tunes.view.ArtistInfoView;

/**
 * Opens the tapped album's detail or gig's venue in the artist info view that shows the list.
 */
public class ArtistInfoItemClickListener implements AdapterView.OnItemClickListener {
	private final View tagView;
	private final List<?> items;

	public ArtistInfoItemClickListener(View tagView, List<?> items) {
		this.tagView = tagView;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tag view must sit directly inside an ArtistInfoView, or this cast fails.
		ArtistInfoView artistInfoView = (ArtistInfoView) tagView.getParent();
		// The list must be in the same order as the adapter rows; items that are neither Album nor
		// Gig are ignored.
		Object item = items.get(position);
		if (item instanceof Album)
			artistInfoView.LoadAlbumView(R.layout.artist_album_detail, 6, (Album) item);
		else if (item instanceof Gig)
			artistInfoView.LoadVenueView(R.layout.artist_venue, 7, (Gig) item);
	}
}
