package unnamed;

import android.widget.SeekBar;

import mango.tunes.activities.EqualiserActivity;

//this class is a listener that updates the reverb whenever the user moves the reverb seekbar
public class ReverbSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final EqualiserActivity activity;
	
	public ReverbSeekBarListener(EqualiserActivity a)
	{
		activity = a;
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.UpdateReverb(seekBar);
	}
}
