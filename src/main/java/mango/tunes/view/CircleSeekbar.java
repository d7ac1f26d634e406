/*
 * A circular knob that draws the transparent_knob bitmap rotated by angle. onTouchEvent turns
 * touches inside the bitmap's area into an angle around the bitmap centre, then into progress on a
 * 0 to max scale. That progress goes to an optional SeekBar.OnSeekBarChangeListener. setProgress
 * goes the other way, from progress to angle. sliderType starts as CLOCK_SLIDER and nothing here
 * changes it.
 */
package mango.tunes.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import mango.tunes.R;

public class CircleSeekbar extends View {
	public static final int CLOCK_SLIDER = 1;
	public static final int VOLUME_SLIDER = 2;
	public static final int VIBRATE_PICKER = 3;
	private int centerX;
	private int centerY;
	private int angle;
	public static final boolean ENABLE_VIBRATE = false;
	private Path path = new Path();
	private Bitmap bitmap;
	private int radius;

	private RectF bounds;

	private int sliderType = CLOCK_SLIDER;
	private int max, progress;

	private SeekBar.OnSeekBarChangeListener seekBarListener;

	private int bitmapWidth, bitmapHeight;

	public CircleSeekbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		bitmap = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.transparent_knob);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (getWidth() != bitmapWidth || getHeight() != bitmapHeight) {
			// take measurements only whenever things change
			bitmapWidth = bitmap.getWidth();
			bitmapHeight = bitmap.getHeight();

			// The rotation pivot comes from the bitmap's size, not the view's.
			centerX = bitmapWidth / 2;
			centerY = bitmapHeight / 2;

			radius = (Math.min(bitmapWidth, bitmapHeight) - 12);

			bounds = new RectF(0, 0, bitmapWidth, bitmapHeight);
			canvas.drawBitmap(bitmap, null, bounds, null);
		}

		if (sliderType == CLOCK_SLIDER) {
			drawRotated(canvas, centerX, centerY);

		}
	}

	private void drawRotated(Canvas canvas, int cx, int cy) {
		Matrix matrix = new Matrix();
		matrix.setRotate(angle, cx, cy);

		canvas.drawBitmap(bitmap, matrix, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean drawOnTouch = true;
		int x = (int) event.getX();
		int y = (int) event.getY();

		if (event.getAction() == MotionEvent.ACTION_UP) {

		}

		float knobWidth = bitmap.getWidth();
		float knobHeight = bitmap.getHeight();

		// A touch counts only when x and y are both within the smaller of the bitmap's width and
		// height. Returning false tells the framework the event was not handled.
		if (x > knobWidth || x > knobHeight || y > knobWidth || y > knobHeight) {
			drawOnTouch = false;
		} else {
			// atan2 of centre minus touch gives -180 to 180 degrees. A point left of centre at the
			// same height gives 0, and one straight above the centre gives 90.
			angle = angleOf(x, y);
			if (angle < 0) {
				// Negative angles are moved into 180 to 360; for example -90 becomes 180 - 90 +
				// 180 = 270.
				angle = 180 - Math.abs(angle) + 180;
			}
			// The *100 and /100 cancel, leaving angle / 360 * max; angle 270 with max 200 gives
			// 150.
			progress = (int) ((((((double) (angle)) / 360) * 100) * max) / 100);
			if (seekBarListener != null)
				seekBarListener.onProgressChanged(null, progress, true);
			invalidate();
		}

		return drawOnTouch;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		DisplayMetrics dm = new DisplayMetrics();

		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);

		// Width is capped at 2.3 times densityDpi pixels; density 320 gives 736. Height is 70% of
		// that, 515. Each is also capped by the size the parent offers.
		int w = (int) (dm.densityDpi * 2.3f);
		w = Math.min(width, w);

		int h = (int) (w * .7f);
		h = Math.min(height, h);

		setMeasuredDimension(w, h);
	}

	private int angleOf(int screenX, int screenY) {
		return (int) Math.toDegrees(Math.atan2(centerY - screenY, centerX
				- screenX));
	}

	public void setOnSeekBarChangeListener(
			SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
		seekBarListener = onSeekBarChangeListener;
	}

	public void setMax(int newMax) {
		max = newMax;
	}

	public void setProgress(int newProgress) {
		progress = newProgress;
		// When progress is at or above max, or max is 0, angle is left unchanged, which also
		// avoids dividing by zero. Progress 50 with max 200 gives 0.25 * 100 * 3.6 = 90 degrees.
		if (progress < max && max > 0) {
			angle = (int) (((double) progress / max) * 100 * 3.6);
		}

		invalidate();
	}
}
