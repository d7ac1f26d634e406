/*
 * Sends each tap on a ringtone maker button to the matching method of the activity, chosen by the
 * view id.
 */
package unnamed;

import android.view.View;

import mango.tunes.R;
import mango.tunes.activities.RingtoneMakerActivity;

/**
 * The ringtone maker's buttons: play, save and about.
 */
public class RingtoneMakerClickListener implements View.OnClickListener {

	final RingtoneMakerActivity activity;

	public RingtoneMakerClickListener(RingtoneMakerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any view id other than these three is ignored.
		switch (v.getId()) {
			case R.id.ringtone_maker_play:
				activity.Play();
				break;
			case R.id.ringtone_maker_save:
				activity.Save();
				break;
			case R.id.ringtone_maker_about:
				activity.ShowAbout();
				break;
		}
	}
}
