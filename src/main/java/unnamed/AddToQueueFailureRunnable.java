/*
 * Shows a long toast saying the add to the queue failed, using the dialog's activity as context.
 * AddToQueueThread posts it to the dialog's handler when the selected items yield no tracks, so
 * the toast is made on that handler's thread rather than on the worker thread.
 */
package unnamed;

import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.view.dialog.PlayerMultiSelectDialog;

class AddToQueueFailureRunnable implements Runnable {
    AddToQueueFailureRunnable(AddToQueueThread parent) {
        this.parent = parent;
    }
    
    final AddToQueueThread parent;

    @Override
    public void run() {
        final Toast toast = Toast.makeText(
                PlayerMultiSelectDialog.getActivity(parent.dialog),
                PlayerMultiSelectDialog.getActivity(parent.dialog).getResources().getString(R.string.add_to_queue_error),
                Toast.LENGTH_LONG);
        toast.show();
    }
}
