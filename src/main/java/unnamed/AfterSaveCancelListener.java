package unnamed;

import android.view.View;

import mango.tunes.view.dialog.AfterSaveActionDialog;

/**
 * Closes the after-save action dialog on a click and sends no result, unlike the two option
 * listeners.
 */
public class AfterSaveCancelListener implements View.OnClickListener {

	final AfterSaveActionDialog dialog;

	private AfterSaveCancelListener(final AfterSaveActionDialog contextIn) {
		dialog = contextIn;
	}

	/**
	 * The second argument is never read, so passing null is allowed; only the dialog is kept.
	 */
	public AfterSaveCancelListener(final AfterSaveActionDialog contextIn,
			final AfterSaveCancelListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}

}
