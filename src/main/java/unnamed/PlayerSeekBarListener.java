/*
 * Seek bar listener that turns user drags into SEEK actions for the player activity's own package,
 * carrying the new progress as the seekTo extra.
 */
package unnamed;

import android.content.Intent;
import android.widget.SeekBar;

import mango.tunes.fragments.PlayerFragment;

public class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final PlayerFragment fragment;
	
	private PlayerSeekBarListener (PlayerFragment ref) {
		
		fragment = ref;
		
	}
	
	public PlayerSeekBarListener (PlayerFragment ref, PlayerSeekBarListener unused) {
		
		this(ref);
		
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Programmatic setProgress calls arrive with fromUser false and are ignored, so updating
		// the bar from code never triggers a seek.
		if (fromUser) {
			Intent intent = new Intent();
			intent.putExtra("seekTo", progress);
			intent.setAction("mango.tunes.app.SEEK_ACTION");
			intent.setPackage(PlayerFragment.getPlayerActivity(fragment).getPackageName());
			PlayerFragment.getPlayerActivity(fragment).startService(intent);
		}
	}

	/**
	 * Touch start and stop need no handling, because every user progress change is already sent.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
