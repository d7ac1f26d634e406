package mango.tunes.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of covers with the selected one in the middle and its neighbours turned away to either
 * side. A fling moves the selection by one; a tap reports the tapped cover and centres it.
 */
public class CoverFlow extends CoverAdapterView<Adapter> implements GestureDetector.OnGestureListener {

	// covers laid out on each side of the selected one
	private static final int SIDE_COVERS = 2;

	private Adapter m_adapter;
	private GestureDetector m_gestureDetector;
	// the adapter position of each child, by child index
	private List<Integer> m_childPositions = new ArrayList<Integer>();

	public CoverFlow(Context context) {
		this(context, null);
	}

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_gestureDetector = new GestureDetector(context, this);
	}

	@Override
	public Adapter getAdapter() {
		return m_adapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		m_adapter = adapter;
		m_selectedPosition = getCount() > 0 ? 0 : INVALID_POSITION;
		requestLayout();
	}

	/**
	 * Centres the cover at position; out-of-range positions are ignored.
	 */
	public void setSelection(int position, boolean animate) {
		if (position < 0 || position >= getCount())
			return;
		m_selectedPosition = position;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		removeAllViewsInLayout();
		m_childPositions.clear();
		if (m_selectedPosition == INVALID_POSITION)
			return;

		int width = r - l;
		int height = b - t;
		int size = Math.min(width / 2, height);
		int left = (width - size) / 2;
		int top = (height - size) / 2;

		// the farthest covers are added first, so the selected one is drawn on top
		for (int distance = SIDE_COVERS; distance >= 0; distance--) {
			for (int side = -1; side <= 1; side += 2) {
				if (distance == 0 && side > 0)
					break;
				int position = m_selectedPosition + side * distance;
				if (position < 0 || position >= getCount())
					continue;

				View child = m_adapter.getView(position, null, this);
				addViewInLayout(child, -1, new LayoutParams(size, size), true);
				m_childPositions.add(position);
				child.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
				int offset = side * distance * size * 2 / 3;
				child.layout(left + offset, top, left + offset + size, top + size);
				float scale = distance == 0 ? 1f : 1f - 0.15f * distance;
				child.setScaleX(scale);
				child.setScaleY(scale);
				child.setRotationY(-side * distance * 30f);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return m_gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// the topmost child under the tap: children are drawn in index order
		for (int index = getChildCount() - 1; index >= 0; index--) {
			View child = getChildAt(index);
			if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
					&& e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
				int position = m_childPositions.get(index);
				performItemClick(child, position, m_adapter.getItemId(position));
				setSelection(position, true);
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		setSelection(m_selectedPosition + (velocityX < 0 ? 1 : -1), true);
		return true;
	}
}
