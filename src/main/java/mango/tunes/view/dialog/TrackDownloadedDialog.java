/*
 * Shows the action menu for one download: play or pause a preview, retry, cancel, delete, a
 * ringtone entry and dismiss. Which of these views are visible depends on the download's state and
 * type. Listeners and worker threads are handed this dialog and read or change its state, such as
 * the MediaPlayer and the busy flag, through the static accessors. Play toggles the preview player
 * and first sends a pause intent to the app's service. Stop releases the player, and
 * saveTrackToLibrary registers the downloaded file in the media store and the app's track state.
 */
package mango.tunes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.activities.DownloadActivity;
import mango.tunes.adapters.DownloadAdapter;
import mango.tunes.app.Artist;
import mango.tunes.app.SearchItem;
import mango.tunes.app.Track;
import mango.tunes.controllers.TrackController;
import mango.tunes.download.Download;
import mango.tunes.download.DownloadApi;

import unnamed.TrackPreviewThread;
import unnamed.TrackPlayThread;
import unnamed.TrackRemoveThread;
import unnamed.CancelDownloadListener;
import unnamed.DownloadStopListener;
import unnamed.DeleteDownloadedTrackListener;
import unnamed.DownloadRetryListener;
import unnamed.PauseToggleListener;
import unnamed.PreviewStopListener;

public class TrackDownloadedDialog extends Dialog {

	private Download download;
	private DownloadApi api;
	private DownloadActivity activity;
	private DownloadAdapter adapter;
	private List<Download> downloads;
	private Uri contentUri;
	private TrackDownloadedDialog ownDialog = this;
	private boolean busy = false;
	/**
	 * Null until a caller stores a player with setMediaPlayer, and set back to null by Stop. Play
	 * and Stop do nothing while it is null.
	 */
	private MediaPlayer mediaPlayer;
	private Handler handler;
	private TextView playButton;
	private TextView ringtoneButton;
	
	/**
	 * Both threads are built during field initialization, before the constructor body runs. At the
	 * moment these constructors receive this, download, activity and handler are still null.
	 */
	public Thread playbackThread = new TrackPreviewThread(this);
	public Thread playThread = new TrackPlayThread(this);
	
	// Accessors used by the listeners and worker threads
	public static Download getDownload(TrackDownloadedDialog dialog) {
		return dialog.download;
	}

	public static DownloadActivity getActivity(TrackDownloadedDialog dialog) {
		return dialog.activity;
	}

	public static DownloadAdapter getAdapter(TrackDownloadedDialog dialog) {
		return dialog.adapter;
	}

	public static DownloadApi getApi(TrackDownloadedDialog dialog) {
		return dialog.api;
	}

	public static void setMediaPlayer(TrackDownloadedDialog dialog, MediaPlayer mediaPlayer) {
		dialog.mediaPlayer = mediaPlayer;
	}

	public static MediaPlayer getMediaPlayer(TrackDownloadedDialog dialog) {
		return dialog.mediaPlayer;
	}

	public static Handler getHandler(TrackDownloadedDialog dialog) {
		return dialog.handler;
	}

	public static TextView getPlayButton(TrackDownloadedDialog dialog) {
		return dialog.playButton;
	}
	
	public TrackDownloadedDialog(Context context, Download download, DownloadAdapter adapter, List<Download> downloads, DownloadApi api) {
		super(context, R.style.DialogLogout);
		this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		this.activity = (DownloadActivity) context;
		this.download = download;
		this.adapter = adapter;
		this.downloads = downloads;
		this.api = api;
		// new Handler() binds to the Looper of the constructing thread, so this dialog must be
		// built on a thread that has one, normally the UI thread.
		this.handler = new Handler();
	}

	public static TrackDownloadedDialog getOwnDialog(TrackDownloadedDialog dialog) {
		return dialog.ownDialog;
	}

	public static void setBusy(TrackDownloadedDialog dialog, boolean busy) {
		dialog.busy = busy;
	}

	public static boolean isBusy(TrackDownloadedDialog dialog) {
		return dialog.busy;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_dialog);
		
		TextView trackName = (TextView)findViewById(R.id.trackName);
		trackName.setText(download.GetTrack().GetTitle());
		
		playButton = (TextView)findViewById(R.id.dialogSetAsRingtone);
		playButton.setOnClickListener(new PauseToggleListener(this, null));
		
		TextView retry = (TextView)findViewById(R.id.dialogSetAsContact);
		retry.setOnClickListener(new DownloadRetryListener(this, null));
		
		TextView cancel = (TextView)findViewById(R.id.dialogSetAsAlarm);
		cancel.setOnClickListener(new CancelDownloadListener(this, null));
		
		TextView delete = (TextView)findViewById(R.id.dialogSetAsPlaylist);
		delete.setOnClickListener(new DeleteDownloadedTrackListener(this, null));
		
		ringtoneButton = (TextView)findViewById(R.id.navDrawerRate);
		ringtoneButton.setOnClickListener(new PreviewStopListener(this, null));
		
		ImageView dismiss = (ImageView)findViewById(R.id.dialogDismiss);
		dismiss.setOnClickListener(new DownloadStopListener(this, null));
		
		// For example, DOWNLOAD_COMPLETE reveals play, retry and delete and hides cancel, while
		// DOWNLOAD_ERROR reveals only delete and hides cancel. Any other state keeps the layout's
		// default visibility.
		if (download.GetTrack().GetState() == Download.STATE.DOWNLOAD_COMPLETE)
		{
			playButton.setVisibility(View.VISIBLE);
			retry.setVisibility(View.VISIBLE);
			delete.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.GONE);
		}
		if (download.GetTrack().GetState() == Download.STATE.DOWNLOAD_ERROR)
		{
			delete.setVisibility(View.VISIBLE);
			cancel.setVisibility(View.GONE);
		}
		
		// equals is called on the constant, so a null download type gives false and leaves the
		// ringtone view as the layout set it.
		if (SearchItem.Type.RINGTONE.equals(download.GetDownloadType()))
			ringtoneButton.setVisibility(View.VISIBLE);
	}
	
	public void PausePlayBack()
	{
        // Restricting the intent to this package means only this app's service can receive the
        // pause request.
        Intent pauseActionIntent = new Intent();
        pauseActionIntent.setAction("mango.tunes.app.PAUSE_ACTION");
        pauseActionIntent.setPackage(activity.getPackageName());
        activity.startService(pauseActionIntent);
	}
	
	public void Play()
	{
		if (mediaPlayer != null)
		{
			// If the player is not playing, the app's playback is paused by intent and then the
			// preview starts. If it is playing, the preview is paused instead, so successive calls
			// alternate between the two branches.
			if (!mediaPlayer.isPlaying())
			{
				PausePlayBack();
				playButton.setText(activity.getResources().getString(R.string.Play));
				mediaPlayer.start();
			}
			else
			{
				playButton.setText(activity.getResources().getString(R.string.Pause));
				mediaPlayer.pause();
			}
		}
	}
	
	public void Stop()
	{
		// Stops a playing player, then releases and drops it, playing or not.
		if (mediaPlayer != null)
		{
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	public static void addTrackToLibrary(TrackDownloadedDialog dialog)
	{
		dialog.saveTrackToLibrary();
	}
	
	private void saveTrackToLibrary()
	{
		try
		{
			// The preview player is stopped and released first. Any exception in these steps is
			// caught and dropped, so a failure part way leaves the earlier steps in place and
			// nothing is reported.
			Stop();
			contentUri = TrackController.AddTrackToMediaStore(download);
			Track t = new Track();
			t.SetSDCardLocation(download.GetTrack().GetSDCardLocation());
			t.SetTitle(download.GetTrack().GetTitle());
			t.SetContentURI(contentUri.toString());
			Artist ar = new Artist();
			// A null artist on the downloaded track falls back to the UnknownArtist string.
			ar.SetTitle((download.GetTrack().GetArtist() != null) ? download.GetTrack().GetArtist() : activity.getResources().getString(R.string.UnknownArtist));
			t.SetArtist(ar);
			TrackController.AddTrackToStaticState(t);
		}
		catch (Exception ex)
		{
			
		}
	}
	
	public void RemoveDownload()
	{
		// Each call starts a new TrackRemoveThread, so the removal runs off the calling thread.
		Thread removeThread = new TrackRemoveThread(this);
		removeThread.start();
	}
}
