/*
 * Closes the delete dialog and its parent, refreshes the adapter and shows a long toast of
 * delete_all_files_message formatted with the track title. It differs from the finish runnable
 * only in that string and in holding the dialog directly.
 */
package unnamed;

import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.view.dialog.DeleteChallengeDialog;

public class DeleteChallengeUpdateRunnable implements Runnable {

	final DeleteChallengeDialog dialog;

	public DeleteChallengeUpdateRunnable(final DeleteChallengeDialog parentIn) {
		dialog = parentIn;
	}

	@Override
	public void run() {
		dialog.dismiss();
		DeleteChallengeDialog.getParentDialog(dialog).dismiss();
		DeleteChallengeDialog.getAdapter(dialog).notifyDataSetChanged();
		Toast.makeText(
				DeleteChallengeDialog.getActivity(dialog),
				String.format(
						DeleteChallengeDialog.getActivity(dialog)
						.getResources().getString(
								R.string.delete_all_files_message),
								DeleteChallengeDialog.getTrack(dialog).GetTitle()),
								Toast.LENGTH_LONG).show();
	}

}
