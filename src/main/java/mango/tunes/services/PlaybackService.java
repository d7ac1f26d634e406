/*
 * Runs background music playback as a started Android service, driven mostly by intent actions
 * that onStartCommand passes to private helpers. ParsePlayingQueue loads the playing queue from
 * the saved playlist state and falls back to a default playlist when needed. The next and previous
 * indices are then recomputed around the current track location. startPlayback owns the single
 * MediaPlayer and rebuilds it for each track, and updatePlayerState follows it with the
 * notification, the progress task and a play-state broadcast. The first command must load
 * preferences and restore the session, because most later actions read app_preferences and the
 * queue state it sets up.
 */
package mango.tunes.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mango.tunes.R;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.app.AppUtils;
import mango.tunes.app.AsyncPlayerProgess;
import mango.tunes.app.Constants;
import mango.tunes.app.Equalise;
import mango.tunes.app.MangoApplication;
import mango.tunes.app.Play;
import mango.tunes.app.PlayList;
import mango.tunes.app.PlayProgress;
import mango.tunes.app.PlaylistState;
import mango.tunes.app.Track;
import mango.tunes.controllers.PlaylistController;
import mango.tunes.controllers.PlaylistStateController;
import mango.tunes.controllers.TrackController;
import mango.tunes.data.Playlist;
import mango.tunes.lastfm.Authorisation;
import mango.tunes.lastfm.LastFMScrobble;
import mango.tunes.lastfm.LastFMScrobbler;

import unnamed.LastFmReceiver;
import unnamed.VolumeFadeThread;
import unnamed.ShuffleThread;
import unnamed.PlaybackCompletionListener;

public class PlaybackService extends Service
{
	// -- members
	public  SharedPreferences app_preferences;
	public  SharedPreferences.Editor editor;
	
	/**
	 * Passed to PlayerFragmentActivity.GetRepeat, which expects a Service reference.
	 */
	private Service self = this;
	
	private NotificationManager notificationManager;
	/**
	 * Notification id used both to post and to cancel the playback notification, so only one
	 * playback notification exists at a time.
	 */
	public  static int PLAYBACK_NOTIFICATION = 2;
	/**
	 * The running progress updater; startProgressUpdates cancels it before starting a new one.
	 */
	private AsyncPlayerProgess progressTask;
	public  Handler m_handler;
	
	private Authorisation authorisation;
	private LastFMScrobble scrobble;
	private LastFMScrobbler scrobbler;	
	private BroadcastReceiver actionReceiver;
	private Equalise equaliser;
	private Bundle extras;
	private MediaPlayer mediaPlayer;
	private String currentTrackLocation;
	/**
	 * Position in the queue of the track after the current one. updateNextIndex sets it, and
	 * selectTrackIndex overwrites it to jump straight to a chosen track.
	 */
	private int nextTrackIndex = 0;
	/**
	 * Position of the track before the current one; it wraps to the last entry when the current
	 * track is first.
	 */
	private int previousTrackIndex = 0;
	/**
	 * Player position stored by pausePlayback and sought to by resumePlayback; any new track sets
	 * it back to 0.
	 */
	private int pausedPosition = 0;
	private int channel;
	/**
	 * Sent in every play-state broadcast: 0 after moving forward, 1 after moving back.
	 */
	private int flingDirection = 0;
	private int savedProgress = 0;
	private long timestamp = 0;
	/**
	 * True only while a SKIP_TO action runs, so broadcasts made during the skip carry "True".
	 */
	private boolean resetPlayPause = false;
	/**
	 * Set when ParsePlayingQueue swaps an empty queue playlist for the default one; the next
	 * playFromQueue then plays the track saved in the playlist state and clears it.
	 */
	private boolean playlistFallback = false;
	/**
	 * Set after a faulty track is reported and cleared on a successful start; while set,
	 * track-added broadcasts are suppressed.
	 */
	private boolean trackFaulty = false;
	/**
	 * Only when this is true does scrobbleCurrentTrack register the track; startPlayback resets it
	 * to false for each new track.
	 */
	private boolean scrobbleCapped = false;
	/**
	 * Counts consecutive start failures; skipFaultyTrack stops skipping once it reaches 4, and a
	 * successful start resets it to 0.
	 */
	private int failedTrackCount = 0;
	/**
	 * Stays false until restoreSession finishes, so every command repeats the init checks until
	 * one gets past them.
	 */
	private boolean initialised = false;
	/**
	 * Cleared when no playlist yields tracks; from then on LOAD_PLAY only broadcasts the
	 * disable-panel message.
	 */
	private boolean queueAvailable = true;
	
	/**
	 * Taken from the "Play" extra. It is replaced only when an intent carries extras, so an intent
	 * without extras leaves the previous request in place.
	 */
	private Play playRequest;
	private Track currentTrack;
	private PlayList currentPlaylist;	
	private List<Track> playingQueue;	
	/**
	 * Title used in the added-to-queue and faulty-track broadcasts; removeCurrentFromQueue fills
	 * it from the track it removes.
	 */
	private String playerTitle;
	
	
	private int[] equaliserLevels = new int[5];
	
	// -- accessor methods
	public static List<Track> getPlayingQueue(PlaybackService service)
	{
		// Returns the live list, so the caller's changes alter the queue this service plays from.
		return service.playingQueue;
	}
	
	public static MediaPlayer getMediaPlayer(PlaybackService service)
	{
		return service.mediaPlayer;
	}
	
	public static void setExtras(PlaybackService service, Bundle extras)
	{
		service.extras = extras;
	}
	
	public static Bundle getExtras(PlaybackService service)
	{
		return service.extras;
	}
	
	public static void setTimestamp(PlaybackService service, long time)
	{
		service.timestamp = time;
	}
	
	public static long getTimestamp(PlaybackService service)
	{
		return service.timestamp;
	}
	
	public static void setAuthorisation(PlaybackService service, Authorisation auth)
	{
		service.authorisation = auth;
	}
	
	public static Authorisation getAuthorisation(PlaybackService service)
	{
		return service.authorisation;
	}
	
	public static LastFMScrobbler getScrobbler(PlaybackService service)
	{
		return service.scrobbler;
	}

	public static void setScrobble(PlaybackService service, LastFMScrobble scrobble)
	{
		service.scrobble = scrobble;
	}
	
	public static LastFMScrobble getScrobble(PlaybackService service)
	{
		return service.scrobble;
	}
	
	
	// --
	
	public String GetTrackLocation()
	{
		// Current location of the playing or selected track on external storage; most index and
		// playback steps match tracks against this string.
		return currentTrackLocation;
	}

	/*
	 * Loads the playing queue from the current playlist in the saved playlist state.
	 */
	public List<Track> ParsePlayingQueue()
	{	
		// tracks stays null unless a reload happens, so without a reload the method hands back the
		// queue it already holds.
		List<Track> tracks = null;
		PlaylistState state = PlaylistStateController.LoadPlayListState((MangoApplication) getApplicationContext(), getContentResolver(), false);
		boolean hasChanged = false;
		if(state!= null)
		{
			// A null state means no reload and no saving below; the method then only makes sure a
			// non-null list is returned.
			hasChanged = state.GetPlaylistHasChanged();
		}
		// Reload when the playlist has changed or the queue is empty
		if((state != null && hasChanged) ||
			(state != null && playingQueue == null) ||
			(state != null && playingQueue != null && playingQueue.size() == 0))
		{
			// Get the current playlist from the id
			currentPlaylist = PlaylistController.GetPlayListByID((MangoApplication) getApplicationContext(), getContentResolver(), state.GetCurrentPlayListID());
			
			// Fallback chain: first the current playlist id from the state. If the queue playlist
			// is empty, the default playlist id is tried. If that still yields nothing,
			// PlaylistController.LoadDefault is used and saved as both default and current.
			if(currentPlaylist != null)
			{
				tracks = currentPlaylist.ParseTracks(getContentResolver());
			}				
			// If the queue playlist is empty, fall back to the default playlist
			if(tracks != null && tracks.size() == 0 && (currentPlaylist.GetMediaID()).equals("998"))
			{
				// playFromQueue reads this to play the track saved in the state instead of an
				// indexed track.
				playlistFallback = true;
				currentPlaylist = PlaylistController.GetPlayListByID((MangoApplication) getApplicationContext(), getContentResolver(), state.GetDefaultPlaylistID());
				if(currentPlaylist != null)
				{
					tracks = currentPlaylist.ParseTracks(getContentResolver());
				}				
			}			
			// If the current playlist cannot be established: load the default one, and save it as the current playlist
			if(currentPlaylist == null || (currentPlaylist != null && tracks != null && tracks.size() == 0) || (currentPlaylist != null && tracks == null))
			{
				currentPlaylist = PlaylistController.LoadDefault((MangoApplication) getApplicationContext(), getContentResolver());
				
				if(currentPlaylist != null)
				{
					tracks = currentPlaylist.ParseTracks(getContentResolver());
				}				
				// Save the current playlist reference as the default playlist.
				state.SetDefaultPlaylistID(currentPlaylist.GetMediaID());
				state.SetCurrentPlayListID(currentPlaylist.GetMediaID());
			}
				
			// Only a non-empty result replaces the queue and is written to the JSON file;
			// otherwise the old queue stays and the play panel is disabled.
			if(tracks != null && tracks.size() > 0)
			{
				playingQueue = tracks;		
				TrackController.SerializeTracksToJson(playingQueue, Constants.QUE_AUDIO_JSON_TRACKS);
			}
			else {
				queueAvailable = false;
				BroadcastDisablePlayPanel();
			}
			
			// Saving the state here writes back the id changes made by the fallback steps above.
			state.SetState(PlayList.State.CHANGED);
			PlaylistStateController.SavePlayListState(state);
		}
		
		
		// Remember the current playlist...
		if(state != null && currentPlaylist != null && !state.GetCurrentPlayListID().equals(currentPlaylist.GetMediaID()))
		{
			// Keeps the saved current playlist id in step with the playlist actually loaded,
			// including one loaded by an earlier call.
			state.SetCurrentPlayListID(currentPlaylist.GetMediaID());
			PlaylistStateController.SavePlayListState(state);
		}
		
	    // The return value is never null, so callers can check size() directly.
	    if(playingQueue == null)
	    	playingQueue = new ArrayList<Track>();
				
		return playingQueue;
	}
	
	/**
	 * Flags the saved state as changed, reparses the queue, and then recomputes both neighbour
	 * indices against the result.
	 */
	public void Refresh()
	{
		 // Setting the changed flag forces ParsePlayingQueue to reload, even when the queue
		 // already has tracks.
		 PlaylistState state = PlaylistStateController.LoadPlayListState((MangoApplication) getApplicationContext(), getContentResolver(), false);
		 state.SetPlaylistHasChanged(true);
		 PlaylistStateController.SavePlayListState(state);
		 List<Track> que = ParsePlayingQueue();
		 
		 // Both neighbours are recomputed against the freshly loaded list, because the old indices
		 // may point past its end or at other tracks.
		 updateNextIndex(que);
		 updatePreviousIndex(que);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if(intent != null)
		{
			// Each command replaces the stored extras, which become null when the intent carries
			// none.
			extras = intent.getExtras();
			if(extras != null) {				
				playRequest = (Play) extras.get("Play");
				equaliser = (Equalise) extras.get("mango.tunes.app.EQUALISE_ACTION_EXTRA");
			}
			
			// Actions are checked one after another with separate ifs rather than a chain, so this
			// init block runs ahead of whatever action the intent names.
			if (intent.getAction().equals("mango.tunes.app.SERVICE_INIT_ACTION") || !initialised)
			{
				// Get the SharedPreferences objects from the app...
				app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
				editor = app_preferences.edit();
				MangoApplication application = (MangoApplication) getApplication();
				
				// Stop if the SD card is unavailable, the application check fails or the package name does not match
				if(!AppUtils.CheckSDCard() || application.Fire() || !Constants.One().equals(getApplicationContext().getPackageName()))
				{
					// initialised stays false here, so the next command runs these checks again.
					return Service.START_NOT_STICKY;
				}
				
				// -- Restore user from last session
				if(!initialised)
				{
					// Runs once per service instance: it builds the queue, restores the track
					// location and neighbour indices, and registers the Last.fm receiver.
					restoreSession();
				}						
			}
			
			if (intent.getAction().equals("mango.tunes.app.LOAD_PLAY_ACTION"))
			{
				// Load the play state of the player [if it has been loaded]
				if(!queueAvailable)
				{
					BroadcastDisablePlayPanel();
					return Service.START_NOT_STICKY;
				}
				broadcastPlayState();
			}
			
			if (intent.getAction().equals("mango.tunes.app.PLAY_ACTION"))
			{
				// With no request, or an initial or stopped request, playback starts from
				// currentTrackLocation. The queue is parsed afterwards so the indices are
				// recomputed around the track that just started.
				if(playRequest == null)
				{
					startPlayback();
					List<Track> tracks = ParsePlayingQueue();
					updatePlayerState(tracks);
				}
				
				if(playRequest != null && (playRequest.GetAction() == Play.Action.INIT_PLAY || playRequest.GetAction() == Play.Action.PLAY_STOPPED))
				{
					startPlayback();
					List<Track> tracks = ParsePlayingQueue();
					updatePlayerState(tracks);
				}
				
				if(playRequest != null && playRequest.GetAction() == Play.Action.PAUSED)
				{
					// A paused request resumes the existing player at pausedPosition instead of
					// rebuilding it.
					resumePlayback();
				}			
			}
			
						
			if (intent.getAction().equals("mango.tunes.app.SEEK_ACTION") && extras != null)
			{
				// A missing key reads as 0 from the Bundle, and any exception from the seek is
				// swallowed, so a bad seek request is ignored.
				try {
					int from = extras.getInt("seekTo");
					seekTo(from);
				} catch (Exception e) {}
				
			}
			
			if (intent.getAction().equals("mango.tunes.app.PAUSE_ACTION"))
			{
				pausePlayback();				
			}
			
			if (intent.getAction().equals("mango.tunes.app.NEXT_ACTION"))
			{
				// Order matters. Scrobbling reads currentTrack before it changes. The removal may
				// flag the state as changed once the queue playlist empties, and that flag makes
				// ParsePlayingQueue reload before the next track is picked.
				scrobbleCurrentTrack(); // Scrobble to LastFM							
				removeCurrentFromPlaylist(); // Removes the playing track, if it is present in the queue playlist
				List<Track> tracks = ParsePlayingQueue();
				playFromQueue(tracks); // Play the 'next' track in the playlist
			}
			
			if (intent.getAction().equals("mango.tunes.app.PREV_ACTION"))
			{
				// Unlike NEXT, going back does not scrobble the track being left.
				removeCurrentFromPlaylist(); // Removes the playing track, if it is present in the queue playlist
				List<Track> tracks = ParsePlayingQueue();
				playPreviousFromQueue(tracks);
			}
			
			if (intent.getAction().equals("mango.tunes.app.SHUFFLE_ACTION"))
			{
				shuffleQueue();				
			}
			
			if (intent.getAction().equals("mango.tunes.app.QUE_UPDATE_ACTION"))
			{
				if(extras != null)
				{
					playerTitle = extras.getString("playerTitle");
					// Flagging the state as changed makes the next parse reload the queue with the
					// added track. The current location is saved as the playlist track, which
					// playFromQueue uses after a fallback.
					PlaylistState state = PlaylistStateController.LoadPlayListState((MangoApplication) getApplicationContext(), getContentResolver(), false);
					state.SetPlaylistHasChanged(true);
					state.SetPlaylistTrack(currentTrackLocation);
					PlaylistStateController.SavePlayListState(state);
					
					// Plays at once when asked to, or when nothing has played yet. nextTrackIndex
					// is set to 0 so the first entry of the reloaded queue plays.
					if(extras.getBoolean("playNow") == true || mediaPlayer == null)
					{
						removeCurrentFromPlaylist();
						nextTrackIndex = 0;
						List<Track> tracks = ParsePlayingQueue();
						playFromQueue(tracks);
					}
					
					if(playerTitle != null)
						broadcastTrackAdded(playerTitle);		
				}
			}
			
			if (intent.getAction().equals("mango.tunes.app.SKIP_TO_ACTION") && extras != null)
			{				
				List<Track> tracks = ParsePlayingQueue();
				String location = extras.getString("skipToTrack");
				// Stays true through the whole skip, so any play-state broadcast sent while it
				// runs tells the views to reset play and pause.
				resetPlayPause = true;
								
				if(currentPlaylist != null && currentPlaylist.GetMediaID().equals("998"))
				{
					if(!location.equals(currentTrackLocation))
					{
						// On a match selectTrackIndex stores the track's position in
						// nextTrackIndex, which playFromQueue then plays. Choosing the current
						// track again does nothing.
						boolean selected = selectTrackIndex(tracks, location);							
						if(selected)
						{
							playFromQueue(tracks);
						}
						else
						{
							selected = selectTrackIndex(tracks, location); // Failed first time, retry
							if(selected)
								playFromQueue(tracks);
						}
					}
				}
				else
				{
					String skipToTrack = extras.getString("skipToTrack");
					if(!skipToTrack.equals(currentTrackLocation))
					{
						boolean selected = selectTrackIndex(tracks, location);
						if(selected)
						{
							playFromQueue(tracks);
						}
					}
				}
				resetPlayPause = false;
			}
						
			
			// A one-off progress broadcast is sent only when a player exists and is not playing;
			// the values come straight from the player.
			if (intent.getAction().equals("mango.tunes.app.REQUEST_PROGRESS_ACTION") && mediaPlayer != null)
			{
				if(!mediaPlayer.isPlaying())
				{
					Intent broadcastIntent = new Intent();
					Bundle bundle = new Bundle();
					
					bundle.putInt("progress", mediaPlayer.getCurrentPosition());
					bundle.putInt("duration", mediaPlayer.getDuration());
					
					broadcastIntent.putExtras(bundle);
					broadcastIntent.setAction("mango.tunes.app.PLAY_PROGRESS_ACTION");				
					sendBroadcast(broadcastIntent);
				}
			}
			
			
			if (intent.getAction().equals("mango.tunes.app.STOP_ACTION"))
			{
				stopPlayback();
			}
			
			if (intent.getAction().equals("mango.tunes.app.REFRESH_CACHE_ACTION"))
			{
				Refresh();
			}
			
			if(intent.getAction().equals("mango.tunes.app.INITIALISE_LAST_FM_ACTION"))
			{
				initLastFm();
			}
			
			if (intent.getAction().equals("mango.tunes.app.DIM_ACTION"))
			{
				lowerVolume();
			}
			
			// The equaliser action is not handled here
			if (intent.getAction().equals("mango.tunes.app.EQUALISE_ACTION"))
			{
			}	
			
			// Moves the entry at 'from' so that it ends at 'to'. Example with [A,B,C,D]: from 0 to
			// 2 adds A at 3, giving [A,B,C,A,D], and removing index 0 gives [B,C,A,D]. From 3 to 1
			// adds D at 1, giving [A,D,B,C,D], and removing index 4 gives [A,D,B,C].
			if(intent.getAction().equals("mango.tunes.app.DRAG_N_DROP_ACTION") && playingQueue != null && playRequest != null)
			{
				int to = playRequest.GetDragTo();
				int from = playRequest.GetDragFrom();

				Track fromTrack = null;
				
				if(playingQueue.size() > from)
					fromTrack = playingQueue.get(from);
							
				if(fromTrack != null && to > from && to < playingQueue.size())
				{	
					playingQueue.add(to + 1, fromTrack); 
					playingQueue.remove(from);
				}
				
				// A 'to' equal to the size appends the entry and then removes the original.
				if(fromTrack != null && to > from && to == playingQueue.size())
				{	
					playingQueue.add(fromTrack); 
					playingQueue.remove(from);
				}
				
				if(fromTrack != null && to < from)  
				{
					playingQueue.add(to, fromTrack);
					playingQueue.remove(from + 1); 
				}
				
				// Indices are recomputed because the current track may have moved, and the new
				// order is saved to the queue JSON file.
				updateNextIndex(playingQueue); // Update index to ensure items are right
				updatePreviousIndex(playingQueue); // Update index to ensure items are right
				TrackController.SerializeTracksToJson(playingQueue, Constants.QUE_AUDIO_JSON_TRACKS);
			}
			
			if(intent.getAction().equals("mango.tunes.app.REMOVE_FROM_QUEUE_ACTION"))
			{
				String fromQueue = extras.getString("removeFromQueue");
				Track track;
				// Only the first entry whose location matches is removed, and the loop stops right
				// after, so removing during iteration skips nothing.
				for(int i = 0; i < playingQueue.size(); ++i)
				{
					track = playingQueue.get(i);
					
					if(track.GetSDCardLocation().equals(fromQueue))
					{
						playingQueue.remove(i);
												
						updateNextIndex(playingQueue); // Update index to ensure items are right
						updatePreviousIndex(playingQueue); // Update index to ensure items are right
						TrackController.SerializeTracksToJson(playingQueue, Constants.QUE_AUDIO_JSON_TRACKS);
						
						// The stored playlist row is deleted only when the queue playlist is the
						// current playlist; otherwise only the in-memory queue changes.
						if(currentPlaylist != null && currentPlaylist.GetMediaID().equals("998")) // Only auto delete items from the queue playlist
							PlaylistController.DeletePlaylistItemByTrack(getContentResolver(), Playlist.QUEUE_CONTENT_URI, track);
						
						break;
					}
				}
			}
		}
		
		return Service.START_STICKY;
	}
	
	
	// --
	
	/*
	 *  Restore the last played track from last exited session
	 */
	private void restoreSession()
	{
		// The queue is parsed first so the neighbour indices below are computed against it.
		List<Track> que = ParsePlayingQueue();
		
		// The location saved under "resumeTrack" wins. The track saved in the playlist state is
		// used only when no resume track exists and no location was set before.
		String trackLocation = app_preferences.getString("resumeTrack", null);
		
		if(trackLocation != null)
		{
			currentTrackLocation = trackLocation;
			updateNextIndex(que);
			updatePreviousIndex(que);
		}
		
		if(trackLocation == null && currentTrackLocation == null)
		{
			trackLocation = PlaylistStateController.LoadPlayListState((MangoApplication) getApplicationContext(), getContentResolver(), false).GetPlayListTrack();
			currentTrackLocation = trackLocation;
			updateNextIndex(que);
			updatePreviousIndex(que);
		}		
	
		initLastFm(); // Scrobbling
		registerActionReceiver(); // Scrobbling
		// Set last, so a failure above leaves the session to be restored again on the next
		// command.
		initialised = true;			
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		m_handler = new Handler();
	}
	
	// --
	private void initLastFm()
	{
		// LastFM - Initialise Scrobbler
		if(isScrobblingEnabled())
		{
			// A new scrobbler and session lookup are made on each call. With no session, an
			// authentication action is started through startServiceWithAction.
			scrobbler = new LastFMScrobbler(this);
			authorisation = scrobbler.GetMobileSession();
			
			if(authorisation == null)
			{
				startServiceWithAction("mango.tunes.app.LASTFM_AUTHENTICATION_ACTION");
			}
		}
	}
	
	private boolean isScrobblingEnabled()
	{
		return app_preferences.getBoolean(getResources().getString(R.string.last_fm_account_key), false);
	}
	
	private boolean isAutoScrobbleEnabled()
	{
		return app_preferences.getBoolean(getResources().getString(R.string.last_fm_account_key), false);
	}
	
	private void registerActionReceiver()
	{
		// Register received / intent filters
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("mango.tunes.app.LASTFM_AUTHENTICATION_ACTION");
		intentFilter.addAction("mango.tunes.app.LASTFM_SCROBBLE_ACTION");
		// The receiver handles the authentication and scrobble actions for this service;
		// restoreSession registers it once per service instance.
		actionReceiver = new LastFmReceiver(this);
		registerReceiver(actionReceiver, intentFilter);
	}
	
	/**
	 * Sets nextTrackIndex to the first entry whose location equals path and reports whether one
	 * was found. A null list or no match leaves the index unchanged.
	 */
	private boolean selectTrackIndex(List<Track> tracks, String path)
	{
		if(tracks != null)
		{
			for(int i = 0; i < tracks.size(); ++i)
			{
				Track track = tracks.get(i);
				
				if(track.GetSDCardLocation().equals(path))
				{
					nextTrackIndex = i;
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
    public void onDestroy()
	{
	    // Releases the player's native resources; without this the decoder stays held after the
	    // service ends.
	    if (mediaPlayer != null)
	        mediaPlayer.release();
	    super.onDestroy();
	}
	
	
	private void startPlayback()
	{
		File fileCheck = null;
		
		if(currentTrackLocation != null)
			fileCheck = new File(currentTrackLocation);	
		
		// Nothing happens when the location is null or the file is missing, and any existing
		// player is left as it is.
		if(fileCheck != null && fileCheck.exists())
		{
			// The previous player is stopped and released before a new one is made, so at most one
			// player holds audio resources.
			if (mediaPlayer != null) 
			{
				if (mediaPlayer.isPlaying()) 
					mediaPlayer.stop();
				mediaPlayer.release();
			}
			try 
			{       
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setWakeMode(this, PowerManager.PARTIAL_WAKE_LOCK); // Specify that the player should keep playing music when the device is 'sleeping'
				mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, null));
				mediaPlayer.setDataSource(currentTrackLocation);
				// prepare runs synchronously, so start below only ever sees a prepared player.
				mediaPlayer.prepare();
				
				// Resume from the saved position if this is the saved track
				String trackLocation = app_preferences.getString("resumeTrack", null);	
				if(trackLocation != null)
				{
					// The saved position is applied only when this is the same track that was
					// saved. Example: resumeTrack equals the current location and progress is
					// 90000, so playback begins 90 seconds in.
					savedProgress = app_preferences.getInt("progress", 0);
					if(trackLocation.equals(currentTrackLocation) && savedProgress > 0)
					{					
						mediaPlayer.seekTo(savedProgress);
					}
				}				
						
				mediaPlayer.start();
							
				// currentTrack is refreshed only in showPlaybackNotification, which
				// updatePlayerState calls after this method, so at this point it is the track the
				// last notification was shown for.
				if(currentTrack != null)
					PlaylistController.AddandRemoveTrackFromRecentPlaylist(getContentResolver(), currentTrack);
				
				trackFaulty = false; // Reset the faulty file check
				ScrobbleTimeCap(false); // Reset the scrobble time cap
				failedTrackCount = 0; 
	        }
			catch (IllegalArgumentException e) {e.printStackTrace();} 
			catch (IllegalStateException e) {e.printStackTrace();}			
			catch (IOException e) 
			{
				String sdState = android.os.Environment.getExternalStorageState();
				// While the storage is readable the file itself is faulty, so it is skipped. With
				// the storage gone, no other track is tried.
				if(sdState.equals(android.os.Environment.MEDIA_SHARED) || sdState.equals(android.os.Environment.MEDIA_MOUNTED_READ_ONLY) || sdState.equals(android.os.Environment.MEDIA_MOUNTED))
				{
					// A skip leads back here through playFromQueue, so faulty tracks in a row are
					// handled by nested calls that failedTrackCount keeps from going on without
					// end.
					skipFaultyTrack();
				}
				e.printStackTrace(); 
			}
		}
	}
	
	private void skipFaultyTrack()
	{
		// Allows four skips in a row. The fifth failure without a successful start in between
		// stops here and plays nothing further.
		if(failedTrackCount < 4)
		{
			failedTrackCount++;
			
			// The queue's entry gives the title before the queue playlist's removal takes it away.
			removeCurrentFromQueue();
			removeCurrentFromPlaylist();
			
			List<Track> tracks = ParsePlayingQueue();
			playFromQueue(tracks);
			// Runs after the replacement track has started, so trackFaulty is true at the end even
			// when that track started fine.
			NotifyUserOfFaultyTrack();
		}
		
	}
	
	// -- Last.FM methods
	public static void launchServiceWithAction(PlaybackService service, String action)
	{
		service.startServiceWithAction(action);
	}
	
	private void startServiceWithAction(String action)
	{
		// The package is set so the intent reaches only this app's own service.
		Intent  intent = new Intent(action);
		intent.setPackage(getPackageName());
		
		// The action is stored on the authorisation object too, so whoever receives the
		// "Authorisation" extra can tell which request it belongs to; the extra is null when no
		// session exists.
		if(authorisation != null)
			authorisation.SetAction(action);
		
		intent.putExtra("Authorisation", authorisation);
		
		startService(intent);
	}
	
	/**
	 * Reset to false in startPlayback for each new track; scrobbling happens only if something
	 * sets it to true before the track is left.
	 */
	public void ScrobbleTimeCap(boolean scrobbleCapped)
	{
		this.scrobbleCapped = scrobbleCapped;
	}
	
	private void scrobbleCurrentTrack()
	{		
		// Scrobble only when the time cap was reached and scrobbling is enabled
		if(scrobbleCapped && isScrobblingEnabled() && isAutoScrobbleEnabled() && currentTrack != null)
		{
			// The track is registered before the scrobble action is started, so the handler of
			// that action can find it.
			TrackController.RegisterTrackForScrobbling(currentTrack);

			// Scrobble...
			startServiceWithAction("mango.tunes.app.LASTFM_SCROBBLE_ACTION");
		}
	}
	
	// --
	private void removeCurrentFromPlaylist()
	{
		// Remove the currently playing track from the queue playlist [if it is the current playlist]
		if(currentPlaylist != null && currentPlaylist.GetMediaID().equals("998"))
		{	
			List<Track> tracks = currentPlaylist.GetTracks();
			Track thisTrack;
			
			// Walks backwards so that removing an entry does not skip the one after it. Every
			// entry matching the current location is removed; the next index moves up with the
			// tracks after it.
			for(int i = tracks.size() - 1; i > -1; --i)
			{
				thisTrack = tracks.get(i);
				if(thisTrack.GetSDCardLocation().equals(currentTrackLocation))
				{
					currentPlaylist.GetTracks().remove(i);
					if(i < nextTrackIndex)
						nextTrackIndex--;
				}
			}
			
			// The rows go by the current location: after a failed start currentTrack is still the
			// track before it.
			for(Track row : PlaylistController.QueryPlaylistItems(getContentResolver(), Playlist.QUEUE_CONTENT_URI))
				if(row.GetSDCardLocation().equals(currentTrackLocation))
					PlaylistController.DeletePlaylistItemByTrack(getContentResolver(), Playlist.QUEUE_CONTENT_URI, row);
			
			// The empty check runs only when currentTrack is known. Setting the changed flag makes
			// the next ParsePlayingQueue reload, where an empty queue playlist falls back to the
			// default one.
			if(currentTrack != null)
			{				
				// Mark the playlist state as changed once the queue playlist is empty
				if(currentPlaylist.GetTracks().size() == 0)
				{
					PlaylistState state = PlaylistStateController.LoadPlayListState((MangoApplication) getApplicationContext(), getContentResolver(), false);
					state.SetPlaylistHasChanged(true);
					PlaylistStateController.SavePlayListState(state);
				}	
			}
		}
	}
	
	private void removeCurrentFromQueue()
	{
		if(currentPlaylist != null)
		{
			// Removes only the last matching entry from the playlist's tracks, recording its title
			// first. In the playing queue below, every matching entry is removed.
			List<Track> tracklist = currentPlaylist.GetTracks();						
			Track track;
			
			for(int i = tracklist.size() - 1; i >= 0; --i)
			{
				track = tracklist.get(i);
				if(track.GetSDCardLocation().equals(currentTrackLocation))
				{
					playerTitle = track.GetTitle();
					tracklist.remove(i);
					currentPlaylist.SetTracks(tracklist);
					break;
				}
			}
			
			for(int i = playingQueue.size() - 1; i >= 0; --i)
			{
				if(playingQueue.get(i).GetSDCardLocation().equals(currentTrackLocation))
					playingQueue.remove(i);
			}
		}
	}
	
	// --
	
	private void lowerVolume()
	{
		if(mediaPlayer == null || !mediaPlayer.isPlaying())
			return;
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Six one-step decreases on the music stream, with the system volume UI shown; nothing is
		// done while paused or stopped.
		for(int i = 0; i < 6; i++)
		{
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI); 
		}		
	}
	
	private void pausePlayback()
	{
		if(mediaPlayer != null)
		{
			// The position is taken first; resumePlayback later seeks back to it. This method
			// itself never calls pause on the player.
			pausedPosition = mediaPlayer.getCurrentPosition();
			
			try {				
				// The volume fade thread is started with fadeOut true, and the notification is
				// removed. An IllegalStateException from either step is ignored.
				saveStateInBackground(true);
				CancelNotification();
			} catch (IllegalStateException e) {}		
		}
	}
	
	private void stopPlayback()
	{
		// Only a playing player is stopped, so stopping while paused leaves the player and its
		// notification in place.
		if(mediaPlayer != null && mediaPlayer.isPlaying())
		{
			BroadcastDisablePlayPanel();
			progressTask.CancelProgressUpdate();
			mediaPlayer.stop();
			mediaPlayer.release();
			// Clearing the reference makes the following broadcast report INIT_PLAY, unless the
			// last request was PLAY_STOPPED.
			mediaPlayer = null;
			CancelNotification();
			broadcastPlayState();
		}
	}
	
	
	private void saveStateInBackground(boolean fadeOut)
	{
		if (mediaPlayer != null)
		{
			// Started only when a player exists; true fades out on pause, and false is passed on
			// resume.
			new VolumeFadeThread(this, fadeOut).start();
		}
	}
	
	private void resumePlayback()
	{
		if(mediaPlayer != null && !mediaPlayer.isPlaying())
		{
			// Seeks back to the position stored by pausePlayback before restarting the player.
			mediaPlayer.seekTo(pausedPosition);
			mediaPlayer.start();
			
			saveStateInBackground(false);
			
			showPlaybackNotification();
			// A new progress task is started from the current position, replacing any earlier one.
			startProgressUpdates(); // Clock counts from last point
			broadcastPlayState();			
		}	
	}
	
	private void updatePlayerState(List<Track> tracks)
	{		
		// The indices are recomputed around the new currentTrackLocation, so the next NEXT or PREV
		// step moves from this track.
		updateNextIndex(tracks);
		updatePreviousIndex(tracks);
		showPlaybackNotification();
		startProgressUpdates();
		broadcastPlayState();
		
		PlaylistState state = PlaylistStateController.LoadPlayListState((MangoApplication) getApplicationContext(), getContentResolver(), false);
		// When the queue changed, the views are told to reset once and the flag is cleared, so
		// later tracks from the same queue do not reset them again.
		boolean reset = state.GetPlaylistHasChanged();
		
		if(reset)
		{
			ResetPlayerViews();
			state.SetPlaylistHasChanged(false);
			PlaylistStateController.SavePlayListState(state);
		}
	}
			
	private void playFromQueue(List<Track> tracks)
	{	
		try 
		{   
			// An empty queue has no track to play.
			if(tracks != null && tracks.size() > 0)
			{
				pausedPosition = 0;
				PlayerFragmentActivity.SetRepeat(this, false);
				
				// If we've fallen back to another playlist, play the track saved in the playlist state
				if(playlistFallback)
				{
					// The fallback is used once: the flag is cleared, and the track saved in the
					// state plays instead of an indexed one.
					playlistFallback = !playlistFallback;
					PlaylistState state = PlaylistStateController.LoadPlayListState((MangoApplication) getApplicationContext(), getContentResolver(), false);
					if(state != null)
						currentTrackLocation = state.GetPlayListTrack();
				}
				else
				{
					// We found an index, so use that
					if(nextTrackIndex < tracks.size())
					{
						Track track = tracks.get(nextTrackIndex);
						currentTrackLocation = track.GetSDCardLocation();
					}
					else // We are out of index
					{
						currentTrackLocation = tracks.get(0).GetSDCardLocation();
					}
				}
	
				flingDirection = 0;
						
				startPlayback();
				updatePlayerState(tracks);
			}	
        }
		catch (IllegalArgumentException e) {e.printStackTrace();} 
		catch (IllegalStateException e) {e.printStackTrace();}
	}
	
	private void playPreviousFromQueue(List<Track> tracks)
	{	
		// An empty queue has no track to play.
		if(tracks.size() == 0)
			return;
		try 
		{   
			pausedPosition = 0;           
			PlayerFragmentActivity.SetRepeat(this, false);
			
			// An out-of-range previous index wraps to the last entry. Example: with 3 tracks and
			// previousTrackIndex 5, the track at index 2 plays.
			if(previousTrackIndex < tracks.size() &&  previousTrackIndex >= 0)
			{
				Track track = tracks.get(previousTrackIndex);
				currentTrackLocation = track.GetSDCardLocation();
			}
			else // We are out of index
			{
				Track track = tracks.get(tracks.size() - 1);
				currentTrackLocation = track.GetSDCardLocation();
			}	
			
			flingDirection = 1;
			startPlayback();
			updatePlayerState(tracks);
        }
		catch (IllegalArgumentException e) {e.printStackTrace();} 
		catch (IllegalStateException e) {e.printStackTrace();}
	}

	private void seekTo(int progress)
	{
		// Seeks are ignored while paused or stopped, and for positions at or past the track's
		// length.
		if(mediaPlayer != null && mediaPlayer.isPlaying() && progress < mediaPlayer.getDuration())
		{
			mediaPlayer.seekTo(progress);
		}
	}
	
	private synchronized void shuffleQueue()
	{
		// Shuffling runs on a separate thread, so this returns before the queue is reordered.
		new ShuffleThread(this).start();	    
	}

	public static void refreshNextIndex(PlaybackService service, List tracks)
	{
		service.updateNextIndex(tracks);
	}
	/**
	 * Runs only while external storage is mounted. Example: with [A,B,C] and current B, next
	 * becomes 2; with current C, it wraps to 0.
	 */
	private void updateNextIndex(List<Track> tracks)
	{				
		String sdState = android.os.Environment.getExternalStorageState(); // Is the SDCard available yet?
		
		if(tracks != null && sdState.equals(android.os.Environment.MEDIA_MOUNTED))
			for(int i = 0; i < tracks.size(); ++i)
			{
				String path = (tracks.get(i)).GetSDCardLocation();
				if(path != null)
				{
					File file = new File(path);			
					if(file.exists() && path.equals(currentTrackLocation))
					{
						if((i + 1) < tracks.size())
							nextTrackIndex = i + 1;
						else
							nextTrackIndex = 0;			
					}
					else if(!file.exists()) // file not found
					{
						// A missing file is removed from the caller's list and the scan starts
						// over, since removing inside the loop would shift the later indices.
						tracks.remove(i);
						updateNextIndex(tracks); // Try again
						break; 
					}
				}
				else
					nextTrackIndex = 0;
				
			}
	}
	
	public static void refreshPreviousIndex(PlaybackService service, List tracks)
	{
		service.updatePreviousIndex(tracks);
	}
	private void updatePreviousIndex(List<Track> tracks)
	{
		String sdState = android.os.Environment.getExternalStorageState();
		if(tracks != null && sdState.equals(android.os.Environment.MEDIA_MOUNTED))
			for(int i = 0; i < tracks.size(); ++i)
			{
				String path = (tracks.get(i)).GetSDCardLocation();
				
				if(path != null)
				{
					File file = new File(path);				
					
					if(file.exists() && path.equals(currentTrackLocation))
					{
						// Example: with [A,B,C] and current A, previous wraps to 2; with current
						// C, it is 1.
						if((i - 1) >= 0)
							previousTrackIndex = i - 1;
						else
							previousTrackIndex = tracks.size() - 1;
					}
					else if(!file.exists()) // file not found
					{
						// Removes missing files from the caller's list, like updateNextIndex, and
						// starts the scan over.
						tracks.remove(i);
						updatePreviousIndex(tracks); // Try again						
						break;
					}
				}
				else
					previousTrackIndex = 0;
			}
	}
	
	public static void onTrackCompletion(PlaybackService service)
	{
		service.handleTrackCompletion();
	}
	private void handleTrackCompletion()
	{
		// With repeat on, the finished player is started again on the same track, and no
		// scrobbling or queue change happens.
		if(PlayerFragmentActivity.GetRepeat(self))
		{
			if(mediaPlayer != null)
				mediaPlayer.start();
		}
		else
		{
			File libraryFile = new File(Constants.ALL_AUDIO_JSON_TRACKS);
			
			// With the library JSON file present, completion goes to the next track just as NEXT
			// does; without it, playback stops.
			if(libraryFile.exists())
			{
				scrobbleCurrentTrack();
				removeCurrentFromPlaylist();
				List<Track> tracks = ParsePlayingQueue();
				playFromQueue(tracks); // Execute Next Track
			}
			else
			{
				stopPlayback();
			}
		}		
	}
	
	private void startProgressUpdates()
	{
		// The previous task is cancelled first, so only one updater reports progress at a time.
		if(progressTask != null)
			progressTask.CancelProgressUpdate();
		
		PlayProgress tasks = new PlayProgress();
			tasks.SetPlayer(mediaPlayer);
			tasks.SetService(this);
			tasks.SetChannel(channel);
		progressTask = new AsyncPlayerProgess(tasks);
		progressTask.execute(tasks);
	}	
	
	@SuppressWarnings("deprecation")
	private void showPlaybackNotification()
	{
		// The current track is looked up by location here, and this is also where currentTrack is
		// refreshed for scrobbling and the recent playlist.
		currentTrack = TrackController.GetTrackFromStaticStateByTrackLocation(currentTrackLocation);
		
		// Without a known track and artist, no notification is posted and currentTrack keeps the
		// looked-up value, which may be null.
		if(currentTrack != null && currentTrack.GetArtist() != null)
		{
			Intent notificationIntent = new Intent(this, PlayerFragmentActivity.class);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			
			Notification notification = new Notification(
					R.drawable.ic_launcher,
					getResources().getString(R.string.PLAYING_PROMPT_MESSAGE, currentTrack.GetTitle()),
					System.currentTimeMillis());
			// The ongoing flag stops the user from dismissing the notification while it is shown.
			notification.flags = notification.flags | Notification.FLAG_ONGOING_EVENT;
			
			notification.contentView = new RemoteViews(getPackageName(), R.layout.notification_view);
			notification.contentIntent = PendingIntent.getActivity(this.getApplicationContext(), 
																			0, // requestCode
																			notificationIntent, 
					 														PendingIntent.FLAG_UPDATE_CURRENT);
			// Set the notification image
			notification.contentView.setImageViewResource(R.id.notificationCover, R.drawable.ic_launcher);
			
			notification.contentView.setTextViewText(R.id.notificationSubTitle, 
					currentTrack.GetTitle() + " - " + 
					currentTrack.GetArtist().GetTitle());
				
			notificationManager.notify(PLAYBACK_NOTIFICATION, notification);
		
			// Copy the playlist id of the matching playlist track to the current track
			if(currentPlaylist != null && currentPlaylist.GetTracks() != null)
			{
				// The first playlist entry with the same location gives its playlist id to
				// currentTrack.
				for(int i = 0; i < currentPlaylist.GetTracks().size(); ++i)
				{
					if(currentPlaylist.GetTracks().get(i).GetSDCardLocation().equals(currentTrackLocation))
					{						
						currentTrack.SetPlaylistID(currentPlaylist.GetTracks().get(i).GetPlaylistID());
						break;
					}
				}
			}
		}	
	}
	public void CancelNotification()
	{
		// Does nothing if no notification was ever posted by this service.
		if(notificationManager != null)
			notificationManager.cancel(PLAYBACK_NOTIFICATION);
	}
	
	
	public void ResetPlayerViews()
	{
		Intent broadcastIntent = new Intent();				
		broadcastIntent.setAction("mango.tunes.app.RESET_PLAY_VIEW_ACTION");				
		sendBroadcast(broadcastIntent);
	}
	
	public void NotifyUserOfFaultyTrack()
	{
		trackFaulty = true;
		Intent broadcastIntent = new Intent();
		Bundle extras = new Bundle();
		
		// Carries the title recorded by removeCurrentFromQueue, which is null if no matching entry
		// was found.
		extras.putString("playerFaulty", playerTitle);
					 		
		broadcastIntent.putExtras(extras);
		broadcastIntent.setAction("mango.tunes.app.TRACK_FAULTY_ACTION");				
		sendBroadcast(broadcastIntent); 
	}
	
	
	public void BroadcastDisablePlayPanel()
	{
		Bundle extras = new Bundle();
		extras.putBoolean("disablePlay", true);
		
		Intent broadcastIntent = new Intent();
		broadcastIntent.putExtras(extras);
		broadcastIntent.setAction("mango.tunes.app.DISABLE_PLAY_PANEL_ACTION");				
		sendBroadcast(broadcastIntent); 
	}
	
	private void broadcastTrackAdded(String trackTitle)
	{
		// Skipped while trackFaulty is set, so no added-to-queue message is sent after a
		// faulty-track report until a later start clears it.
		if(!trackFaulty) // If previous file does not exist, we dont want to promote it having been added to the playlist...
		{
			Intent broadcastIntent = new Intent();
			Bundle extras = new Bundle();
			
			extras.putString("playerAdded", trackTitle);
						 		
			broadcastIntent.putExtras(extras);
			broadcastIntent.setAction("mango.tunes.app.TRACK_ADDED_TO_QUE_ACTION");				
			sendBroadcast(broadcastIntent); 
		}
	}
	
	/*
	 * Broadcasts the current play state and the saved timing values to the player views.
	 */
	public static void notifyPlayState(PlaybackService service)
	{
		service.broadcastPlayState();
	}
	private void broadcastPlayState()
	{
		Play mPlay = new Play();
		
		mPlay.SetFlingDirection(flingDirection);
		mPlay.SetResetPlayPause((resetPlayPause == true ? "True" : "False"));	
		mPlay.SetCurrentTrack(currentTrackLocation);

		// After a stop request, the reported action stays PLAY_STOPPED unless the player is
		// actually playing, in which case PLAYING is reported.
		if(playRequest != null && playRequest.GetAction() == Play.Action.PLAY_STOPPED)
		{
			mPlay.SetAction((playRequest != null) ? playRequest.GetAction() : Play.Action.PAUSED);
			try{
				if(mediaPlayer != null && mediaPlayer.isPlaying())
					mPlay.SetAction(Play.Action.PLAYING);
			}
			catch(Exception e){}
		}
		else
		{
			// Otherwise the player decides: playing gives PLAYING, a player that is not playing
			// gives PAUSED, and no player gives INIT_PLAY.
			if(mediaPlayer != null && mediaPlayer.isPlaying()) // If the media player exists, and is playing...
					mPlay.SetAction(Play.Action.PLAYING);
			
			if(mediaPlayer != null && !mediaPlayer.isPlaying())
				mPlay.SetAction(Play.Action.PAUSED);
			
			if(mediaPlayer == null)
				mPlay.SetAction(Play.Action.INIT_PLAY);
		}
		
		Intent broadcastIntent = new Intent();
		Bundle extras = new Bundle();
		
		extras.putParcelable("Play", mPlay);
		
		// The timing values come from the saved preferences rather than the live player; missing
		// keys give empty strings and 0.
		extras.putString("startTime", app_preferences.getString("startTime", ""));
		extras.putString("endTime", app_preferences.getString("endTime", ""));
		extras.putInt("progress", app_preferences.getInt("progress", 0));
		extras.putInt("duration", app_preferences.getInt("duration", 0));
					 		
		broadcastIntent.putExtras(extras);
		broadcastIntent.setAction("mango.tunes.app.PLAY_STATE_ACTION");				
		sendBroadcast(broadcastIntent);
	}
}
