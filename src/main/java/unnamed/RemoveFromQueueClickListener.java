/*
 * Click handler that finds the QueueDialog's track in its track list by SD card path, starts the
 * REMOVE_FROM_QUEUE_ACTION service for it, drops it from the list, refreshes the adapter and
 * dismisses.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import mango.tunes.app.Track;
import mango.tunes.view.dialog.QueueDialog;

public class RemoveFromQueueClickListener implements View.OnClickListener {
	final QueueDialog dialog;
	
	private RemoveFromQueueClickListener(QueueDialog dialog) {
		this.dialog = dialog;
	}

	// The second argument is not used.
	public RemoveFromQueueClickListener(QueueDialog dialog, RemoveFromQueueClickListener unused) {
		this(dialog);
	}
	
	@Override
	public void onClick(View v) {
		// Only the first entry whose path matches is handled; the break stops the loop, so index i
		// is not reused after removal and later duplicates stay in the list.
		for(int i = 0; i < dialog.m_tracks.size(); i++) {
			final Track currentTrack = dialog.m_tracks.get(i);
			
			if(currentTrack.GetSDCardLocation().equals(dialog.m_track.GetSDCardLocation())) {
				final Intent removeIntent = new Intent();
			    removeIntent.putExtra("removeFromQueue", currentTrack.GetSDCardLocation());
			    removeIntent.setAction("mango.tunes.app.REMOVE_FROM_QUEUE_ACTION");
			    removeIntent.setPackage(dialog.m_activity.getPackageName());
			    // The service intent is limited to this app's package and carries the path under
			    // "removeFromQueue".
			    dialog.m_activity.startService(removeIntent);
			    dialog.m_tracks.remove(i);
			    break;
			}
		}
		// Runs whether or not a match was found.
		dialog.m_adapter.notifyDataSetChanged();
		dialog.dismiss();
	}		
}
