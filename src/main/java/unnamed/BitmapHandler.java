package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

/**
 * A handler that an ImageLoader gives the loaded bitmap (null when loading failed) before it sends
 * the handler its message.
 */
class BitmapHandler extends Handler {
	protected Bitmap bitmap = null;

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
