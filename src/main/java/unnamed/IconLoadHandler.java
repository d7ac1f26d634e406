package unnamed;

import android.os.Message;

/**
 * Shows the loaded offer icon in the offer view.
 */
class IconLoadHandler extends BitmapHandler {
	final OfferView owner;

	IconLoadHandler(OfferView offerView) { this.owner = offerView; }

	public void handleMessage(Message message) {
		if(bitmap != null) {
			owner.icon.setImageBitmap(bitmap);
		}
	}
}
