/*
 * Builds an animated ad from JSON: a background, a slider image that moves between two points, and
 * a final image shown by a transition. The constructor reads the URLs and timings and then pushes
 * three ImageLoader threads onto MobclixCreative.e(creative). BackgroundHandler,
 * SliderImageHandler and FinalImageHandler then apply the loaded bitmaps. startSlide uses the
 * parsed fields and calls setTransition to build the front view's animation.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.mobclix.android.sdk.MobclixCreative;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an ad based on a slider and transition animation
 */
public class SliderAd extends AdLayout {
	ImageView sliderView;
	ImageView frontView;
	TranslateAnimation sliderAnimation;
	Animation transitionAnimation;
	private String backgroundUrl;
	private String sliderUrl;
	private String finalUrl;
	private String transitionType;
	private int durationMs;
	private float startX;
	private float startY;
	private float endX;
	private float endY;
	private int delayMs;
	
	public SliderAd(MobclixCreative view, JSONObject json, MobclixCreative creative) {
		super(view, creative);
		
		// The first JSON failure stops parsing. Fields not yet read stay null or 0, and the
		// loaders below still run with whatever was read. The image views are created first, so
		// they exist even when parsing fails.
		try {
			createImageViews();
			backgroundUrl = json.getString("backgroundImageUrl");
			
			JSONObject sliderJson = json.getJSONObject("slider");
			sliderUrl = sliderJson.getString("imageUrl");
			// Seconds become truncated milliseconds: durationTime 1.5 gives 1500, and 0.0004 gives
			// 0.
			durationMs = (int)(sliderJson.getDouble("durationTime") * 1000);
			
			JSONObject startJson = sliderJson.getJSONObject("start");
			startX = (float)startJson.getDouble("x");
			startY = (float)startJson.getDouble("y");
			
			JSONObject endJson = sliderJson.getJSONObject("end");
			endX = (float)endJson.getDouble("x");
			endY = (float)endJson.getDouble("y");
			
			JSONObject finalJson = json.getJSONObject("final");
			finalUrl = finalJson.getString("imageUrl");
			delayMs = (int)(finalJson.getDouble("delayTime") * 1000);
			transitionType = finalJson.getString("transitionType");
		} catch (JSONException e) {}
		
		loadBackground();
		loadSliderImages();
	}
	
	public void createImageViews() {
		// Create both image views
		sliderView = new ImageView(owner.a.getContext());
		this.addView(sliderView);
		// frontView is added after sliderView so that it draws on top, and startSlide also brings
		// it to the front.
		frontView = new ImageView(owner.a.getContext());
		this.addView(frontView);
	}
	
	public void loadBackground() {
		Thread loader = new Thread(new ImageLoader(backgroundUrl, new BackgroundHandler(this)));
		MobclixCreative.e(creative).push(loader);
	}
	
	public void loadSliderImages() {
		// Create two threads to load the images up
		Thread sliderLoader = new Thread(new ImageLoader(sliderUrl, new SliderImageHandler(this)));
		MobclixCreative.e(creative).push(sliderLoader);
		
		Thread finalLoader = new Thread(new ImageLoader(finalUrl, new FinalImageHandler(this)));
		MobclixCreative.e(creative).push(finalLoader);
	}
	
	public void startSlide() {
		// Each coordinate is divided by owner.a.k / owner.a.m (l / m for y) and used as a
		// RELATIVE_TO_PARENT fraction. For example, if k / m is 320, a startX of 160 gives 0.5,
		// half the parent width.
		float startXPercent = startX / (owner.a.k / owner.a.m);
		float startYPercent = startY / (owner.a.l / owner.a.m);
		float endXPercent = endX / (owner.a.k / owner.a.m);
		float endYPercent = endY / (owner.a.l / owner.a.m);
		sliderAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, startXPercent, TranslateAnimation.RELATIVE_TO_PARENT, endXPercent, TranslateAnimation.RELATIVE_TO_PARENT, startYPercent, TranslateAnimation.RELATIVE_TO_PARENT, endYPercent);
		sliderAnimation.setDuration(durationMs);
		// fillAfter keeps the slider at its end point after the animation instead of letting it
		// snap back.
		sliderAnimation.setFillAfter(true);
		sliderAnimation.setRepeatCount(0);
		setTransition();
		
		sliderView.setAnimation(sliderAnimation);
		frontView.setAnimation(transitionAnimation);
		
		sliderView.setVisibility(View.VISIBLE);
		frontView.setVisibility(View.VISIBLE);
		frontView.bringToFront();
		
		// Both animations start together, but the front one's start offset of delayMs holds back
		// its visible change.
		sliderView.startAnimation(sliderAnimation);
		frontView.startAnimation(transitionAnimation);
	}
	
	public void setTransition() {
		// With no transitionType parsed, the animation is a 1 ms fade-in, so the final image
		// appears almost at once after delayMs.
		if(transitionType == null) {
			transitionAnimation = new AlphaAnimation(0, 1);
			transitionAnimation.setDuration(1);
		} else {
			
			if(transitionType.equals("fade")) {
				transitionAnimation = new AlphaAnimation(0, 1);
			} else if(transitionType.equals("slideRight")) {
				// Slide transitions start one parent width or height away and move to 0:
				// slideRight enters from the left, slideLeft from the right, slideUp from below
				// and slideDown from above.
				transitionAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, -1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
			} else if(transitionType.equals("slideLeft")) {
				transitionAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
			} else if(transitionType.equals("slideUp")) {
				transitionAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
			} else if(transitionType.equals("slideDown")) {
				transitionAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, -1.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
			} else if(transitionType.equals("flipRight")) {
				// Flips rotate on the Y axis from -90 or 90 degrees to 0, pivoting on the center
				// of owner.a, with zero depth.
				transitionAnimation = new Flip3DAnimation(owner, -90.0f, 0.0f, owner.a.getWidth() / 2.0f, owner.a.getHeight() / 2.0f, 0.0f, false);
				transitionAnimation.setStartOffset(300);
			} else if(transitionType.equals("flipLeft")) {
				transitionAnimation = new Flip3DAnimation(owner, 90.0f, 0.0f, owner.a.getWidth() / 2.0f, owner.a.getHeight() / 2.0f, 0.0f, false);
				transitionAnimation.setStartOffset(300);
			}
			
			// An unrecognized type falls back to a 1 ms fade only while the field is still null.
			// Recognized types last 300 ms.
			if(transitionAnimation == null) {
				transitionAnimation = new AlphaAnimation(0, 1);
				transitionAnimation.setDuration(1);
			} else {
				transitionAnimation.setDuration(300);
			}
		}
		
		// This start offset replaces any set above, so every transition waits delayMs; a delayTime
		// of 2.0 waits 2000 ms.
		transitionAnimation.setStartOffset(delayMs);
		transitionAnimation.setFillAfter(true);
		transitionAnimation.setRepeatCount(0);
		frontView.setAnimation(transitionAnimation);
	}
}
