/*
 * Click listener bound to a player queue adapter; its onClick ignores the clicked view and
 * performs no action.
 */
package unnamed;

import android.view.View;

import mango.tunes.adapters.PlayerQueueAdapter;

public class PlayerQueueClickListener implements View.OnClickListener {

	final PlayerQueueAdapter adapter;

	public PlayerQueueClickListener(PlayerQueueAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}

}
