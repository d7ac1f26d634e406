/*
 * Toggles repeat. It swaps the clicked image between two drawables, shows a toast only when
 * turning repeat on, flips the fragment's flag and copies the new value to the player activity.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.fragments.PlayerFragment;

public class PlayerRepeatClickListener implements View.OnClickListener {
	final PlayerFragment fragment;
	
	private PlayerRepeatClickListener(PlayerFragment ref) {
		
		fragment = ref;
	}
	
	public PlayerRepeatClickListener(PlayerFragment ref, PlayerRepeatClickListener unused) {
		
		this(ref);
	}
	
	@Override
	public void onClick(View v) {
		// The icon is chosen from the old value before the flag flips below; if repeat was on, the
		// plain icon is shown because repeat is about to turn off.
		if (PlayerFragment.isRepeat(fragment)) {
			((ImageView) v).setImageResource(R.drawable.ic_settings);
		} else {
			((ImageView) v).setImageResource(R.drawable.ic_settings_pressed);
			Toast.makeText(PlayerFragment.getPlayerActivity(fragment), fragment.getResources().getString(R.string.repeat),
					Toast.LENGTH_LONG).show();
		}

		PlayerFragment.setRepeat(fragment, !(PlayerFragment.isRepeat(fragment)));

		PlayerFragment.getPlayerActivity(fragment).SetRepeat(PlayerFragment.isRepeat(fragment));

	}
}
