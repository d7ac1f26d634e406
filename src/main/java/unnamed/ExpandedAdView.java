/*
 * Shows an ad bitmap in a full-screen dialog built in the constructor. The image sits at its
 * natural size, the touch listener handles drags and taps, and a close button sits in the
 * top-right corner. show() displays the dialog, and handleTap opens the ad's link in a browsable
 * activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mobclix.android.sdk.MobclixCreative;

/**
 * An ad's full-size image in a dialog. An image larger than the screen is panned by dragging, a tap
 * opens the ad's link, and the close button dismisses the dialog.
 */
public class ExpandedAdView extends FrameLayout {
	final MobclixCreative creative;
	Dialog dialog;
	/**
	 * Copied from the bitmap so the content size is known without keeping a reference to the
	 * bitmap.
	 */
	int contentWidth;
	int contentHeight;
	/**
	 * Touch coordinates and the pan offset, shared with the touch listener through package access.
	 */
	float downX, downY;
	float lastX, lastY;
	float offsetX, offsetY;
	private String url;

	public ExpandedAdView(MobclixCreative creative, Bitmap bitmap, String url) {
		super(creative.getContext());
		this.creative = creative;
		this.url = url;
		contentWidth = bitmap.getWidth();
		contentHeight = bitmap.getHeight();
		setOnClickListener(new EmptyClickListener(this));

		ImageView image = new ImageView(getContext());
		// CENTER draws the bitmap unscaled, so a bitmap larger than the view is cropped to the
		// view.
		image.setScaleType(ImageView.ScaleType.CENTER);
		image.setImageBitmap(bitmap);
		image.setOnTouchListener(new ExpandedAdTouchListener(this));
		addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		ImageView close = new ImageView(getContext());
		close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		close.setOnClickListener(new ExpandedAdCloseClickListener(this));
		// Added after the image, so the frame draws the close button on top of it.
		addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

		dialog = new Dialog(getContext(), android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The dialog's content is this view itself, so nothing is visible until show() is called.
		dialog.setContentView(this);
	}

	public void show() {
		MobclixCreative.a(true);
		dialog.show();
	}

	void handleTap() {
		// A null or empty link makes a tap do nothing.
		if (url == null || url.equals(""))
			return;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// BROWSABLE restricts the intent to activities that can open a link.
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		getContext().startActivity(intent);
	}
}
