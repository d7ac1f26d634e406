package unnamed;

import mango.tunes.activities.EqualiserActivity;
import mango.tunes.view.VerticalSeekBar;

//this class is a listener that update the channel FX whenever the user moves a vertical seekbar
public class VerticalSeekBarListener implements VerticalSeekBar.OnSeekBarChangeListener {
	final EqualiserActivity activity;
	
	public VerticalSeekBarListener(EqualiserActivity a)
	{
		activity = a;
	}
	
	@Override
	public void onStopTrackingTouch(VerticalSeekBar seekBar) {
		
	}
	
	@Override
	public void onStartTrackingTouch(VerticalSeekBar seekBar) {
		
	}

	@Override
	public void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser) {
		// Every change, including programmatic ones, calls UpdateFX with the bar that moved; touch
		// start and stop do nothing.
		activity.UpdateFX(seekBar);
	}
}
