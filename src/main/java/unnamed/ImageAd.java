package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mobclix.android.sdk.MobclixCreative;

/**
 * Class that represents an image-based ad layout
 */
public class ImageAd extends AdLayout {
	private String imageUrl;
	ImageView imageView;
	
	/**
	 * Creates a new image ad with the given url and adds it to the given creative view
	 * 
	 * @param view the creative view to which this ad layout should be added
	 * @param url the url for the image in this ad
	 * @param creative the creative object for the ad
	 */
	public ImageAd(MobclixCreative view, String url, MobclixCreative creative) {
		super(view, creative);
		imageUrl = url;
		// The image view must exist before loading, because ImageAdHandler writes into it.
		initImageView();
		loadImage();
	}
	
	/**
	 * Initializes a new image view for this ad layout
	 */
	public void initImageView() {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		imageView = new ImageView(owner.a.getContext());
		imageView.setLayoutParams(params);
		addView(imageView);
		this.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
	}
	
	/**
	 * Loads the image for this ad layout using the imageUrl string
	 */
	public void loadImage() {
		Thread loader = new Thread(new ImageLoader(imageUrl, new ImageAdHandler(this)));
		// The loader is not started here. It is only pushed onto the collection returned by
		// MobclixCreative.e.
		MobclixCreative.e(creative).push(loader);
	}
}
