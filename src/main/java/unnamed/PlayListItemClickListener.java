package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.activities.PlayListActivity;
import mango.tunes.app.PlayList;

public class PlayListItemClickListener implements AdapterView.OnItemClickListener
{

	 public PlayListItemClickListener(PlayListActivity activity) {
		this.activity = activity;
	}

	final PlayListActivity activity;

	 /**
	  * The clicked position is used directly as an index into m_playLists.
	  */
	 @Override
	 public void onItemClick(AdapterView parent, View view, int position, long id)
 	 {
		 //which list was click?
		 PlayList pl = activity.m_playLists.get(position);
		 pl.SetActivity(PlayListActivity.m_Activity);
		 // Without extras a click only sets the playlist's activity and adds nothing.
		 if(PlayListActivity.getExtras(activity)!=null)
		 {
			 // only dynamic playlists take the tracks, others just show a message
			 if(pl.GetPlayListType() == PlayList.DYNAMIC_PLAYLIST)
			 {
				 // Tracks are added on a new thread, off the UI thread.
				 new PlayListSyncThread(this, pl).start();
			 }
			 else
			 {
				 Toast.makeText(PlayListActivity.m_Activity, activity.getResources().getString(R.string.playlist_include_player_text), Toast.LENGTH_LONG).show();
			 }
		 }
 	 }

}
