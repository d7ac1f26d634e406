/*
 * Confirmation dialog for deleting a Track, with the removal logic reached through static request
 * methods. deleteTrack removes the track from the SD card file, the media store, the app state, or
 * all three, according to a selection index, then posts an update runnable to the Handler made in
 * the constructor. removeSameLocationItems prunes the item list of every entry with the same SD
 * card path. Each button listener is built with a reference to this dialog.
 */
package mango.tunes.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.Track;
import mango.tunes.controllers.TrackController;

import unnamed.DeleteChallengeUpdateRunnable;
import unnamed.DeleteChallengeCancelListener;
import unnamed.DeleteChallengeConfirmListener;

public class DeleteChallengeDialog extends Dialog{

	/**
	 * Created with the dialog, so runnables posted from deleteTrack run on the thread that
	 * constructed the dialog, even if deleteTrack is called from another thread.
	 */
	public Handler m_handler;
	private Activity activity;
	private Track track;
	private ArrayAdapter<LibraryItem> adapter;
	/**
	 * Stored as the reference passed in, so removals below change the caller's list directly.
	 */
	private List<LibraryItem> items;
	private Dialog parentDialog;
	
	public static Activity getActivity(DeleteChallengeDialog dialog) {
		return dialog.activity;
	}
	
	public static ArrayAdapter<LibraryItem> getAdapter(DeleteChallengeDialog dialog) {
		return dialog.adapter;
	}
	
	public static Track getTrack(DeleteChallengeDialog dialog) {
		return dialog.track;
	}
	
	public static Dialog getParentDialog(DeleteChallengeDialog dialog) {
		return dialog.parentDialog;
	}
	
	public DeleteChallengeDialog(Activity activity, ArrayAdapter<LibraryItem> adapter, Track track, List<LibraryItem> items, Dialog parentDialog) {
		super(activity, R.style.mango_transparent_dialog);
        this.getWindow().getAttributes().windowAnimations = R.style.mango_dialog_animation;
		this.activity = activity;
		this.adapter = adapter;
		this.m_handler = new Handler();
		this.track = track;
		this.items = items;
		this.parentDialog = parentDialog;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog_abstract_twobutton);

		((TextView)findViewById(R.id.alert_dialog_title)).setText(activity.getResources().getString(R.string.alert_title_delete_track));
		((TextView)findViewById(R.id.alert_dialog_body)).setText(activity.getResources().getString(R.string.alert_text_delete_track) + " \n" + track.GetTitle());
		((Button)findViewById(R.id.positive)).setOnClickListener(new DeleteChallengeConfirmListener(this, null));
		((Button)findViewById(R.id.negative)).setOnClickListener(new DeleteChallengeCancelListener(this, null));
	}
	
	public static void requestRemoveSameLocationItems(DeleteChallengeDialog dialog) {
		dialog.removeSameLocationItems();
	}
	
	private void removeSameLocationItems()
	{
		Track currentTrack;
		// Each item must be a Track, since every entry is cast, and each item's path must be
		// non-null for equals. Example: items [a, b, c], where a and b share the track's path,
		// give [c] after two removals at index 0.
		for(int i = 0; i < items.size(); i++)
		{
			currentTrack = (Track)items.get(i);
			if(currentTrack.GetSDCardLocation().equals(track.GetSDCardLocation()))
			{
				// Hands each matching track the activity before it is dropped from the list, which
				// requires the activity to be a FragmentActivity.
				currentTrack.SetActivity((FragmentActivity)activity);
				items.remove(i);
				// stay on this index, the next item has moved into it
				i--;
			}		
		}
	}
	
	public static void requestDeleteTrack(DeleteChallengeDialog dialog, Track track, int locationSelection) {
		dialog.deleteTrack(track, locationSelection);
	}
	
	private void deleteTrack(Track track, int locationSelection)
	{
		// Selection 0 deletes only the file, 1 only the media store entry, 2 only the app state
		// entry, and 3 all three in file, app state, media store order. Any other value deletes
		// nothing but still posts the update.
		switch(locationSelection)
		{
		case 0: TrackController.DeleteFileFromSDCard(track.GetSDCardLocation());
			break;
		case 1: TrackController.DeleteTrackFromMediaStore(track);
			break;
		case 2: TrackController.DeleteTrackFromAppState(track);
			break;
		case 3: TrackController.DeleteFileFromSDCard(track.GetSDCardLocation());
				TrackController.DeleteTrackFromAppState(track);
				TrackController.DeleteTrackFromMediaStore(track);
			break;
		}
		
		// Posting defers the update until the Handler's Looper next processes its queue, after all
		// deletions above have returned.
		Runnable updateRunnable = new DeleteChallengeUpdateRunnable(this);
		this.m_handler.post(updateRunnable);
	}

}
