/*
 * Runnable that shows a long toast with the no_info string, using the activity reached through the
 * fragment's current track.
 */
package unnamed;

import android.widget.Toast;

import mango.tunes.R;
import mango.tunes.fragments.ArtistInfoFragment;

public class ArtistInfoToastRunnable implements Runnable {
	final ArtistInfoFragment fragment;
	
	public ArtistInfoToastRunnable(ArtistInfoFragment ref) {
		
		fragment = ref;
		
	}
	
	@Override
	public void run() {
		
		// Resources are read from the fragment, which Android allows only while it is attached, so
		// nothing is shown once it has been removed.
		if (fragment.isAdded()) {
			
			Toast.makeText(ArtistInfoFragment.getCurrentTrack(fragment).GetActivity(), 
					fragment.getResources().getString(R.string.no_info), Toast.LENGTH_LONG).show();
			
		}
	}
}
