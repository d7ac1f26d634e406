/*
 * Turns vertical touch positions into progress and reports it through OnSeekBarChangeListener;
 * changes reach the listener through the onProgressRefresh hook after the posted UI-thread
 * refresh.
 */
package mango.tunes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A seek bar on VerticalProgressBar: the top is the maximum, the bottom 0. Touching or dragging
 * sets the progress and tells the listener.
 */
public class VerticalSeekBar extends VerticalProgressBar {

	public interface OnSeekBarChangeListener {
		void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);
		void onStartTrackingTouch(VerticalSeekBar seekBar);
		void onStopTrackingTouch(VerticalSeekBar seekBar);
	}

	private OnSeekBarChangeListener m_listener;

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);
	}

	public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
		m_listener = listener;
	}

	@Override
	void onProgressRefresh(float scale, boolean fromUser) {
		// Reports getProgress() at refresh time, with fromUser true for changes made by touch.
		if (m_listener != null)
			m_listener.onProgressChanged(this, getProgress(), fromUser);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled())
			return false;
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (m_listener != null)
					m_listener.onStartTrackingTouch(this);
				trackTouch(event);
				break;
			case MotionEvent.ACTION_MOVE:
				trackTouch(event);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// The release point is applied before tracking is reported as stopped.
				trackTouch(event);
				if (m_listener != null)
					m_listener.onStopTrackingTouch(this);
				break;
		}
		// Consuming every event keeps the move and up events of the gesture coming to this view.
		return true;
	}

	private void trackTouch(MotionEvent event) {
		int available = getHeight() - getPaddingTop() - getPaddingBottom();
		if (available <= 0)
			return;
		// Touches above or below the content area clamp to max or 0. e.g. 200 px available, top
		// padding 10, touch at 60: y is 50, so progress is round(100 × 150 / 200) = 75 for max
		// 100.
		float y = Math.max(0, Math.min(event.getY() - getPaddingTop(), available));
		setProgress(Math.round(getMax() * (available - y) / available), true);
	}
}
