/*
 * Turns seek bar moves in the ringtone editor into a new start position. A user-driven change
 * becomes a pixel offset, then a time clamped at the activity's minimum. Releasing the bar clears
 * the cursor view's focus and refreshes the shown position.
 */
package unnamed;

import android.widget.SeekBar;

import mango.tunes.activities.RingtoneMakerActivity;

public class RingtoneSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final RingtoneMakerActivity activity;

	public RingtoneSeekBarListener(RingtoneMakerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser) {
			int progressValue = seekBar.getProgress();
			// Progress is scaled by total duration over 100, minus the offset. For example,
			// progress 50 with duration 2000 and offset 100 gives diff 900, and the offset pixel
			// is then added before pixelToTime.
			float diff = progressValue * RingtoneMakerActivity.getTotalDuration(activity) / 100
					- RingtoneMakerActivity.getOffset(activity);
			RingtoneMakerActivity.setStartPosition(activity, RingtoneMakerActivity
					.pixelToTime(activity,
							(int) (diff + RingtoneMakerActivity.getOffsetPixel(activity))));
			// A start earlier than the minimum position is raised to it.
			if (RingtoneMakerActivity.getStartPosition(activity) < RingtoneMakerActivity.getMinimumPosition(activity)) {
				RingtoneMakerActivity.setStartPosition(activity, RingtoneMakerActivity.getMinimumPosition(activity));
			}
			RingtoneMakerActivity.setScrubbing(activity, false);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// no events
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		RingtoneMakerActivity.getCursorView(activity).clearFocus();
		RingtoneMakerActivity.refreshPosition(activity);
	}

}
