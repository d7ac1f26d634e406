/*
 * On decline, finishes the activity the terms dialog belongs to and then dismisses the dialog. The
 * dialog's context must be an Activity, or the cast throws.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import mango.tunes.view.dialog.TermsDialog;

public class TermsDeclineListener implements View.OnClickListener {
  final TermsDialog dialog;
  private TermsDeclineListener(TermsDialog dialog) {
    this.dialog = dialog;
  }

  public TermsDeclineListener(TermsDialog dialog, TermsDeclineListener ignored) {
    this(dialog);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View view) {
    ((Activity) (TermsDialog.getDialogContext(dialog))).finish();
    dialog.dismiss();
  }

}
