/*
 * Shows the action menu for one library track: title, artist and album lines, views to queue,
 * play, tag, set as, delete and share, a dismiss view, and a remove-from-playlist entry that
 * appears only for playlist tracks. Listeners are handed this dialog and use its public fields and
 * static helpers. startWorker runs a TrackQueueThread with the play flag on a new thread.
 * sendQueueUpdate sends a queue intent to a service in the app's own package. The Handler created
 * in the constructor is bound to the looper of the thread that built the dialog.
 */
package mango.tunes.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.Track;

import unnamed.TrackQueueThread;
import unnamed.TrackDialogNoPlayListener;
import unnamed.TrackDialogDismissListener;
import unnamed.TrackEditRingtoneListener;
import unnamed.TrackDeleteListener;
import unnamed.TrackEditTagsListener;
import unnamed.TrackDialogPlayListener;
import unnamed.PlaylistTrackDeleteListener;
import unnamed.TrackSetAsListener;

public class TrackDialog extends Dialog {

	public FragmentActivity m_activity;
	public LibraryItem m_libraryItem;
	public Track m_track;
	public ArrayAdapter<LibraryItem> m_adapter;
	public List<LibraryItem> m_libraryItems;
	private TrackDialog ownDialog = this;
	private Handler handler;
	
	public TrackDialog(FragmentActivity m_activity,
			LibraryItem m_libraryItem,
			ArrayAdapter<LibraryItem> m_adapter, List<LibraryItem> libraryItems) {
		// The item must be a Track, because it is cast below and a ClassCastException is thrown
		// otherwise. new Handler() needs a thread with a Looper, normally the UI thread.
		super(m_activity, R.style.DialogLogout);
		this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		
		this.m_activity = m_activity;
		this.m_libraryItem = m_libraryItem;
		this.m_track = (Track)m_libraryItem;
		this.m_adapter = m_adapter;
		this.m_libraryItems = libraryItems;
		
		this.handler = new Handler();
	}
	
	// Accessors used by the listeners and the worker thread
	public static TrackDialog getOwnDialog(TrackDialog dialog) {
		return dialog.ownDialog;
	}

	public static Handler getHandler(TrackDialog dialog) {
		return dialog.handler;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.track_dialog);
		
		TextView trackName = (TextView)findViewById(R.id.trackName);
		trackName.setText(m_track.GetTitle());
		
		TextView trackArtist = (TextView)findViewById(R.id.trackArtist);
		// A null artist or album falls back to the UnknownArtist or UnknownAlbum string instead of
		// throwing.
		trackArtist.setText((m_track.GetArtist() != null) ? m_track.GetArtist().GetTitle() : m_activity.getResources().getString(R.string.UnknownArtist));
		
		TextView trackAlbum = (TextView)findViewById(R.id.trackAlbum);
		trackAlbum.setText((m_track.GetAlbum() != null) ? m_track.GetAlbum().GetTitle() : m_activity.getResources().getString(R.string.UnknownAlbum));
		
		TextView addToQueue = (TextView)findViewById(R.id.listAddQueue);
		addToQueue.setOnClickListener(new TrackDialogNoPlayListener(this, null));
		
		TextView playNow = (TextView)findViewById(R.id.dialogSetAsRingtone);
		playNow.setOnClickListener(new TrackDialogPlayListener(this, null));
		
		TextView tagThis = (TextView)findViewById(R.id.dialogSetAsContact);
		tagThis.setOnClickListener(new TrackEditTagsListener(this, null));
		
		TextView setAs = (TextView)findViewById(R.id.dialogSetAsNotification);
		setAs.setOnClickListener(new TrackEditRingtoneListener(this, null));
		
		TextView delete = (TextView)findViewById(R.id.dialogSetAsAlarm);
		delete.setOnClickListener(new TrackDeleteListener(this, null));
		
		TextView share = (TextView)findViewById(R.id.dialogSetAsPlaylist);
		share.setOnClickListener(new TrackSetAsListener(this, null));
		
		ImageView dismiss = (ImageView)findViewById(R.id.dialogDismiss);
		dismiss.setOnClickListener(new TrackDialogDismissListener(this, null));
		
		TextView removePlaylist = (TextView)findViewById(R.id.navDrawerRate);
		
		// Both checks must pass for the entry to be used: only DEFAULT_TRACKS items with a
		// non-null playlist get it, and the playlist title fills the RemovePlaylist format string.
		// Any other item hides the view with GONE, so it takes no space.
		if (m_libraryItem.Type() == LibraryItem.DEFAULT_TRACKS && ((Track)m_libraryItem).GetPlaylist() != null)
		{	
			removePlaylist.setOnClickListener(new PlaylistTrackDeleteListener(this, null));
			removePlaylist.setText(String.format(m_activity.getResources().getString(R.string.RemovePlaylist), ((Track)m_libraryItem).GetPlaylist().GetTitle()));
		}
		else
			removePlaylist.setVisibility(View.GONE);
	}
	
	public static void startWorker(TrackDialog dialog, boolean play)
	{
		dialog.startWorkerThread(play);
	}
	
	private void startWorkerThread(boolean play)
	{
		// Each call creates a new thread, so repeated clicks start separate workers.
		Thread th = new TrackQueueThread(this, play);
		th.start();
	}

	public static void sendQueueUpdate(TrackDialog dialog, boolean playNow) {
		dialog.broadcastQueueUpdate(playNow);
	}

	private void broadcastQueueUpdate(boolean playNow) {
		Intent queueIntent = new Intent();
        // The intent carries the item title and the playNow flag as extras, for example
        // playerTitle set to the track title and playNow true. setPackage limits resolution to
        // this app's own package.
        queueIntent.setAction("mango.tunes.app.QUE_UPDATE_ACTION");
        queueIntent.putExtra("playerTitle", m_libraryItem.GetTitle());
        queueIntent.putExtra("playNow", playNow);
        queueIntent.setPackage(m_activity.getPackageName());
        m_activity.startService(queueIntent);
	}
	
	
}
