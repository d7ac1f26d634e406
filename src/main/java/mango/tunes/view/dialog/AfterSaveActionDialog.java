package mango.tunes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.AfterSaveFirstOptionListener;
import unnamed.AfterSaveSecondOptionListener;
import unnamed.AfterSaveCancelListener;

public class AfterSaveActionDialog extends Dialog {
	private Message message;

	public AfterSaveActionDialog(Context context, Message message) {
		super(context, 2131558499);
		this.getWindow().getAttributes().windowAnimations = 2131558502;
		// The layout is set in the constructor rather than onCreate, so its views exist as soon as
		// the dialog is built.
		this.setContentView(2130903070);
		((TextView)findViewById(2131230748)).setText(
				context.getResources().getString(2131624055));
		((ImageView)findViewById(2131230811)).setOnClickListener(new AfterSaveCancelListener(this, null));
		((TextView)findViewById(2131230907)).setOnClickListener(new AfterSaveFirstOptionListener(this));
		((TextView)findViewById(2131230908)).setOnClickListener(new AfterSaveSecondOptionListener(this));		
		this.message = message;
	}
	
	public static void requestSendResult(AfterSaveActionDialog dialog, int result) {
		dialog.sendResult(result);
	}
	
	/**
	 * The chosen option goes back to the caller in arg1. The message needs a target Handler, or
	 * sendToTarget fails. The dialog closes only after the send.
	 */
	private void sendResult(int result)
	{
		message.arg1 = result;
		message.sendToTarget();
		this.dismiss();
	}
}
