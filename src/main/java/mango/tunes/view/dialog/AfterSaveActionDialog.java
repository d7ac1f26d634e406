/*
 * Dialog offering two follow-up choices after a save, with its whole view built in the constructor
 * rather than in onCreate. The caller's Message carries the choice back: requestSendResult stores
 * the chosen int in arg1, sends the Message to its target Handler and closes the dialog.
 */
package mango.tunes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import mango.tunes.R;

import unnamed.AfterSaveFirstOptionListener;
import unnamed.AfterSaveSecondOptionListener;
import unnamed.AfterSaveCancelListener;

public class AfterSaveActionDialog extends Dialog {
	private Message message;

	public AfterSaveActionDialog(Context context, Message message) {
		super(context, R.style.mango_transparent_dialog);
		this.getWindow().getAttributes().windowAnimations = R.style.mango_dialog_animation;
		this.setContentView(R.layout.alert_dialog_after_save);
		((TextView)findViewById(R.id.popup_title)).setText(
				context.getResources().getString(R.string.alert_title_success));
		((ImageView)findViewById(R.id.popup_close)).setOnClickListener(new AfterSaveCancelListener(this, null));
		((TextView)findViewById(R.id.popup_option_one)).setOnClickListener(new AfterSaveFirstOptionListener(this));
		((TextView)findViewById(R.id.popup_option_two)).setOnClickListener(new AfterSaveSecondOptionListener(this));		
		this.message = message;
	}
	
	public static void requestSendResult(AfterSaveActionDialog dialog, int result) {
		dialog.sendResult(result);
	}
	
	/**
	 * Only arg1 is set here; the target Handler, what and other fields of the Message come from
	 * the caller, so the receiver tells the options apart by arg1 alone.
	 */
	private void sendResult(int result)
	{
		message.arg1 = result;
		message.sendToTarget();
		this.dismiss();
	}
}
