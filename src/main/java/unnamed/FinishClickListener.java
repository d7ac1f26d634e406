/*
 * On click, finishes the activity held in the static BaseActivity.m_Activity at that moment.
 */
package unnamed;

import android.view.View;

import mango.tunes.activities.BaseActivity;

public class FinishClickListener implements View.OnClickListener {

	final BaseActivity activity;
	
	public FinishClickListener(BaseActivity a)
	{
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		BaseActivity.m_Activity.finish();
		
	}

}
