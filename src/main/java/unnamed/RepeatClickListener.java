package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.activities.LockScreenActivity;
import mango.tunes.activities.PlayerFragmentActivity;

/**
 * Toggles the flag read by isRepeat and passes it on to PlayerFragmentActivity.SetRepeat.
 */
public class RepeatClickListener implements View.OnClickListener
{
	final LockScreenActivity activity;

	private RepeatClickListener(LockScreenActivity activity) {
		this.activity = activity;
	}

	public RepeatClickListener(LockScreenActivity activity, RepeatClickListener unused) {
		this(activity);
	}

	@Override
	public void onClick(View v)
	{
		if (!LockScreenActivity.isRepeat(activity))
		{
			((ImageView) v).setBackgroundResource(R.drawable.toggle_repeat_on);
		}
		else
		{
			((ImageView) v).setBackgroundResource(R.drawable.toggle_repeat_off);
			Toast.makeText(LockScreenActivity.getActivity(activity), activity.getResources().getString(R.string.repeat_disabled_text), Toast.LENGTH_LONG).show();
		}

		//keep a record of the toggle for use in other functions
		LockScreenActivity.setRepeat(activity, !LockScreenActivity.isRepeat(activity));
		// The icon and toast above show the value after the toggle, which SetRepeat receives too.
		PlayerFragmentActivity.SetRepeat(LockScreenActivity.getActivity(activity), LockScreenActivity.isRepeat(activity));
	}

}
