package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mobclix.android.sdk.MobclixCreative;

import java.io.FileInputStream;

/**
 * Class that returns cached image ads.
 */
public class CachedImageAd extends AdLayout {
	private ImageView imageView;
	
	/**
	 * Creates a new cached image ad instance and adds it to the given creative view.
	 * 
	 * @param view the creative view to which this ad layout should be added
	 * @param creative the creative object for the ad
	 */
	public CachedImageAd(MobclixCreative view, MobclixCreative creative) {
		super(view, creative);
		loadCachedImage();
	}
	
	/**
	 * Loads the cached image from the persistent storage.
	 */
	public void loadCachedImage() {
		// Any failure, such as a missing file, is swallowed. The image view is then never added.
		try {
			FileInputStream fis = creative.a.d.openFileInput(creative.a.i + "_mc_cached_custom_ad.png");
			// Undecodable data gives a null bitmap, and the view shows nothing.
			Bitmap bitmap = BitmapFactory.decodeStream(fis);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			imageView = new ImageView(owner.a.getContext());
			imageView.setLayoutParams(params);
			imageView.setImageBitmap(bitmap);
			this.addView(imageView);
			this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		} catch (Exception e) {} // There was no image or we could not construct it
		
		// Sent on success and on failure, so the creative is notified even when no image was
		// shown.
		this.getCreative().c.sendEmptyMessage(0);
	}
}
