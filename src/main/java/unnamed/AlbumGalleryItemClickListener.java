/*
 * Click handler for the album cover flow. A click on the cover that is already selected asks the
 * player service to skip to that cover's track.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import mango.tunes.app.Track;
import mango.tunes.view.AlbumGalleryView;
import mango.tunes.widget.CoverAdapterView;
import mango.tunes.widget.CoverAdapterView.OnItemClickListener;

public class AlbumGalleryItemClickListener implements OnItemClickListener{
    final AlbumGalleryView albumGalleryView;

    public AlbumGalleryItemClickListener(AlbumGalleryView view){
        albumGalleryView = view;
    }

    /**
	 * Skips playback to the track whose cover is clicked while it is
	 * the selected cover
	 */
	@Override
	public void onItemClick(CoverAdapterView<?> adapter, final View v, int position, long id) {
		// Clicks on any other cover, or clicks made before the carousel and its adapter exist, do
		// nothing. The null checks also guard the getItem call below.
		if ((AlbumGalleryView.getCarousel(albumGalleryView) != null) && (AlbumGalleryView.getCarousel(albumGalleryView).GetAdapter() != null) && (AlbumGalleryView.getCoverFlow(albumGalleryView).getSelectedItemPosition() == position)) {
            // get current item
            Track currentTrack = AlbumGalleryView.getCarousel(albumGalleryView).GetAdapter().getItem(position);
            // Auto flip is turned off before playback jumps to the chosen track.
            AlbumGalleryView.setAutoFlip(albumGalleryView, false);
			Intent intent = new Intent();
			intent.putExtra("skipToTrack", currentTrack.GetSDCardLocation());
			intent.setAction("mango.tunes.app.SKIP_TO_ACTION");
            // Setting the package keeps the skip intent within this app's own package.
            intent.setPackage(AlbumGalleryView.getActivity(albumGalleryView).getPackageName());
            AlbumGalleryView.getActivity(albumGalleryView).startService(intent);
        }
    }
}
