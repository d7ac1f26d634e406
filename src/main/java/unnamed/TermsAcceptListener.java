/*
 * Records that the terms were accepted by putting 1 under "accepted_terms" in the BaseActivity's
 * editor, then closes the terms dialog. The dialog's context must be a BaseActivity, or the cast
 * throws.
 */
package unnamed;

import android.view.View;

import mango.tunes.activities.BaseActivity;
import mango.tunes.view.dialog.TermsDialog;

public class TermsAcceptListener implements View.OnClickListener {
  final TermsDialog dialog;
  private TermsAcceptListener(TermsDialog dialog) {
    this.dialog = dialog;
  }

  public TermsAcceptListener(TermsDialog dialog, TermsAcceptListener ignored) {
    this(dialog);
  }


  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View view) {
    ((BaseActivity) (TermsDialog.getDialogContext(dialog))).editor.putInt("accepted_terms", 1);
    ((BaseActivity) (TermsDialog.getDialogContext(dialog))).editor.commit();
    // Runs only after commit, so the accepted value is committed before the dialog closes.
    dialog.dismiss();
  }
}
