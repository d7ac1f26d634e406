/*
 * A ViewPager whose swiping can be switched off with setPagingEnabled. When it is off, the pager
 * neither intercepts touches from children nor handles touches itself, so children still get their
 * events but pages stay put.
 */
package mango.tunes.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MangoViewPager extends ViewPager {
	private boolean pagingEnabled = true;
	public MangoViewPager (Context context, AttributeSet attrs){
		super(context,attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(pagingEnabled){
			return super.onInterceptTouchEvent(ev);
		}else{
			return false;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With paging off, touches that no child takes do not drag the pages either.
		return pagingEnabled && super.onTouchEvent(ev);
	}
	
	public void setPagingEnabled(boolean paging){
		pagingEnabled = paging;
	}
}
