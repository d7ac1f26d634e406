/*
 * Shows the loaded final image in the slider ad's front view when a bitmap is present, then always
 * sends empty message 0 through getCreative().c.
 */
package unnamed;

import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mobclix.android.sdk.MobclixCreative;

class FinalImageHandler extends BitmapHandler {
	final SliderAd owner;
	
	FinalImageHandler(SliderAd sliderAd) { this.owner = sliderAd; }
	
	public void handleMessage(Message message) {
		if(bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			// Both pixel dimensions go through MobclixCreative.b before sizing the view, and
			// FIT_CENTER scales the bitmap inside that box.
			width = MobclixCreative.b(owner.owner, width);
			height = MobclixCreative.b(owner.owner, height);
			owner.frontView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
			owner.frontView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			owner.frontView.setImageBitmap(bitmap);
		}
		owner.getCreative().c.sendEmptyMessage(0);
	}
}
