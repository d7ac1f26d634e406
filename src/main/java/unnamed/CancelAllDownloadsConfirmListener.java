/*
 * Cancels every download in the activity's adapter. For each one it removes the download through
 * the download API, refreshes the list and deletes the track. It cancels the notification once the
 * API's container is empty, then shows a confirming toast and closes the dialog. With a null
 * adapter nothing happens and the dialog stays open.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.download.Download;
import mango.tunes.download.DownloadUtils;
import mango.tunes.view.dialog.CancelAllDownloadsChallengeDialog;

public class CancelAllDownloadsConfirmListener implements View.OnClickListener {

	final CancelAllDownloadsChallengeDialog dialog;

	private CancelAllDownloadsConfirmListener(
			final CancelAllDownloadsChallengeDialog contextIn) {
		dialog = contextIn;
	}

	public CancelAllDownloadsConfirmListener(
			final CancelAllDownloadsChallengeDialog contextIn,
			final CancelAllDownloadsConfirmListener unused) {
		this(contextIn);
	}

	@Override
	public void onClick(final View v) {
		try {
			if (CancelAllDownloadsChallengeDialog.getActivity(dialog).m_adapter != null) {
				// The loop walks from the last index down to 0, so earlier indexes stay valid if a
				// removal shrinks the adapter's list; with 3 entries it visits 2, 1, 0. An empty
				// adapter skips the loop but still shows the toast.
				for (int i = CancelAllDownloadsChallengeDialog.getActivity(dialog).m_adapter
						.getCount() - 1; i > -1; i--) {
					final Download download = CancelAllDownloadsChallengeDialog.getActivity(dialog).m_adapter
							.GetDownloads().get(i);
					CancelAllDownloadsChallengeDialog.getActivity(dialog).m_downloadAPI
					.RemoveDownload(download);
					CancelAllDownloadsChallengeDialog.getActivity(dialog).m_adapter
					.notifyDataSetChanged();
					CancelAllDownloadsChallengeDialog.getActivity(dialog).DeleteTrack(
							download.GetTrack());
					// The check runs inside the loop, so the notification is cancelled as soon as
					// the container reaches zero downloads.
					if (CancelAllDownloadsChallengeDialog.getActivity(dialog).m_downloadAPI
							.GetContainer().GetDownloads().size() == 0) {
						DownloadUtils.CancelNotification();
					}
				}
				Toast.makeText(
						CancelAllDownloadsChallengeDialog.getActivity(dialog),
						CancelAllDownloadsChallengeDialog.getActivity(dialog)
						.getResources().getString(
								R.string.cancel_of_all_downloads_message),
								Toast.LENGTH_LONG).show();
				dialog.dismiss();
			}
		} catch (final RemoteException e) {
			e.printStackTrace();
		}

	}

}
