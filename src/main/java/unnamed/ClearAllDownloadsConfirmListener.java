/*
 * Clears every entry in the activity's download adapter through the download API and refreshes the
 * list after each removal. Unlike the cancel-all action it deletes no tracks, and it checks the
 * container only once, after the loop, before cancelling the notification. A toast then confirms
 * and the dialog closes; a null adapter leaves everything as it is.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.download.Download;
import mango.tunes.download.DownloadUtils;
import mango.tunes.view.dialog.ClearAllDownloadsChallengeDialog;

public class ClearAllDownloadsConfirmListener implements View.OnClickListener {

	final ClearAllDownloadsChallengeDialog dialog;

	private ClearAllDownloadsConfirmListener(
			final ClearAllDownloadsChallengeDialog contextIn) {
		dialog = contextIn;
	}

	public ClearAllDownloadsConfirmListener(
			final ClearAllDownloadsChallengeDialog contextIn,
			final ClearAllDownloadsConfirmListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		try {
			if (ClearAllDownloadsChallengeDialog.getActivity(dialog).m_adapter != null) {
				// The loop counts from size minus 1 down to 0, so with 2 entries it removes index
				// 1 and then 0, and earlier indexes stay valid if the list shrinks.
				for (int i = ClearAllDownloadsChallengeDialog.getActivity(dialog).m_adapter
						.GetDownloads().size() - 1; i > -1; i--) {
					final Download download = ClearAllDownloadsChallengeDialog.getActivity(
							dialog).m_adapter.GetDownloads().get(i);
					ClearAllDownloadsChallengeDialog.getActivity(dialog).m_downloadAPI
					.RemoveDownload(download);
					ClearAllDownloadsChallengeDialog.getActivity(dialog).m_adapter
					.notifyDataSetChanged();
				}
				if (ClearAllDownloadsChallengeDialog.getActivity(dialog).m_downloadAPI
						.GetContainer().GetDownloads().size() == 0) {
					DownloadUtils.CancelNotification();
				}
				Toast.makeText(
						ClearAllDownloadsChallengeDialog.getActivity(dialog),
						ClearAllDownloadsChallengeDialog.getActivity(dialog)
						.getResources().getString(
								R.string.clear_downloads_pop_up_message),
								Toast.LENGTH_LONG).show();
				dialog.dismiss();
			}
		} catch (final RemoteException e) {
			e.printStackTrace();
		}

	}

}
