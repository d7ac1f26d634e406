/*
 * Sets the slider ad's background from the inherited bitmap when it is non-null, then always sends
 * empty message 0 through getCreative().c.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.os.Message;

class BackgroundHandler extends BitmapHandler {
	final SliderAd owner;
	
	BackgroundHandler(SliderAd sliderAd) { this.owner = sliderAd; }
	
	public void handleMessage(Message message) {
		if(bitmap != null) {
			owner.setBackgroundDrawable(new BitmapDrawable(bitmap));
		}
		owner.getCreative().c.sendEmptyMessage(0);
	}
}
