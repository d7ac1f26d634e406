package mango.tunes.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.TextView;

import mango.tunes.app.Cover;
import mango.tunes.app.Track;

import unnamed.AssignAlbumCoverClickListener;
import unnamed.AssignAlbumCoverCancelListener;

/**
 * Confirmation on the shared two-button layout. Listeners get the cover, track and handler through
 * the static getters.
 */
public class AssignAlbumCoverChallengeDialog extends Dialog{

	private FragmentActivity activity;
	private Cover cover;
	private Track track;
	private Handler handler;
	
	public static FragmentActivity getActivity(AssignAlbumCoverChallengeDialog dialog) {
		return dialog.activity;
	}
	
	public static Cover getCover(AssignAlbumCoverChallengeDialog dialog) {
		return dialog.cover;
	}
	
	public static Track getTrack(AssignAlbumCoverChallengeDialog dialog) {
		return dialog.track;
	}
	
	public static Handler getHandler(AssignAlbumCoverChallengeDialog dialog) {
		return dialog.handler;
	}
	
	public AssignAlbumCoverChallengeDialog(FragmentActivity activity, Cover cover, Track track) {
		super(activity, 2131558499);
        this.getWindow().getAttributes().windowAnimations = 2131558502;
		this.activity = activity;
		this.cover = cover;
		this.track = track;
		// The Handler binds to the Looper of the thread constructing the dialog.
		handler = new Handler();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The message formats the track's title into a resource string, so track must be non-null
		// by the time the dialog is shown.
		setContentView(2130903063);

		((TextView)findViewById(2131230989)).setText(activity.getResources().getString(2131624078));
		((TextView)findViewById(2131230988)).setText(String.format(activity.getResources().getString(2131624079), track.GetTitle()));
		((Button)findViewById(2131230755)).setOnClickListener(new AssignAlbumCoverClickListener(this, null));
		((Button)findViewById(2131230756)).setOnClickListener(new AssignAlbumCoverCancelListener(this, null));
	}

}
