/*
 * Closes the tag dialog on a click. The public constructor's second argument is never read, so
 * null can be passed.
 */
package unnamed;

import android.view.View;

import mango.tunes.view.dialog.TagDialog;

public class TagDismissListener implements View.OnClickListener {

  final TagDialog dialog;

  private TagDismissListener(TagDialog tagDialog) {
    this.dialog = tagDialog;
  }

  public TagDismissListener(TagDialog tagDialog, TagDismissListener ignored) {
    this(tagDialog);
  }

  /* (non-Javadoc)
   * @see android.view.View.OnClickListener#onClick(android.view.View)
   */
  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }

}
