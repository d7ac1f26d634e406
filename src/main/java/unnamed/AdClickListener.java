/*
 * Click listener that, on each click, passes the object reached through
 * OpenAllocationPage.a(page).a to onAdClick of every non-null listener in that object's n
 * collection.
 */
package unnamed;

import android.view.View;

import com.mobclix.android.sdk.MobclixAdViewListener;
import com.mobclix.android.sdk.MobclixCreative;

/**
 * Notifies the ad view's listeners of a click on the allocation page.
 */
public class AdClickListener implements View.OnClickListener {
	final MobclixCreative.OpenAllocationPage page;
	
	public AdClickListener(MobclixCreative.OpenAllocationPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		for(MobclixAdViewListener listener : MobclixCreative.OpenAllocationPage.a(page).a.n) {
			if(listener != null) {
				listener.onAdClick(MobclixCreative.OpenAllocationPage.a(page).a);
			}
		}
	}
}
