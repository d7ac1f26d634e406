/*
 * Shows a sleep-timer picker with an hour wheel, a minute wheel and start and dismiss buttons.
 * onCreate inflates the layout, sets the fixed title, attaches listeners that are handed this
 * dialog, and then builds both wheels. The listeners read the context and the wheels back through
 * the static accessors.
 */
package mango.tunes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import mango.tunes.R;
import mango.tunes.adapters.NumericWheelAdapter;
import mango.tunes.view.WheelView;

import unnamed.SleeperDismissListener;
import unnamed.SleeperStartClickListener;

public class SleeperDialog extends Dialog {

	/**
	 * Assigned only in onCreate, so both wheel accessors return null until the dialog has been
	 * created.
	 */
	private WheelView hourWheel;
	private WheelView minuteWheel;
	private Context context;
	
	// Accessors used by the click listeners
	public static Context getDialogContext(SleeperDialog dialog) {
		return dialog.context;
	}

	public static WheelView getHourWheel(SleeperDialog dialog) {
		return dialog.hourWheel;
	}

	public static WheelView getMinuteWheel(SleeperDialog dialog) {
		return dialog.minuteWheel;
	}
	
	public SleeperDialog(Context context) {
		super(context, R.style.DialogLogout);
		this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sleeper_dialog);
		
		TextView trackName = (TextView)findViewById(R.id.trackName);
		trackName.setText(context.getResources().getString(R.string.Sleeper));
		
		Button startSleeper = (Button)findViewById(R.id.yesLogout);
		startSleeper.setOnClickListener(new SleeperStartClickListener(this, null));

		Button dismiss = (Button)findViewById(R.id.noLogout);
		dismiss.setOnClickListener(new SleeperDismissListener(this, null));
		
		hourWheel = (WheelView)findViewById(R.id.hh_wheel);
		// Hours are offered between the bounds 0 and 9 passed here, with the adapter's default
		// formatting.
		NumericWheelAdapter numHH = new NumericWheelAdapter(context, 0, 9);
		numHH.setItemResource(R.layout.wheel_text_centered2);
        numHH.setItemTextResource(R.id.text);
        hourWheel.setViewAdapter(numHH);
        
        minuteWheel = (WheelView)findViewById(R.id.mm_wheel);
        // Minutes use the bounds 0 to 59, and the "%02d" format pads single digits, so 5 shows as
        // "05". Only this wheel is set cyclic.
        NumericWheelAdapter numMM = new NumericWheelAdapter(context, 0, 59, "%02d");
        numMM.setItemResource(R.layout.wheel_text_centered2);
        numMM.setItemTextResource(R.id.text);
        minuteWheel.setViewAdapter(numMM);
        minuteWheel.setCyclic(true);
	}
	
}
