package unnamed;

import android.view.View;

import mango.tunes.R;
import mango.tunes.view.dialog.AfterSaveActionDialog;

/**
 * Passes R.id.popup_option_one to requestSendResult, so the receiver tells the options apart by view id.
 */
public class AfterSaveFirstOptionListener implements View.OnClickListener {

	final AfterSaveActionDialog dialog;

	public AfterSaveFirstOptionListener(final AfterSaveActionDialog contextIn) {
		dialog = contextIn;
	}

	@Override
	public void onClick(final View v) {
		AfterSaveActionDialog.requestSendResult(dialog, R.id.popup_option_one);

	}
}
