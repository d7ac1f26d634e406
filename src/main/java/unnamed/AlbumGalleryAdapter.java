/*
 * Supplies the gallery with one cover image per track. Each call builds a new ImageView and
 * decodes the track's cover file from disk, falling back to the default art when the album, the
 * cover or its path is missing or the file can't be decoded.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.app.Track;

/**
 * The gallery's covers: each track's album cover file, or the default art.
 */
public class AlbumGalleryAdapter extends ArrayAdapter<Track> {

	public AlbumGalleryAdapter(Context context, List<Track> tracks) {
		// Resource 0 is passed because getView builds its own views and never inflates a layout.
		super(context, 0, tracks);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Track track = getItem(position);
		Bitmap bitmap = null;
		if (track.GetAlbum() != null && track.GetAlbum().GetCover() != null && track.GetAlbum().GetCover().GetMediaURL() != null)
			bitmap = BitmapFactory.decodeFile(track.GetAlbum().GetCover().GetMediaURL());
		if (bitmap != null)
			imageView.setImageBitmap(bitmap);
		else
			imageView.setImageResource(R.drawable.default_art);
		return imageView;
	}
}
