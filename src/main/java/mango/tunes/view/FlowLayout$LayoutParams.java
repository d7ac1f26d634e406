package mango.tunes.view;

import android.view.ViewGroup;

/*
 * Layout parameters for the FlowLayout
 */
public class FlowLayout$LayoutParams extends ViewGroup.LayoutParams {
	/*
	 * Horizontal spacing after the child.
	 */
	public final int horizontal_spacing;

	/*
	 * Vertical spacing below the child.
	 */
	public final int vertical_spacing;

	/**
	 * Width and height are fixed at 0. Size comes from measurement, and only the two spacings are
	 * used.
	 */
	public FlowLayout$LayoutParams(int horizontal_spacing, int vertical_spacing) {
		super(0, 0);
		this.horizontal_spacing = horizontal_spacing;
		this.vertical_spacing = vertical_spacing;
	}
}
