package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Touch listener for images on the expanded ad view
 */
class ExpandedAdTouchListener implements View.OnTouchListener {
	final ExpandedAdView owner;
	
	ExpandedAdTouchListener(ExpandedAdView owner) { this.owner = owner; }
	
	public boolean onTouch(View view, MotionEvent event) {
		// Allowed scroll offset either side of centre is half the overflow. Content 600 wide in a
		// 400 wide view gives offsets from -100 to 100.
		float maxX = (owner.contentWidth - view.getWidth()) / 2.0f;
		float maxY = (owner.contentHeight - view.getHeight()) / 2.0f;
		
		ImageView imageView = (ImageView)view;
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				owner.downX = owner.lastX = event.getX();
				owner.downY = owner.lastY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float x = event.getX();
				float y = event.getY();
				// Previous minus current, so a drag to the right gives a negative scroll amount.
				float deltaX = owner.lastX - x;
				float deltaY = owner.lastY - y;
				
				if(maxX > 0) { // Scrolling is permitted in the x-direction
					owner.offsetX += deltaX;
					// At a limit the offset is clamped and the view jumps there with scrollTo, so
					// offset and scroll position agree.
					if(owner.offsetX > maxX || -owner.offsetX > maxX) { // Reached limit
						owner.offsetX = (owner.offsetX > maxX) ? maxX : -maxX;
						imageView.scrollTo((int)owner.offsetX, imageView.getScrollY());
					} else { // Still have room to move
						imageView.scrollBy((int)deltaX, 0);
					}
				}
				
				if(maxY > 0) { // Scrolling is permitted in the y-direction
					owner.offsetY += deltaY;
					if(owner.offsetY > maxY || -owner.offsetY > maxY) { // Reached limit
						owner.offsetY = (owner.offsetY > maxY) ? maxY : -maxY;
						imageView.scrollTo(imageView.getScrollX(), (int)owner.offsetY);
					} else { // Still have room to move
						imageView.scrollBy(0, (int)deltaY);
					}
				}
				
				owner.lastX = x;
				owner.lastY = y;
				break;
			case MotionEvent.ACTION_UP:
				x = event.getX();
				y = event.getY();
				
				// Movement under 20 pixels on both axes from the down point counts as a tap.
				if (Math.abs(x - owner.downX) < 20 && Math.abs(y - owner.downY) < 20) {
					//This is a tap event, handle it.
					owner.handleTap();
				}
				break;
		}
		// Returning false leaves the view's own touch handling in effect.
		return false;
	}
}
