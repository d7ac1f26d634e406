/*
 * Shows an accept-or-decline prompt with a fixed heading and two buttons. Each button is wired to
 * its own listener, which is handed this dialog and can read the stored context through
 * getDialogContext.
 */
package mango.tunes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import mango.tunes.R;

import unnamed.TermsDeclineListener;
import unnamed.TermsAcceptListener;

public class TermsDialog extends Dialog {

	/**
	 * Stored by the constructor. onCreate uses it for string resources, and the listeners read it
	 * through getDialogContext.
	 */
	private Context context;
	
	// Accessor used by the click listeners
	public static Context getDialogContext(TermsDialog dialog) {
		return dialog.context;
	}
	
	public TermsDialog(Context context) {
		super(context, R.style.DialogLogout);
		this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.terms_dialog);
		
		TextView heading = (TextView)findViewById(R.id.trackName);
		heading.setText(context.getResources().getString(R.string.Accept));
		
		Button accept = (Button)findViewById(R.id.yesLogout);
		accept.setOnClickListener(new TermsAcceptListener(this, null));
		
		Button decline = (Button)findViewById(R.id.noLogout);
		decline.setOnClickListener(new TermsDeclineListener(this, null));
	}

}
