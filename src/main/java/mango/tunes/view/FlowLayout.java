/*
 * Places visible children left to right and wraps to a new row when the next child would pass the
 * available width. onMeasure measures each child against the padded width and saves the row height
 * in rowHeight. onLayout repeats the same wrapping walk and steps rows by that saved value, so it
 * depends on onMeasure having run first. rowh is never reset on a wrap, so every row gets one
 * height: the tallest child plus its vertical spacing. Every child gets LayoutParams with 1 pixel
 * spacing, whatever XML supplies.
 */
package mango.tunes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
	private int rowHeight;

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Error if not in AT_MOST or EXACTLY mode
		assert MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;

		int maxw = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
				- getPaddingRight(); // pad horizontal
		int maxh = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()
				- getPaddingBottom(); // pad vertical
		int nChildren = getChildCount();

		View c;
		int cWidthSpec;
		int cHeightSpec;
		LayoutParams childLP;

		int sizex = 0, sizey = 0;
		int rowh = 0;
		int x = getPaddingLeft();
		int y = getPaddingTop();
		// Only an AT_MOST height limit is passed on to children; EXACTLY and UNSPECIFIED both let
		// children pick any height.
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			cHeightSpec = MeasureSpec.makeMeasureSpec(maxh,
					MeasureSpec.AT_MOST);
		} else {
			cHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		// Force children to take as much width as they want to
		for (int ii = 0; ii < nChildren; ++ii) {
			c = getChildAt(ii);

			if (c.getVisibility() == GONE)
				continue;

			childLP = (LayoutParams) c.getLayoutParams();
			cWidthSpec = MeasureSpec.makeMeasureSpec(maxw, MeasureSpec.AT_MOST);
			c.measure(cWidthSpec, cHeightSpec);

			int w = c.getMeasuredWidth();
			rowh = Math.max(rowh, c.getMeasuredHeight() + childLP.vertical_spacing);

			// Wrap?
			if (x + w > maxw) {
				x = getPaddingLeft();
				y += rowh;
			}
			x += w + childLP.horizontal_spacing;
		}

		// Save the row height
		rowHeight = rowh;

		// Width always fills the padded width offered, whatever the children need.
		sizex = maxw;
		sizey = maxh;

		switch (MeasureSpec.getMode(heightMeasureSpec)) {
		case MeasureSpec.AT_MOST:
			// Under AT_MOST the height shrinks to the content, which is the last row's top plus
			// one row height, when that is smaller than the limit.
			if (y + rowh < sizey) {
				// Required height is smaller than max allowed. Use required
				// height.
				sizey = y + rowh;
			} else {
				// Use max allowable height. sizey already contains it.
			}
			break;
		case MeasureSpec.EXACTLY:
			// Already set
			break;
		case MeasureSpec.UNSPECIFIED:
			sizey = y + rowh;
			break;
		}

		setMeasuredDimension(sizex, sizey);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(1, 1);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		// XML attributes and foreign params are ignored; every child ends up with 1 pixel spacing
		// both ways.
		return generateDefaultLayoutParams();
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return generateDefaultLayoutParams();
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int nChildren = getChildCount();
		View c;
		int x;
		int y;
		int maxw;
		int w;
		int h;
		LayoutParams childLP;

		// Here maxw is the full width r - l, padding included, while onMeasure used the width
		// minus padding.
		maxw = r - l;
		x = getPaddingLeft();
		y = getPaddingTop();
		for (int ii = 0; ii < nChildren; ++ii) {
			c = getChildAt(ii);

			if (c.getVisibility() == GONE)
				continue;

			w = c.getMeasuredWidth();
			h = c.getMeasuredHeight();
			childLP = (LayoutParams) c.getLayoutParams();

			// Wrap?
			if (x + w > maxw) {
				x = getPaddingLeft();
				y += rowHeight;
			}

			// Layout it!
			c.layout(x, y, x + w, y + h);

			x += w + childLP.horizontal_spacing;

		}
	}

	/*
	 * Layout parameters for the FlowLayout
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		/*
		 * Horizontal spacing after the child.
		 */
		public final int horizontal_spacing;

		/*
		 * Vertical spacing below the child.
		 */
		public final int vertical_spacing;

		public LayoutParams(int horizontal_spacing, int vertical_spacing) {
			// Width and height are 0 because children are measured only through the specs in
			// onMeasure, never from these fields.
			super(0, 0);
			this.horizontal_spacing = horizontal_spacing;
			this.vertical_spacing = vertical_spacing;
		}
	}
}
