/*
 * Worker thread that adds tracks to the given playlist through
 * PlayListActivity.addTracksToPlaylist, keeping that work off the thread that handled the click.
 */
package unnamed;

import mango.tunes.activities.PlayListActivity;
import mango.tunes.app.PlayList;

// --- playlist tracks update
class PlayListSyncThread extends Thread
{
    final PlayListItemClickListener listener;
	private final PlayList playList;

	 PlayListSyncThread(PlayListItemClickListener listener, PlayList playList)
    {
    	this.listener = listener;
        this.playList = playList;
    }

    @Override
    public void run()
    {
        // Uses the activity held by the listener that started this thread.
        PlayListActivity.addTracksToPlaylist(listener.activity, playList);
    }
}
