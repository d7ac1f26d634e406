/*
 * Confirmation dialog asking whether a Cover should become the album cover for a Track; the body
 * formats the track title into the message string. The activity, cover, track and a Handler are
 * kept for outside code through static getters, and each button listener is built with a reference
 * to this dialog.
 */
package mango.tunes.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;
import android.widget.TextView;

import mango.tunes.R;
import mango.tunes.app.Cover;
import mango.tunes.app.Track;

import unnamed.AssignAlbumCoverClickListener;
import unnamed.AssignAlbumCoverCancelListener;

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
		super(activity, R.style.mango_transparent_dialog);
        this.getWindow().getAttributes().windowAnimations = R.style.mango_dialog_animation;
		this.activity = activity;
		this.cover = cover;
		this.track = track;
		// Built on the constructing thread, so anything posted to it later runs on that thread's
		// Looper.
		handler = new Handler();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// track must be non-null when the dialog is created, since its title fills the format
		// placeholder of the body string.
		setContentView(R.layout.alert_dialog_abstract_twobutton);

		((TextView)findViewById(R.id.alert_dialog_title)).setText(activity.getResources().getString(R.string.alert_assign_cover_title));
		((TextView)findViewById(R.id.alert_dialog_body)).setText(String.format(activity.getResources().getString(R.string.alert_assign_cover_messsage), track.GetTitle()));
		((Button)findViewById(R.id.positive)).setOnClickListener(new AssignAlbumCoverClickListener(this, null));
		((Button)findViewById(R.id.negative)).setOnClickListener(new AssignAlbumCoverCancelListener(this, null));
	}

}
