/*
 * A close button listener that ends the player screen it was built for.
 */
package unnamed;

import android.view.View;

import mango.tunes.activities.PlayerFragmentActivity;

public class PlayerCloseClickListener implements View.OnClickListener
{
	final PlayerFragmentActivity activity;

	public PlayerCloseClickListener(PlayerFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Finishes whichever activity PlayerFragmentActivity.getActivity returns for this one.
		PlayerFragmentActivity.getActivity(activity).finish();
	}
}
