/*
 * Refreshes one download's list row from the state of its Track: status text, percentage and
 * progress bar, followed by an adapter notification. The row view is stored on the Track. Each
 * state check is a separate if, so each one reads GetState again. Any exception, including a
 * RemoteException from GetContainer, ends the update with no change.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import mango.tunes.R;
import mango.tunes.activities.DownloadActivity;
import mango.tunes.download.Download;
import mango.tunes.download.DownloadContainer;
import mango.tunes.download.DownloadUtils;
import mango.tunes.download.Track;

public class DownloadViewUpdater implements Runnable {

	private final Download download;
	final DownloadActivity activity;
	
	public DownloadViewUpdater(DownloadActivity a, Download d)
	{
		activity = a;
		download = d;
	}
	
	@Override
	public void run() {
		try {
			// The container is used only by the notification update in the downloading branch.
			DownloadContainer container = activity.m_downloadAPI.GetContainer();
			Track track = download.GetTrack();
			// A download started after the list was built has no row yet: the list makes it.
			if (track.GetView() == null) {
				activity.m_adapter.notifyDataSetChanged();
				return;
			}
			LinearLayout layout = track.GetView();
			TextView percentage = (TextView)layout.findViewById(R.id.TrackPercentage);
			TextView state = (TextView)layout.findViewById(R.id.TrackState);
			ProgressBar downloadProgress = (ProgressBar)layout.findViewById(R.id.TrackProgress);
			
			CharSequence text = activity.getResources().getText(R.string.downloadStatus);
			String status = (String)text;
			
			// connecting
			if(track.GetState() == Download.STATE.DOWNLOAD_PENDING)
			{
				state.setText(status + " " + activity.getResources().getText(R.string.stateConnecting));
			}
			// error, the message depends on the error code
			if(track.GetState() == Download.STATE.DOWNLOAD_ERROR)
			{
				activity.m_adapter.notifyDataSetChanged();
				// State 5 always refreshes the adapter; codes outside Download.ERROR (0 to 3) leave the
				// text unchanged.
				switch(track.GetError())
				{
					case Download.ERROR.BAD_LINK:
						state.setText(status + " " + activity.getResources().getText(R.string.stateURLError));
					break;
					case Download.ERROR.NO_CONTENT:
						state.setText(status + " " + activity.getResources().getText(R.string.stateMediaError));
					break;
					case Download.ERROR.DOWNLOAD_FAILURE:
						state.setText(status + " " + activity.getResources().getText(R.string.stateError));
					break;
					case Download.ERROR.NO_SPACE:
						state.setText(status + " " + activity.getResources().getText(R.string.download_error_no_space));
					break;
				}
			}
			// downloading
			if(track.GetState() == Download.STATE.DOWNLOAD_DOWNLOADING)
			{
				// Max is set before progress, because a ProgressBar clamps progress to the current
				// max.
				downloadProgress.setMax(track.GetLengthInt());
				downloadProgress.setProgress(track.GetDownloadProgress());
				
				String percent = "0";
				// Example: 512 of 2048 bytes gives 0.25, times 100 is 25, so the row shows
				// "25/100". A length of 0 with no progress gives NaN, which fails the >= 0 check
				// and leaves "0".
				float percentDone = (float)track.GetDownloadProgress() / track.GetLengthInt();
				percentDone *= 100;
				
				if(percentDone >= 0)
					percent = String.valueOf(Math.round(percentDone));
				
				percentage.setText(percent + "/100");
				state.setText(status + " " + activity.getResources().getText(R.string.stateDownloading));
				// Each downloading tick rebuilds the notification from the whole download list.
				DownloadUtils.UpdateNotification(container.GetDownloads());
				activity.m_adapter.notifyDataSetChanged();
			}
			// downloaded
			if(track.GetState() == Download.STATE.DOWNLOAD_COMPLETE)
			{
				// A max and progress of 1 fill the bar whatever the track length.
				downloadProgress.setMax(1);
				downloadProgress.setProgress(1);
				percentage.setText("100/100");
				state.setText(status + " " + activity.getResources().getText(R.string.stateDownloaded));
				download.GetTrack().SetState(track.GetState());
				activity.m_adapter.notifyDataSetChanged();
			}
		} catch (Throwable e) {
		}
	}

}
