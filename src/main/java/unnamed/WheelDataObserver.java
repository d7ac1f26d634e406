/*
 * Forwards adapter data events to the wheel view: onChanged calls invalidateWheel(false) and
 * onInvalidated calls invalidateWheel(true), and that flag is the only difference.
 */
package unnamed;

import android.database.DataSetObserver;

import mango.tunes.view.WheelView;

public class WheelDataObserver extends DataSetObserver {

	final WheelView wheelView;

	public WheelDataObserver(final WheelView contextIn) {
		wheelView = contextIn;
	}

	@Override
	public void onChanged() {
		wheelView.invalidateWheel(false);

	}

	@Override
	public void onInvalidated() {
		wheelView.invalidateWheel(true);
	}
}
