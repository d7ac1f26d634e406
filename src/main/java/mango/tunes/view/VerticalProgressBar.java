/*
 * setProgress clamps and stores the value under the view's lock, refreshProgress posts a
 * VerticalProgressBarUpdater, and doRefreshProgress sets the drawable level and calls
 * onProgressRefresh, the hook VerticalSeekBar overrides. applyProgress and setPendingUpdate expose
 * doRefreshProgress and the spare-updater slot to code outside the class.
 */
package mango.tunes.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import unnamed.VerticalProgressBarStateCreator;
import unnamed.VerticalProgressBarUpdater;

/**
 * A progress bar that fills from the bottom up. Progress runs from 0 to the maximum; the progress
 * drawable's level follows it, and changes are applied on the UI thread.
 */
public class VerticalProgressBar extends View {
	/**
	 * Indices 0, 1 and 2 of the TypedArray below follow this order.
	 */
	private static final int[] ATTRS = { android.R.attr.max, android.R.attr.progress, android.R.attr.progressDrawable };

	private int m_max = 100;
	private int m_progress = 0;
	private Drawable m_progressDrawable;
	private VerticalProgressBarUpdater m_pendingUpdate;

	public VerticalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
		// The max is read before the initial progress, so setProgress clamps against it.
		m_max = a.getInt(0, m_max);
		m_progressDrawable = a.getDrawable(2);
		if (m_progressDrawable != null)
			m_progressDrawable.setCallback(this);
		setProgress(a.getInt(1, 0));
		a.recycle();
	}

	public static void applyProgress(VerticalProgressBar bar, int id, int progress, boolean fromUser) {
		bar.doRefreshProgress(id, progress, fromUser);
	}

	public static void setPendingUpdate(VerticalProgressBar bar, VerticalProgressBarUpdater updater) {
		bar.m_pendingUpdate = updater;
	}

	public synchronized int getProgress() {
		return m_progress;
	}

	public synchronized int getMax() {
		return m_max;
	}

	public synchronized void setProgress(int progress) {
		setProgress(progress, false);
	}

	synchronized void setProgress(int progress, boolean fromUser) {
		// e.g. with max 100, -5 becomes 0 and 130 becomes 100; a value equal to the current one
		// posts nothing.
		progress = Math.max(0, Math.min(progress, m_max));
		if (progress != m_progress) {
			m_progress = progress;
			refreshProgress(android.R.id.progress, m_progress, fromUser);
		}
	}

	private synchronized void refreshProgress(int id, int progress, boolean fromUser) {
		// A spare updater, if one was handed back, is reused with the new values instead of
		// creating another.
		VerticalProgressBarUpdater updater = m_pendingUpdate;
		if (updater != null) {
			m_pendingUpdate = null;
			updater.update(id, progress, fromUser);
		} else {
			updater = new VerticalProgressBarUpdater(this, id, progress, fromUser);
		}
		post(updater);
	}

	private synchronized void doRefreshProgress(int id, int progress, boolean fromUser) {
		// Drawable levels run from 0 to 10000: progress 25 of 100 gives scale 0.25 and level 2500.
		// A max of 0 gives 0 rather than dividing by zero.
		float scale = m_max > 0 ? (float) progress / m_max : 0;
		if (m_progressDrawable != null)
			m_progressDrawable.setLevel((int) (scale * 10000));
		invalidate();
		onProgressRefresh(scale, fromUser);
	}

	void onProgressRefresh(float scale, boolean fromUser) {
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (m_progressDrawable != null) {
			int h = getHeight() - getPaddingTop() - getPaddingBottom();
			// The fill is anchored at the bottom: with 200 px of content height and progress 25 of
			// 100 it is 50 px tall and starts 150 px below the top padding.
			int top = getPaddingTop() + h - (m_max > 0 ? h * m_progress / m_max : 0);
			m_progressDrawable.setBounds(getPaddingLeft(), top, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
			m_progressDrawable.draw(canvas);
		}
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.progress = m_progress;
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// Goes through setProgress, so a saved value above the current max is clamped.
		setProgress(ss.progress);
	}

	public static class SavedState extends BaseSavedState {
		int progress;

		SavedState(Parcelable superState) {
			super(superState);
		}

		public SavedState(Parcel in, SavedState unused) {
			super(in);
			progress = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(progress);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new VerticalProgressBarStateCreator();
	}
}
