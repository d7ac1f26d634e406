/*
 * Routes clicks on the Home screen by view id. Four ids start the player, library, media select or
 * search activity through an explicit Intent, and the sleeper button opens Home's sleep dialog.
 * Other ids do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import mango.tunes.R;
import mango.tunes.activities.Home;
import mango.tunes.activities.LibraryFragmentActivity;
import mango.tunes.activities.MediaSelectFragmentActivity;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.activities.SearchActivity;

public class HomeNavigationClickListener implements View.OnClickListener {
	final Home home;
	/**
	 * Holds the last Intent built. Each launch replaces it.
	 */
	Intent intent = null;
	
	public HomeNavigationClickListener(Home h)
	{
		home = h;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			//launch player activity
			case R.id.nowPlaying:
				// The Intent is built on the application context but started from the Home
				// activity, so it needs no NEW_TASK flag.
				intent = new Intent(home.getApplicationContext(), PlayerFragmentActivity.class);
		        home.startActivity(intent);
        		break;
        	//launch library activity
			case R.id.openLibrary:
				intent = new Intent(home.getApplicationContext(), LibraryFragmentActivity.class);
		        
		        home.startActivity(intent);
        		break;
        	//launch media select activity
			case R.id.selectMedia:
				intent = new Intent(home.getApplicationContext(), MediaSelectFragmentActivity.class);
		        home.startActivity(intent);
        		break;
			case R.id.sleeperButton:
				home.OpenSleeperDialog();
        		break;
			case R.id.search_launch_button:
				intent = new Intent(home.getApplicationContext(), SearchActivity.class);
		        home.startActivity(intent);
        		break;
        	default:
        		break;
		}
	}
}
