/*
 * Runnable that reports by toast what kind of items were added to a playlist and then closes the
 * PlayListActivity. The adapter type picks the message string, no toast is shown when
 * hasMultipleArtists is true, and finish runs either way.
 */
package unnamed;

import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.activities.PlayListActivity;
import mango.tunes.app.PlayList;

public class PlayListStatusTask implements Runnable
{
	final PlayListActivity activity;

	private final PlayList playList;

	public PlayListStatusTask(PlayListActivity activity, PlayList playList) {
		this.activity = activity;
		this.playList = playList;
	}

	@Override
	public void run()
	{
		// Types 0 to 4 each map to one string resource, formatted with the activity's playlist
		// title and then the playlist's own title; for example type 2 with a single artist shows
		// add_artist_text. Any other type shows nothing.
		if (PlayListActivity.getAdapterType(activity) == 1 && !PlayListActivity.hasMultipleArtists(activity))
			Toast.makeText(PlayListActivity.m_Activity, String.format(activity.getResources().getString(R.string.add_album_text),
	                PlayListActivity.getPlaylistTitle(activity), playList.GetTitle()), Toast.LENGTH_LONG).show();
		if (PlayListActivity.getAdapterType(activity) == 2 &&  !PlayListActivity.hasMultipleArtists(activity))
			Toast.makeText(PlayListActivity.m_Activity, String.format(activity.getResources().getString(R.string.add_artist_text),
	                PlayListActivity.getPlaylistTitle(activity), playList.GetTitle()), Toast.LENGTH_LONG).show();
		if (PlayListActivity.getAdapterType(activity) == 3 &&  !PlayListActivity.hasMultipleArtists(activity))
			Toast.makeText(PlayListActivity.m_Activity, String.format(activity.getResources().getString(R.string.add_open_text),
	                PlayListActivity.getPlaylistTitle(activity), playList.GetTitle()), Toast.LENGTH_LONG).show();
		if (PlayListActivity.getAdapterType(activity) == 4 &&  !PlayListActivity.hasMultipleArtists(activity))
			Toast.makeText(PlayListActivity.m_Activity, String.format(activity.getResources().getString(R.string.add_artists_text),
	                PlayListActivity.getPlaylistTitle(activity), playList.GetTitle()), Toast.LENGTH_LONG).show();
		if (PlayListActivity.getAdapterType(activity) == 0 &&  !PlayListActivity.hasMultipleArtists(activity))
			Toast.makeText(PlayListActivity.m_Activity, String.format(activity.getResources().getString(R.string.add_all_text),
	                PlayListActivity.getPlaylistTitle(activity),playList.GetTitle()), Toast.LENGTH_LONG).show();

		// Runs even when no toast was shown, so the screen always closes after this task runs.
		activity.finish();
	}
}
