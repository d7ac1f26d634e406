/*
 * Drives a play-control panel that is shown over the lock screen. onCreate continues only once the
 * terms flag is set. It then registers three receivers (service callbacks, screen on/off and a
 * close request), wires the controls to listener objects that are given this activity, and asks
 * the play service to load state with a LOAD_PLAY_ACTION intent. SetPlayerView turns a Play
 * snapshot plus the extras Bundle into the track labels, the cover, the play button image and the
 * seek bar. The static accessor pairs give outside helpers, which take the activity as their first
 * argument, access to private state and methods.
 */
package mango.tunes.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import mango.tunes.R;
import mango.tunes.app.AppUtils;
import mango.tunes.app.Play;
import mango.tunes.app.Play.Action;
import mango.tunes.app.Track;
import mango.tunes.controllers.TrackController;

import unnamed.ScreenStateReceiver;
import unnamed.LockScreenCloseReceiver;
import unnamed.LockScreenUpdateReceiver;
import unnamed.LockScreenGestureTouchListener;
import unnamed.StopLongClickListener;
import unnamed.NextClickListener;
import unnamed.LockScreenSeekListener;
import unnamed.PlayPauseClickListener;
import unnamed.GestureListener;
import unnamed.PrevClickListener;
import unnamed.RepeatClickListener;
import unnamed.ShuffleClickListener;

public class LockScreenActivity extends BaseActivity {
	private BroadcastReceiver receiver;
	private Bundle extras;
	public SeekBar seekBar;
	private TextView startTimeView, endTimeView;
	private ImageButton playButton, nextButton, previousButton;
	private ImageView repeatButton, shuffleButton;
	private Track currentTrack;
	private MediaScannerConnection scannerConnection = null;
	/**
	 * Holds this activity; SetPlayerView, setTimeText and animateView look up views and load the
	 * animation through it.
	 */
	private Activity activity = this;
	/**
	 * Location of the track whose details are on screen; each incoming Play is compared with it,
	 * so the labels refresh only when the track changes.
	 */
	private String trackLocation = "";
	private boolean resetPlayPause = false;
	private GestureDetector gestureDetector;
	private View.OnTouchListener touchListener;
	private ImageView albumCover;
	private boolean repeat = false;
	private boolean active = true;
	private Play play;

	private BroadcastReceiver screenReceiver = null;
	private BroadcastReceiver closeReceiver = null;
	private BroadcastReceiver playStateReceiver = null;
	
	/**
	 * The receivers are built here, before onCreate, so registration in onCreate and
	 * unregistration in onDestroy work on the same three instances.
	 */
	public LockScreenActivity() {
		screenReceiver = new ScreenStateReceiver(this);
		closeReceiver = new LockScreenCloseReceiver(this);
		playStateReceiver = new LockScreenUpdateReceiver(this);
	}

	public static Activity getActivity(LockScreenActivity ls)
	{
		return ls.activity;
	}

	public static void setExtras(LockScreenActivity ls, Bundle extras)
	{
		ls.extras = extras;
	}

	public static Bundle getExtras(LockScreenActivity ls)
	{
		return ls.extras;
	}

	public static GestureDetector getGestureDetector(LockScreenActivity ls)
	{
		return ls.gestureDetector;
	}

	public static void setRepeat(LockScreenActivity ls, boolean repeat)
	{
		ls.repeat = repeat;
	}

	public static boolean isRepeat(LockScreenActivity ls)
	{
		return ls.repeat;
	}

	public static void setPlay(LockScreenActivity ls, Play play)
	{
		ls.play = play;
	}

	public static Play getPlay(LockScreenActivity ls)
	{
		return ls.play;
	}

	public static void setActive(LockScreenActivity ls, boolean active)
	{
		ls.active = active;
	}

	public static boolean isActive(LockScreenActivity ls)
	{
		return ls.active;
	}

	/**
	 * Returns whether the terms were accepted (accepted_terms, written by the terms dialog). Until
	 * then the panel finishes at once.
	 */
	private boolean termsAccepted() {

		return app_preferences.getInt("accepted_terms", 0) != 0;
	}
	public static void openUnlock(LockScreenActivity ls)
	{
		ls.openUnlock();
	}
	/**
	 * Starts the UnLockActivity.
	 */
	private void openUnlock() {
	    Intent intentLock = new Intent(getApplicationContext(), UnLockActivity.class);
        startActivity(intentLock);
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		if (termsAccepted()) {
			setContentView(R.layout.lock_screen_main);

			IntentFilter ifilterServiceCallback = new IntentFilter();
			ifilterServiceCallback
					.addAction("mango.tunes.app.PLAY_STATE_ACTION");
			ifilterServiceCallback
					.addAction("mango.tunes.app.DISABLE_PLAY_PANEL_ACTION");
			ifilterServiceCallback
					.addAction("mango.tunes.app.PLAY_PROGRESS_ACTION");
			// This filter takes the play state, disable-panel and progress broadcasts, and all of
			// them reach playStateReceiver.
			registerReceiver(playStateReceiver, ifilterServiceCallback);

			IntentFilter ifilterScreenOnOff = new IntentFilter();
			ifilterScreenOnOff.addAction(Intent.ACTION_SCREEN_ON);
			ifilterScreenOnOff.addAction(Intent.ACTION_SCREEN_OFF);
			registerReceiver(screenReceiver, ifilterScreenOnOff);

			IntentFilter ifilterUpdate = new IntentFilter();
			ifilterUpdate.addAction("mango.music.service.lockscreen.Close_LockScreen");
			registerReceiver(closeReceiver, ifilterUpdate);
			initialisePlayer();

			// Keeps the screen on, turns it on, and shows this window over the lock screen, so the
			// panel appears when the device wakes.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

			AppUtils.FixBackgroundRepeat(findViewById(R.id.lockscreenmainLayout));
		} else {
			// Without accepted terms, no layout or receivers are set up; onDestroy checks the same
			// flag before unregistering.
			finish();
		}
	}

	private void initialisePlayer() {

		// Extras start as the launching intent's; setExtras can replace them later, and
		// SetPlayerView reads times, duration and progress from whichever Bundle is current.
		extras = this.getIntent().getExtras();

		seekBar = (SeekBar) findViewById(R.id.lockSeekBar);
		// Keeps the seek bar drawn above any sibling views that overlap it in the layout.
		seekBar.bringToFront();

		seekBar.setOnSeekBarChangeListener(new LockScreenSeekListener(this,null));

		playButton = (ImageButton) findViewById(R.id.lockPlay);
		playButton.setOnClickListener(new PlayPauseClickListener(this,null));
		playButton.setOnLongClickListener(new StopLongClickListener(this,null));

		nextButton = (ImageButton) findViewById(R.id.lockNext);
		nextButton.setOnClickListener(new NextClickListener(this,null));

		previousButton = (ImageButton) findViewById(R.id.lockPrev);
		previousButton.setOnClickListener(new PrevClickListener(this,null));

		repeatButton = (ImageView) findViewById(R.id.lockAlbum);
		repeatButton.setOnClickListener(new RepeatClickListener(this,null));

		shuffleButton = (ImageView) findViewById(R.id.lockShuffle);
		shuffleButton.setOnClickListener(new ShuffleClickListener(this,null));

		// The detector is exposed through getGestureDetector; the cover art's touch listener is
		// given this activity.
		gestureDetector = new GestureDetector(new GestureListener(this,null));

		touchListener = new LockScreenGestureTouchListener(this);

		albumCover = (ImageView) findViewById(R.id.albumCoverArt);
		albumCover.setOnTouchListener(touchListener);

		// Sent last, after every control has its listener, so the panel is wired before the
		// service answers.
		sendPlayAction("mango.tunes.app.LOAD_PLAY_ACTION");
	}
	public static void sendPlayAction(LockScreenActivity ls,String action)
	{
		ls.sendPlayAction(action);
	}
	/**
	 * Aims the intent at this app's own package, carries the current play field as the "Play"
	 * extra, and starts the service that handles the action.
	 */
	private void sendPlayAction(String action) {
		Intent intent = new Intent();
		intent.putExtra("Play", play);
		intent.setAction(action);
		intent.setPackage(getPackageName());
		this.startService(intent);
	}
	
	public void SetPlayerView(Play play) {

		// Track details are reloaded only when the location differs from the one shown, so
		// repeated updates for the same track do not decode the cover again.
		if (!play.GetCurrentTrack().equals(trackLocation)) {
			trackLocation = play.GetCurrentTrack();
			updateTrackInfo();
		}

		// Only the exact string "True" sets the flag; any other value, including "true", leaves it
		// false.
		resetPlayPause = play.GetResetPlayPause().equals("True");

		ImageButton lockPlay = (ImageButton) activity
				.findViewById(R.id.lockPlay);

		if (lockPlay != null) {

			// PLAY_STOPPED shows a still play image, PAUSED or INIT_PLAY shows it blinking, and
			// PLAYING shows pause with no animation; any other action leaves the image as it was.
			if (play.GetAction() == Action.PLAY_STOPPED) {
				lockPlay.clearAnimation();
				lockPlay.setImageResource(R.drawable.play);
			}

			if (play.GetAction() == Action.PAUSED
					|| play.GetAction() == Action.INIT_PLAY) {
				lockPlay.setImageResource(R.drawable.play);
				animateView(lockPlay);
			}

			if (play.GetAction() == Action.PLAYING) {
				lockPlay.setImageResource(R.drawable.pause);
				lockPlay.clearAnimation();
			}

			// Duration sets the bar's maximum and progress its position; getInt yields 0 for a
			// missing key, so absent values give an empty bar.
			setTimeText(extras.getString("startTime"),
					extras.getString("endTime"));
			seekBar.setMax(extras.getInt("duration"));
			seekBar.setIndeterminate(false);
			seekBar.setProgress(extras.getInt("progress"));

			// Applied after the action checks, so it overrides them: a PAUSED snapshot with reset
			// "True" ends with the pause image and no blinking.
			if (resetPlayPause) {
				lockPlay.setImageResource(R.drawable.pause);
				lockPlay.clearAnimation();
			}
		}

		resetPlayPause = false;
	}
	
	public static void setTimeText(LockScreenActivity ls,String startTime, String endTime)
	{
		ls.setTimeText(startTime, endTime);
	}	
	/**
	 * Views are looked up once and cached in the fields. Text changes only when both strings are
	 * present, and the end time gets a leading minus, so "1:05" shows as "-1:05".
	 */
	private void setTimeText(String startTime, String endTime) {

		if (startTimeView == null) {
			startTimeView = (TextView) activity.findViewById(R.id.lockCurtime);
		}

		if (endTimeView == null) {
			endTimeView = (TextView) activity.findViewById(R.id.lockTotalTime);
		}

		if (startTime != null && endTime != null) {
			startTimeView.setText(startTime);
			endTimeView.setText("-" + endTime);
		}
	}

	private void updateTrackInfo() {
		// Any exception while filling the views is caught and dropped, leaving the labels as far
		// as they got.
		try {
			
			// Needs the layout set and albumCover bound by initialisePlayer first.
			TextView titleView = (TextView) findViewById(R.id.titleSkin);
			TextView artistView = (TextView) findViewById(R.id.artistSkin);
			TextView albumTitle = (TextView) findViewById(R.id.lockAlbumTitle);

			titleView.setSelected(true);

			// The track comes from TrackController's static state, keyed by location; null means
			// it was not found there.
			currentTrack = TrackController
					.GetTrackFromStaticStateByTrackLocation(trackLocation);

			if (currentTrack != null) {

				titleView.setSelected(true);

				if (currentTrack.GetTitle() != null) {
					titleView.setText(currentTrack.GetTitle());
				} else {
					titleView.setText(getResources().getString(R.string.unknown_track));
				}

				if (currentTrack.GetArtist() != null
						&& currentTrack.GetArtist().GetTitle() != null) {
					artistView.setText(currentTrack.GetArtist().GetTitle());
				} else {
					artistView.setText(getResources().getString(R.string.unknown_artist));
				}
				

				if (currentTrack.GetAlbum() != null
						&& currentTrack.GetAlbum().GetCover() != null
						&& currentTrack.GetAlbum().GetCover().GetMediaURL() != null) {
					
					// The cover URL is used as a file path; decodeFile returns null for a file it
					// cannot decode, and setImageBitmap then shows no image.
					Bitmap anImage = BitmapFactory.decodeFile(currentTrack
							.GetAlbum().GetCover().GetMediaURL());
					albumCover.setImageBitmap(anImage);
				} else{
					albumCover.setImageResource(R.drawable.default_art);
				}
				
				
				if (currentTrack.GetAlbum() != null && currentTrack.GetAlbum().GetTitle() !=  null)
				{
					albumTitle.setText(currentTrack.GetAlbum().GetTitle());
				}else
				{
					albumTitle.setText(getResources().getString(R.string.unknown_album));
				}
				
			} else {
				// For an unknown track only the title and artist are reset; the album title and
				// cover keep what the previous track set.
				titleView.setText(getResources().getString(R.string.unknown_track));
				artistView.setText(getResources().getString(R.string.unknown_artist));
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Loads the blink animation and starts it on the view; clearAnimation in SetPlayerView stops
	 * it.
	 */
	private void animateView(View v) {
		Animation startAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.blink);
		v.startAnimation(startAnimation);
	}

	public void onDestroy() {
		super.onDestroy();
		unbindDrawables(findViewById(R.id.lockscreenmainLayout));

		// Same flag check as in onCreate, since the receivers were registered only when it held;
		// an exception from any unregister call ends the block silently.
		if (termsAccepted()) {

			try {

				if (receiver != null) {
					unregisterReceiver(receiver);
				}

				if (playStateReceiver != null) {
					unregisterReceiver(playStateReceiver);
				}

				if (closeReceiver != null) {
					unregisterReceiver(closeReceiver);
				}

				if (screenReceiver != null) {
					unregisterReceiver(screenReceiver);
				}
			} catch (Exception exc) {
			}
		}
	}
}
