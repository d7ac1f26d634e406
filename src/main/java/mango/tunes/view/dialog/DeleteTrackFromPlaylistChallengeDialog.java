package mango.tunes.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import mango.tunes.app.Track;

import unnamed.DeleteTrackFromPlaylistCancelListener;
import unnamed.DeleteTrackFromPlaylistClickListener;

public class DeleteTrackFromPlaylistChallengeDialog extends Dialog{

	private TrackDialog trackDialog;
	private Track track;
	
	public static TrackDialog getTrackDialog(DeleteTrackFromPlaylistChallengeDialog dialog) {
		return dialog.trackDialog;
	}
	
	public static Track getTrack(DeleteTrackFromPlaylistChallengeDialog dialog) {
		return dialog.track;
	}
	
	/**
	 * Built from a TrackDialog, whose m_activity becomes the context. Its m_libraryItem must be a
	 * Track, or the cast throws ClassCastException during construction.
	 */
	public DeleteTrackFromPlaylistChallengeDialog(TrackDialog trackDialog) {
		super(trackDialog.m_activity, 2131558499);
        this.getWindow().getAttributes().windowAnimations = 2131558502;
		this.trackDialog = trackDialog;
		this.track = (Track)this.trackDialog.m_libraryItem;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The track must have a playlist, because GetPlaylist().GetTitle() is shown in the
		// message.
		setContentView(2130903063);

		((TextView)findViewById(2131230989)).setText(trackDialog.m_activity.getResources().getString(2131624058));
		((TextView)findViewById(2131230988)).setText(trackDialog.m_activity.getResources().getString(2131624065) + " " + track.GetPlaylist().GetTitle());
		((Button)findViewById(2131230755)).setOnClickListener(new DeleteTrackFromPlaylistClickListener(this, null));
		((Button)findViewById(2131230756)).setOnClickListener(new DeleteTrackFromPlaylistCancelListener(this, null));
	}
}
