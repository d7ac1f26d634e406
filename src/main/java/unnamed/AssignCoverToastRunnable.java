/*
 * Shows the long assigning-cover toast using the dialog's activity; the cover thread posts it to
 * the dialog's handler, either directly or as the download callback.
 */
package unnamed;

import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.view.dialog.AssignAlbumCoverChallengeDialog;

class AssignCoverToastRunnable implements Runnable{

	final AssignAlbumCoverThread thread;

	AssignCoverToastRunnable(AssignAlbumCoverThread threadIn){
		thread = threadIn;		
	}

	@Override
	public void run() {

		// Show cover toast
		Toast.makeText(
				AssignAlbumCoverChallengeDialog.getActivity(thread.listener.dialog),
				AssignAlbumCoverChallengeDialog.getActivity(thread.listener.dialog)
				.getResources().getString(R.string.assigning_cover_message), Toast.LENGTH_LONG)
				.show();

	}

}
