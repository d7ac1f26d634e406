/*
 * Confirmation dialog for removing a track from its playlist, opened from a TrackDialog.
 * Everything it needs comes from that TrackDialog: its activity serves as the Dialog context and
 * the source of resources, and its library item is used as the Track. Each button listener is
 * built with a reference to this dialog.
 */
package mango.tunes.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import mango.tunes.R;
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
	
	public DeleteTrackFromPlaylistChallengeDialog(TrackDialog trackDialog) {
		super(trackDialog.m_activity, R.style.mango_transparent_dialog);
        this.getWindow().getAttributes().windowAnimations = R.style.mango_dialog_animation;
		this.trackDialog = trackDialog;
		// The library item must be a Track, or the cast throws ClassCastException.
		this.track = (Track)this.trackDialog.m_libraryItem;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The track must have a non-null playlist; the playlist's title, not the track's, is shown
		// after the delete text.
		setContentView(R.layout.alert_dialog_abstract_twobutton);

		((TextView)findViewById(R.id.alert_dialog_title)).setText(trackDialog.m_activity.getResources().getString(R.string.alert_title_delete_track_from_playlist));
		((TextView)findViewById(R.id.alert_dialog_body)).setText(trackDialog.m_activity.getResources().getString(R.string.alert_text_delete_track_from_playlist) + " " + track.GetPlaylist().GetTitle());
		((Button)findViewById(R.id.positive)).setOnClickListener(new DeleteTrackFromPlaylistClickListener(this, null));
		((Button)findViewById(R.id.negative)).setOnClickListener(new DeleteTrackFromPlaylistCancelListener(this, null));
	}
}
