/*
 * Runs on the dialog's handler after the delete thread. It dismisses the dialog and its parent
 * dialog, refreshes the adapter, then shows a long toast of delete_all_files_message_v2 formatted
 * with the track title.
 */
package unnamed;

import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.view.dialog.DeleteChallengeDialog;

class DeleteChallengeFinishRunnable implements Runnable{

	final DeleteChallengeThread thread;
	
	DeleteChallengeFinishRunnable(DeleteChallengeThread threadIn){
		thread = threadIn;
	}

	@Override
	public void run() {

		// This dialog is dismissed before its parent dialog, and the list refresh and toast follow
		// both dismissals.
		thread.listener.dialog.dismiss();
		DeleteChallengeDialog.getParentDialog(thread.listener.dialog).dismiss();
		DeleteChallengeDialog.getAdapter(thread.listener.dialog)
		.notifyDataSetChanged();
		Toast.makeText(
				DeleteChallengeDialog.getActivity(thread.listener.dialog),
				String.format(
						DeleteChallengeDialog.getActivity(thread.listener.dialog)
						.getResources().getString(
								R.string.delete_all_files_message_v2),
								DeleteChallengeDialog.getTrack(thread.listener.dialog)
								.GetTitle()), Toast.LENGTH_LONG).show();
	}

}
