/*
 * Shows the loaded slider image in sliderView when a bitmap is present, then always sends empty
 * message 0 through getCreative().c.
 */
package unnamed;

import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mobclix.android.sdk.MobclixCreative;

class SliderImageHandler extends BitmapHandler {
	final SliderAd owner;
	
	SliderImageHandler(SliderAd sliderAd) { this.owner = sliderAd; }
	
	public void handleMessage(Message message) {
		if(bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// Both pixel dimensions go through MobclixCreative.b before sizing the view, and
			// FIT_CENTER scales the bitmap inside that box.
			width = MobclixCreative.b(owner.owner, width);
			height = MobclixCreative.b(owner.owner, height);
			owner.sliderView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
			owner.sliderView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			owner.sliderView.setImageBitmap(bitmap);
		}
		owner.getCreative().c.sendEmptyMessage(0);
	}
}
