/*
 * Lock-screen button handler that sends SHUFFLE_ACTION and shows the shuffle-enabled text in a
 * toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.activities.LockScreenActivity;

public class ShuffleClickListener implements View.OnClickListener
{
	  final LockScreenActivity activity;

	private ShuffleClickListener(LockScreenActivity activity) {
		this.activity = activity;
	}

	public ShuffleClickListener(LockScreenActivity activity, ShuffleClickListener unused) {
		this(activity);
	}

	@Override
	public void onClick(View v)
	{
		LockScreenActivity.sendPlayAction(activity, "mango.tunes.app.SHUFFLE_ACTION");
		// The toast text is fixed, so each tap shows the enabled message; no shuffle state is read
		// here.
		Toast.makeText(activity, activity.getResources().getString(R.string.shuffle_enabled_text), Toast.LENGTH_LONG).show();
	}
}
