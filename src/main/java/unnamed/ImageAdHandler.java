package unnamed;

import android.os.Message;

/**
 * Handler for image ads
 */
class ImageAdHandler extends BitmapHandler {
	final ImageAd owner;
	
	ImageAdHandler(ImageAd adLayout) { this.owner = adLayout; }
	
	/**
	 * Sets the loaded image on the image ad layout, if there is one.
	 * 
	 * @param message the message that spawned this event
	 */
	public void handleMessage(Message message) {
		// A failed load leaves the view empty, but the creative is still notified below.
		if(bitmap != null) {
			owner.imageView.setImageBitmap(bitmap);
		}
		owner.getCreative().c.sendEmptyMessage(0);
	}
}
