/*
 * Shows a dialog for one track with a title line and five clickable views: four offer ways to set
 * the track as a sound, and one dismisses. The constructor stores the hosting Activity and the
 * track, and onCreate wires each view to its own listener object. Each listener is handed the
 * dialog itself and reads the private fields back through the static accessors.
 */
package mango.tunes.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import mango.tunes.R;
import mango.tunes.app.ITrack;

import unnamed.SetAsAlarmClickListener;
import unnamed.SetAsDismissClickListener;
import unnamed.ChooseContactClickListener;
import unnamed.SetAsRingtoneClickListener;
import unnamed.SetAsNotificationClickListener;

public class SetAsDialog extends Dialog {

	private Activity activity;
	private ITrack track;
	
	// Accessors used by the click listeners
	public static ITrack getTrack(SetAsDialog dialog) {
		return dialog.track;
	}

	public static Activity getActivity(SetAsDialog dialog) {
		return dialog.activity;
	}
	
	/**
	 * The context must be an Activity, or the cast below throws ClassCastException. The animation
	 * style is set on the window here, before the dialog is created or shown.
	 */
	public SetAsDialog(Context context, ITrack track) {
		super(context, R.style.DialogLogout);
		this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		
		this.activity = (Activity) context;
		this.track = track;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setas_dialog);
		
		// These lookups only work after setContentView, because findViewById searches the layout
		// that call inflated.
		TextView trackName = (TextView)findViewById(R.id.trackName);
		trackName.setText(track.GetTitle());
		
		TextView setAsRingtone = (TextView)findViewById(R.id.dialogSetAsRingtone);
		setAsRingtone.setOnClickListener(new SetAsRingtoneClickListener(this, null));
		
		TextView setAsContact = (TextView)findViewById(R.id.dialogSetAsContact);
		setAsContact.setOnClickListener(new ChooseContactClickListener(this, null));
		
		TextView setAsNotification = (TextView)findViewById(R.id.dialogSetAsNotification);
		setAsNotification.setOnClickListener(new SetAsNotificationClickListener(this, null));
		
		TextView setAsAlarm = (TextView)findViewById(R.id.dialogSetAsAlarm);
		setAsAlarm.setOnClickListener(new SetAsAlarmClickListener(this, null));
		
		ImageView dismiss = (ImageView)findViewById(R.id.dialogSetAsPlaylist);
		dismiss.setOnClickListener(new SetAsDismissClickListener(this, null));
	}
	
	

}
