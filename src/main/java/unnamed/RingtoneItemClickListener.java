/*
 * Opens a download dialog for the ringtone result tapped in a list, using the item's search
 * activity and that activity's download API.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import mango.tunes.view.dialog.DownloadDialog;
import mango.tunes.view.navigation.RingtoneItem;

public class RingtoneItemClickListener implements AdapterView.OnItemClickListener {

  final RingtoneItem item;

  public RingtoneItemClickListener(RingtoneItem item) {
    this.item = item;
  }

  /* (non-Javadoc)
   * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
   */
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // position indexes straight into GetSearchItems(), so that list must line up with the list's
    // rows, or get throws.
    DownloadDialog downloadDialog = new DownloadDialog(item.m_searchActivity,item.GetSearchItems().get(position),item.m_searchActivity.downloadAPI);
    downloadDialog.show();
  }
}
