/*
 * Builds the equaliser screen and turns drags on its knob image into rotation. onCreateView
 * inflates the layout and attaches touch listeners to the slider and equaliser background images.
 * InitialiseEqualiser then binds the toggle, labels, balance bar and ten band bars to one shared
 * click listener. The static accessors expose sliderAngle and sliderOffset to code outside the
 * class, and handleRotation exposes the knob logic; handleRotation returns the new angle rather
 * than storing it.
 */
package mango.tunes.fragments;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import mango.tunes.R;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.view.VerticalSeekBar;

import unnamed.EqualiserBandTouchListener;
import unnamed.EqualiserClickListener;
import unnamed.EqualiserGainTouchListener;

public class EqualiserFragment extends Fragment {
	private View v;
	private TextView firstLabel;
	private TextView secondLabel;
	private PlayerFragmentActivity activity;
	private ToggleButton enableToggle;
	private TextView valueLabel;
	private SeekBar balanceSeekBar;
	private VerticalSeekBar equaliserBand1;
	private VerticalSeekBar equaliserBand2;
	private VerticalSeekBar equaliserBand3;
	private VerticalSeekBar equaliserBand4;
	private VerticalSeekBar equaliserBand5;
	private VerticalSeekBar equaliserBand6;
	private VerticalSeekBar equaliserBand7;
	private VerticalSeekBar equaliserBand8;
	private VerticalSeekBar equaliserBand9;
	private VerticalSeekBar equaliserBand10;
	/**
	 * Static, so the 100 ms throttle is shared by every instance of the fragment.
	 */
	private static long lastRotationTime;
	
	private String content = "   ";
	
	/**
	 * Knob angle in degrees. It changes only through setSliderAngle; handleRotation returns a new
	 * angle but does not store it.
	 */
	private int sliderAngle = 0;
	private int sliderOffset = 0;


	public static int getSliderOffset(EqualiserFragment equaliserFragment) {
		return equaliserFragment.sliderOffset;
	}

	public static void setSliderOffset(EqualiserFragment equaliserFragment, int sliderOffset) {
		equaliserFragment.sliderOffset = sliderOffset;
	}

	public static int getSliderAngle(EqualiserFragment equaliserFragment) {
		return equaliserFragment.sliderAngle;
	}

	public static void setSliderAngle(EqualiserFragment equaliserFragment, int sliderAngle) {
		equaliserFragment.sliderAngle = sliderAngle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null && savedInstanceState.containsKey("EqualiserFragment:Content")) {
			content = savedInstanceState.getString("EqualiserFragment:Content");
		}

		this.activity = (PlayerFragmentActivity)getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.equaliser, null);

		//Handle dragging.
		ImageView sliderBackground = (ImageView)v.findViewById(R.id.sliderBg);
		sliderBackground.setOnTouchListener(new EqualiserBandTouchListener(this));

		//Handle dragging.
		ImageView equaliserBackground = (ImageView)v.findViewById(R.id.equaliser_bg);
		equaliserBackground.setOnTouchListener(new EqualiserGainTouchListener(this));
		// Must follow the inflate, since it looks up every control in v.
		InitialiseEqualiser();

		return v;
	}

	/**
	 * Static bridge to the private calculateRotation. The result is not stored, so callers must
	 * keep it.
	 */
	public static int handleRotation(EqualiserFragment equaliserFragment, View viewArg, MotionEvent motionEvent, int angle) {
		return equaliserFragment.calculateRotation(viewArg, motionEvent, angle);
	}

	private int calculateRotation(View viewArg, MotionEvent motionEvent, int angle) {
		float y = motionEvent.getY();
		float x = motionEvent.getX();

		ImageView view = (ImageView)viewArg;
		Drawable drawable = view.getDrawable();
		// The centre is taken from the drawable's bounds, with integer halving of the width and
		// height.
		Rect imageBounds = drawable.getBounds();

		//Center coordinates of the knob.
		float cy = imageBounds.top + (imageBounds.height()/2);
		float cx = imageBounds.left + (imageBounds.width()/2);

		//The degree of the touch point relative to the center of the knob.
		double rads = Math.atan2(cy - y, cx - x);
		// The cast truncates toward zero, giving whole degrees from -180 to 180.
		int rotation = (int)Math.toDegrees(rads);

		// Touches with angles from -110 to 0 are ignored. With bounds from 0 to 100 on both axes,
		// the centre is (50, 50). A touch at (50, 0) gives atan2(50, 0) = 90, accepted as angle
		// 110, and one at (100, 100) gives -135, accepted as -115. A touch at (0, 50) gives 0 and
		// one at (50, 100) gives -90; both are ignored and return the old angle.
		if (rotation > 0 || rotation < - 110) {

			long now = System.currentTimeMillis();

			// Accepted touches within 100 ms of the last applied rotation are also dropped, and
			// the old angle is returned.
			if ((now - lastRotationTime) > 100) {

				lastRotationTime = now;
				int lastAngle = angle;
				// Both the returned angle and the animation's end point add 20 to the touch angle.
				angle = rotation + 20;
				RotateAnimation rotateAnim = new RotateAnimation(
						lastAngle, rotation + 20, 
						RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
						RotateAnimation.RELATIVE_TO_SELF, 0.5f); 
				rotateAnim.setInterpolator(new LinearInterpolator());
				// A zero duration with fillAfter makes the knob jump to the new angle and stay
				// there. A view animation does not change the view's own rotation.
				rotateAnim.setDuration(0); //No animation for user interaction.
				rotateAnim.setFillAfter(true);
				view.startAnimation(rotateAnim);
			}
		}

		return angle;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("EqualiserFragment:Content", content);
	}

	/**
	 * Initialises the equaliser.
	 */
	public void InitialiseEqualiser() {
		// One listener, built with a null second argument, serves every control below.
		EqualiserClickListener clickListener = new EqualiserClickListener(this, null);

		firstLabel = (TextView)v.findViewById(R.id.firstLabel);
		firstLabel.setOnClickListener(clickListener);

		secondLabel = (TextView)v.findViewById(R.id.secondLabel);
		secondLabel.setOnClickListener(clickListener);
		enableToggle = (ToggleButton)v.findViewById(R.id.equaliserToggle);
		enableToggle.setOnClickListener(clickListener);
		valueLabel = (TextView)v.findViewById(R.id.valueLabel);
		valueLabel.setOnClickListener(clickListener);

		balanceSeekBar = (SeekBar)v.findViewById(R.id.balanceSeekBar);
		balanceSeekBar.setOnClickListener(clickListener);

		equaliserBand1 = (VerticalSeekBar)v.findViewById(R.id.equaliser_band1);
		equaliserBand1.setOnClickListener(clickListener);
		equaliserBand2 = (VerticalSeekBar)v.findViewById(R.id.equaliser_band2);
		equaliserBand2.setOnClickListener(clickListener);
		equaliserBand3 = (VerticalSeekBar)v.findViewById(R.id.equaliser_band3);
		equaliserBand3.setOnClickListener(clickListener);
		equaliserBand4 = (VerticalSeekBar)v.findViewById(R.id.equaliser_band4);
		equaliserBand4.setOnClickListener(clickListener);
		equaliserBand5 = (VerticalSeekBar)v.findViewById(R.id.equaliser_band5);
		equaliserBand5.setOnClickListener(clickListener);
		equaliserBand6 = (VerticalSeekBar)v.findViewById(R.id.equaliser_band6);
		equaliserBand6.setOnClickListener(clickListener);
		equaliserBand7 = (VerticalSeekBar)v.findViewById(R.id.equaliser_band7);
		equaliserBand7.setOnClickListener(clickListener);
		equaliserBand8 = (VerticalSeekBar)v.findViewById(R.id.equaliser_band8);
		equaliserBand8.setOnClickListener(clickListener);
		equaliserBand9 = (VerticalSeekBar)v.findViewById(R.id.equaliser_band9);
		equaliserBand9.setOnClickListener(clickListener);
		equaliserBand10 = (VerticalSeekBar)v.findViewById(R.id.equaliser_band10);
		equaliserBand10.setOnClickListener(clickListener);
	}
}
