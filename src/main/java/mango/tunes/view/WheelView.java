/*
 * Turns drag distances from its WheelScroller into a current item index plus a leftover pixel
 * offset, and draws the items around that index. onScroll adds each distance to scrollingOffset,
 * moves currentItem by the whole item heights it holds and keeps the remainder. buildItems fills a
 * LinearLayout that is never attached, starting one item above the first visible one, and onDraw
 * shifts it so the current item sits in the middle, moved by the offset. When a gesture ends,
 * onJustify hands the leftover offset back to the scroller, and onFinished clears it.
 */
package mango.tunes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

import mango.tunes.adapters.WheelViewAdapter;

import unnamed.WheelDataObserver;

/**
 * A vertical wheel picker: shows a few items of its WheelViewAdapter around the current item and
 * turns the drags and flings of its WheelScroller into a new current item. Optionally cyclic.
 */
public class WheelView extends View implements WheelScroller.ScrollingListener {

	/**
	 * Without an exact height, the wheel measures itemHeight * 5 tall.
	 */
	private static final int DEF_VISIBLE_ITEMS = 5;

	private int currentItem = 0;
	private int visibleItems = DEF_VISIBLE_ITEMS;
	private boolean isCyclic = false;
	private boolean isScrollingPerformed;
	private int scrollingOffset;
	private int firstItem;

	private LinearLayout itemsLayout;
	private WheelViewAdapter viewAdapter;
	private WheelScroller scroller;
	private WheelDataObserver dataObserver = new WheelDataObserver(this);

	private List<OnWheelChangedListener> changingListeners = new LinkedList<OnWheelChangedListener>();
	private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();
	private List<OnWheelClickedListener> clickingListeners = new LinkedList<OnWheelClickedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new WheelScroller(getContext(), this);
	}

	/**
	 * The observer moves from the old adapter to the new one, and the built item views are dropped
	 * because they came from the old adapter.
	 */
	public void setViewAdapter(WheelViewAdapter adapter) {
		if (viewAdapter != null)
			viewAdapter.unregisterDataSetObserver(dataObserver);
		viewAdapter = adapter;
		if (viewAdapter != null)
			viewAdapter.registerDataSetObserver(dataObserver);
		invalidateWheel(true);
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidateWheel(false);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	/** Redraws the wheel; clearCaches also drops the item views. */
	public void invalidateWheel(boolean clearCaches) {
		// A null itemsLayout makes the next buildItems call rebuild, because its early return
		// needs a non-null layout.
		if (clearCaches) {
			itemsLayout = null;
			scrollingOffset = 0;
		}
		invalidate();
	}

	private void setCurrentItem(int index) {
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		if (count == 0)
			return;
		// Example with count 10 in cyclic mode: index -1 becomes ((-1 % 10) + 10) % 10 = 9, and 12
		// becomes 2. When the wheel is not cyclic, an index out of range is ignored.
		if (index < 0 || index >= count) {
			if (!isCyclic)
				return;
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners)
				listener.onChanged(this, old, currentItem);
			invalidate();
		}
	}

	/**
	 * Before any item is measured, the height falls back to getHeight() / visibleItems, and it is
	 * never below 1, so the divisions in onScroll and onTouchEvent never divide by zero.
	 */
	private int getItemHeight() {
		if (itemsLayout != null && itemsLayout.getChildAt(0) != null && itemsLayout.getChildAt(0).getMeasuredHeight() != 0)
			return itemsLayout.getChildAt(0).getMeasuredHeight();
		return Math.max(getHeight() / visibleItems, 1);
	}

	/** Builds the item views from the item above the first visible one to the one below the last. */
	private void buildItems(int width) {
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		// Example: currentItem 7 and 5 visible items give first = 7 - 2 - 1 = 4, so items 4 to 10
		// are built, one spare above and one below for partly scrolled neighbours.
		int first = currentItem - visibleItems / 2 - 1;
		if (itemsLayout != null && first == firstItem && itemsLayout.getChildCount() > 0 && width == itemsLayout.getWidth())
			return;
		firstItem = first;
		itemsLayout = new LinearLayout(getContext());
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		for (int i = first; i < first + visibleItems + 2; i++) {
			View item;
			// Requiring count > 0 keeps the modulo away from zero. In non-cyclic mode, positions
			// outside 0..count-1 take the adapter's empty item.
			if (count > 0 && (isCyclic || (i >= 0 && i < count)))
				item = viewAdapter.getItem(((i % count) + count) % count, null, itemsLayout);
			else
				item = viewAdapter == null ? null : viewAdapter.getEmptyItem(null, itemsLayout);
			if (item != null)
				itemsLayout.addView(item);
		}
		// An unspecified height lets each child take its natural height. Layout is done by hand
		// because the layout is not a child of this view.
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		buildItems(width);
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec) : getItemHeight() * visibleItems;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0)
			return;
		buildItems(getWidth());
		// Example: item height 40, view height 200, currentItem 7, firstItem 4: top = 3 * 40 + (40
		// - 200) / 2 = 40, so item 7, which lies at y 120 in the layout, is drawn from y 80 to 120
		// in the middle of the view.
		int top = (currentItem - firstItem) * getItemHeight() + (getItemHeight() - getHeight()) / 2;
		canvas.save();
		canvas.translate(0, -top + scrollingOffset);
		itemsLayout.draw(canvas);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null)
			return true;
		if (event.getAction() == MotionEvent.ACTION_UP && !isScrollingPerformed) {
			// Rounds the distance from the centre to whole items. With height 200 and item height
			// 40, a lift at y 110 gives (10 + 20) / 40 = 0 and clicks the current item, while y
			// 150 gives 70 / 40 = 1 and does not.
			int distance = (int) event.getY() - getHeight() / 2;
			int items = (distance > 0 ? distance + getItemHeight() / 2 : distance - getItemHeight() / 2) / getItemHeight();
			if (items == 0)
				for (OnWheelClickedListener listener : clickingListeners)
					listener.onItemClicked(this, currentItem);
		}
		return scroller.onTouchEvent(event);
	}

	@Override
	public void onScroll(int distance) {
		int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		if (count == 0)
			return;
		// Example: item height 40, currentItem 5, distance +95: steps 2, pos 3, and 95 - 80 = 15
		// pixels are left over. Dragging down moves to earlier items.
		scrollingOffset += distance;
		int height = getItemHeight();
		int steps = scrollingOffset / height;
		int pos = currentItem - steps;
		if (!isCyclic) {
			// Stop at the first and the last item
			if (pos < 0) {
				// Example: currentItem 1 with steps 3 gives pos -2. This is clamped to pos 0 with
				// steps 1, so only one item height leaves the offset.
				steps = currentItem;
				pos = 0;
			} else if (pos >= count) {
				steps = currentItem - count + 1;
				pos = count - 1;
			}
		}
		// The offset is saved first because a changed listener may call invalidateWheel(true),
		// which zeroes scrollingOffset.
		int offset = scrollingOffset;
		setCurrentItem(pos);
		scrollingOffset = offset - steps * height;
		// At the first or the last item the offset cannot pull further outward, so the wheel does
		// not drag past its ends.
		if (!isCyclic && ((pos == 0 && scrollingOffset > 0) || (pos == count - 1 && scrollingOffset < 0)))
			scrollingOffset = 0;
		invalidate();
	}

	@Override
	public void onStarted() {
		isScrollingPerformed = true;
		for (OnWheelScrollListener listener : scrollingListeners)
			listener.onScrollingStarted(this);
	}

	@Override
	public void onFinished() {
		// Finish is reported only after a reported start. The offset is cleared in either case.
		if (isScrollingPerformed) {
			for (OnWheelScrollListener listener : scrollingListeners)
				listener.onScrollingFinished(this);
			isScrollingPerformed = false;
		}
		scrollingOffset = 0;
		invalidate();
	}

	@Override
	public void onJustify() {
		// Settle on the nearest item
		int offset = scrollingOffset;
		// An offset of more than half an item is moved one item height toward zero. With height
		// 40, 25 becomes -15. A time of 0 makes WheelScroller use its 400 ms default, and offsets
		// of 1 pixel or less are not scrolled.
		if (Math.abs(offset) > getItemHeight() / 2)
			offset += offset < 0 ? getItemHeight() : -getItemHeight();
		if (Math.abs(offset) > 1)
			scroller.scroll(offset, 0);
	}
}
