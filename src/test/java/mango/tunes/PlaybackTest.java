/*
 * Runs the app's playback in Robolectric through the real PlaybackService, its companion services
 * and the screens that drive it. setUp writes a sample library as JSON, gives every sample file a
 * three-minute media entry in ShadowMediaPlayer, and marks the first-run prompts as done. Tests
 * start work with explicit intents or broadcasts, or with clicks on real views. deliver() then
 * hands each started intent to one cached instance per service class, so state carries across
 * calls within a test. Checks read the service's current track, media player and queue, plus the
 * toasts, dialogs and notifications it leaves behind.
 */
package mango.tunes;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import com.mobeta.android.dslv.DragSortListView;

import mango.tunes.activities.LockScreenActivity;
import mango.tunes.activities.PlayListActivity;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.activities.UnLockActivity;
import mango.tunes.app.Constants;
import mango.tunes.app.FileUtils;
import mango.tunes.app.MangoApplication;
import mango.tunes.app.PlaylistState;
import mango.tunes.app.R;
import mango.tunes.app.Track;
import mango.tunes.controllers.PlaylistController;
import mango.tunes.controllers.PlaylistStateController;
import mango.tunes.controllers.TrackController;
import mango.tunes.data.Playlist;
import mango.tunes.services.HeadPhonesService;
import mango.tunes.services.LockScreenService;
import mango.tunes.services.MediaScannerService;
import mango.tunes.services.PlaybackService;
import mango.tunes.view.WheelView;
import mango.tunes.view.dialog.QueueDialog;
import mango.tunes.view.dialog.SleeperDialog;
import standin.mediastore.MediaStoreStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/** The playback jobs, through the real playback service and screens. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

	/**
	 * Length in milliseconds that every sample file reports. 180000 ms is three minutes, so two
	 * seconds into a track the player shows "0:02" and "-2:58".
	 */
	private static final int DURATION = 180000;

	private Context context;
	private List<Track> library;
	/**
	 * Live service instances keyed by class name. deliver() and service() reuse them, so a later
	 * intent reaches the instance that handled the earlier ones; clearing the map makes the next
	 * call build a fresh one.
	 */
	private final Map<String, Service> services = new HashMap<String, Service>();
	/**
	 * Start id passed to onStartCommand; it is incremented before each delivery, so the first
	 * intent gets 1.
	 */
	private int startId = 0;

	@Before
	public void setUp() {
		Device.setUp();
		context = RuntimeEnvironment.getApplication();
		// the app ran here before: terms accepted, upgrade step done (it would drop library.json)
		prefs().putInt("accepted_terms", 1).putBoolean("upgraded", true).commit();
		// Installed after the preferences are written and before the library rows are built.
		MediaStoreStandIn.install(context);
		// the library scan's result (the library's part): the sample tracks in library.json
		MatrixCursor rows = new MatrixCursor(new String[] { "_id", "title", "path", "media_uri", "album", "media_id", "artist", "cover_path" });
		for (int i = 0; i < MediaStoreStandIn.SAMPLES.length; i++) {
			String[] sample = MediaStoreStandIn.SAMPLES[i];
			rows.addRow(new Object[] { i + 1, sample[1], new File(Device.SD_CARD, sample[0]).getPath(), null, sample[3], String.valueOf(i + 1), sample[2], null });
		}
		library = new ArrayList<Track>();
		// Track.Instance reads the row the cursor is on, so the loop yields one Track per sample,
		// in sample order.
		while (rows.moveToNext())
			library.add(Track.Instance(rows));
		// The JSON directory has to exist before the serializer writes the library file into it.
		new File(Constants.JSON_DIRECTORY).mkdirs();
		TrackController.SerializeTracksToJson(library, Constants.ALL_AUDIO_JSON_TRACKS);
		FileUtils.EnsureStaticAppState();
		// the device's part: the media player knows the files
		for (Track track : library)
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.GetSDCardLocation()), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
	}

	private android.content.SharedPreferences.Editor prefs() {
		return PreferenceManager.getDefaultSharedPreferences(context).edit();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Hands each service intent the app started to the service the package manager resolves it to
	 * (one instance per service), as the host does; the host refuses intents without a package.
	 */
	private void deliver() throws Exception {
		// Runs work already posted to the main looper first, because that work may itself start
		// services.
		idle();
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			// A started intent with neither a component nor a package fails the test here,
			// matching the host's refusal of implicit service intents.
			assertTrue("implicit service intent " + intent, intent.getComponent() != null || intent.getPackage() != null);
			ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
			assertNotNull("no service declared for " + intent, info);
			// The same instance receives every intent for its class. The idle that follows lets
			// that command's posted work run, and any services it starts are picked up by the next
			// pass of the loop.
			service(Class.forName(info.serviceInfo.name)).onStartCommand(intent, 0, ++startId);
			idle();
		}
	}

	@SuppressWarnings("unchecked")
	private <T extends Service> T service(Class<?> type) {
		Service service = services.get(type.getName());
		if (service == null) {
			// Built and created only once per class; later calls return the cached instance
			// without calling onCreate again.
			service = Robolectric.buildService((Class<T>) type).create().get();
			services.put(type.getName(), service);
		}
		return (T) service;
	}

	private PlaybackService playback() {
		return service(PlaybackService.class);
	}

	private void action(String action) throws Exception {
		context.startService(new Intent(action).setPackage(context.getPackageName()));
		deliver();
	}

	private MediaPlayer player() {
		// Returns null once the service has released its player, as after a long-press stop.
		return PlaybackService.getMediaPlayer(playback());
	}

	/** The pause fades the volume out on its own thread for about a second. */
	private void awaitPaused() throws Exception {
		// Polls at most 60 times at 50 ms, about three seconds, because the fade runs on a real
		// thread while the looper only advances when idled.
		for (int i = 0; i < 60 && player().isPlaying(); i++) {
			Thread.sleep(50);
			idle();
		}
		idle();
		assertFalse(player().isPlaying());
	}

	private <T extends Activity> T open(Class<T> type, Intent intent) {
		// Fails fast if the intent names a different activity, before setup() runs its create,
		// start and resume.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private PlayerFragmentActivity openPlayer() throws Exception {
		// Start.launch() returns the home activity. Its now-playing click starts the player
		// screen, which this method builds from the next started activity.
		Activity home = Start.launch();
		deliver();
		home.findViewById(R.id.nowPlaying).performClick();
		PlayerFragmentActivity player = open(PlayerFragmentActivity.class, shadowOf(home).getNextStartedActivity());
		deliver();
		return player;
	}

	@Test
	public void nowPlayingOpensOnThePlayerPageAndItsControlsDriveTheService() throws Exception {
		PlayerFragmentActivity player = openPlayer();
		ViewPager pager = (ViewPager) player.findViewById(R.id.PlayerActivityPager);
		// The pager opens on page 1, the player, and not on page 0.
		assertEquals(1, pager.getCurrentItem());
		assertSame(PlayerFragmentActivity.getPlayerFragment(player), ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1));
		// a swipe that no page view takes leaves the pager on the player page, its paging being off
		long t = SystemClock.uptimeMillis();
		// Events go 20 ms apart, with x moving from 300 through 200 and 100 to 0: a leftward drag
		// that would turn the page if paging were on.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 300 }, { MotionEvent.ACTION_MOVE, 200 }, { MotionEvent.ACTION_MOVE, 100 }, { MotionEvent.ACTION_UP, 0 } })
			pager.onTouchEvent(MotionEvent.obtain(t, t += 20, e[0], e[1], 50, 0));
		assertEquals(1, pager.getCurrentItem());

		player.findViewById(R.id.playButton).performClick();
		deliver();
		assertTrue(player().isPlaying());
		String first = playback().GetTrackLocation();
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Starting playback posts the playback notification.
		assertNotNull(shadowOf(notifications).getNotification(PlaybackService.PLAYBACK_NOTIFICATION));

		// Advancing the looper clock by two seconds lets the screen's timed updates run. 2 s
		// played of 180 s gives "0:02" elapsed and 178 s, "-2:58", remaining.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("0:02", ((TextView) player.findViewById(R.id.startTime)).getText().toString());
		assertEquals("-2:58", ((TextView) player.findViewById(R.id.endTime)).getText().toString());
		t = SystemClock.uptimeMillis();
		// A single down event at x = 1 is enough for the service to seek. The check only needs the
		// position past 10 seconds.
		player.findViewById(R.id.seekbar24).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		deliver();
		assertTrue(player().getCurrentPosition() > 10000);

		player.findViewById(R.id.nextButton).performClick();
		deliver();
		// Next moves to a different track, and previous then returns to the one that was playing.
		assertNotEquals(first, playback().GetTrackLocation());
		player.findViewById(R.id.previousButton).performClick();
		deliver();
		assertEquals(first, playback().GetTrackLocation());

		// On a playing track the play button pauses; the second click resumes.
		player.findViewById(R.id.playButton).performClick();
		deliver();
		awaitPaused();
		player.findViewById(R.id.playButton).performClick();
		deliver();
		assertTrue(player().isPlaying());

		player.findViewById(R.id.shuffleButton).performClick();
		player.findViewById(R.id.repeatButton).performClick();
		deliver();
		// Shuffle and repeat are both toggled, but only repeat, read back from preferences, is
		// checked.
		assertTrue(PlayerFragmentActivity.GetRepeat(context));

		// stopping with the card shared: the screen answers at once and warns of the card two seconds later
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_SHARED);
		// A long press on play stops playback and releases the media player, so player() returns
		// null.
		player.findViewById(R.id.playButton).performLongClick();
		deliver();
		assertNull(player());
		// No dialog appears at the moment of the stop; the shared-card warning only shows after
		// two more seconds of looper time.
		assertNull(ShadowDialog.getLatestDialog());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(context.getString(R.string.shared_card), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.customAlertMessage)).getText().toString());
	}

	@Test
	public void theNextTrackFollowsTheEndAndAFaultyFileIsSkippedWithAToast() throws Exception {
		// SERVICE_INIT_ACTION goes first, so PLAY_ACTION finds the service already set up.
		action("mango.tunes.app.SERVICE_INIT_ACTION");
		action("mango.tunes.app.PLAY_ACTION");
		String first = playback().GetTrackLocation();
		// One second past the track's length lets the completion fire and the service start the
		// next track.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION + 1000));
		String second = playback().GetTrackLocation();
		assertNotEquals(first, second);
		assertTrue(player().isPlaying());

		// Takes the last library track that is neither of the two already played, so the library
		// must hold at least three samples.
		Track third = null;
		for (Track track : library)
			if (!track.GetSDCardLocation().equals(first) && !track.GetSDCardLocation().equals(second))
				third = track;
		// From here on, setting this file as a data source throws an IOException.
		ShadowMediaPlayer.addException(DataSource.toDataSource(third.GetSDCardLocation()), new IOException("faulty"));
		Start.launch();
		deliver();
		action("mango.tunes.app.NEXT_ACTION");
		assertNotEquals(third.GetSDCardLocation(), playback().GetTrackLocation());
		assertTrue(player().isPlaying());
		// The service moves past the failing track and the toast names its title through the
		// faultyPlayer format.
		assertEquals(String.format(context.getString(R.string.faultyPlayer), third.GetTitle()), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nextAndPreviousWithNoTracksPlayNothing() throws Exception {
		// Overwrites the library JSON written in setUp with an empty list before the service
		// starts.
		TrackController.SerializeTracksToJson(new ArrayList<Track>(), Constants.ALL_AUDIO_JSON_TRACKS);
		action("mango.tunes.app.SERVICE_INIT_ACTION");
		action("mango.tunes.app.NEXT_ACTION");
		action("mango.tunes.app.PREV_ACTION");
		// With no track to choose, neither action creates a media player.
		assertNull(player());
	}

	@Test
	public void repeatPlaysTheSameTrackAgain() throws Exception {
		action("mango.tunes.app.SERVICE_INIT_ACTION");
		action("mango.tunes.app.PLAY_ACTION");
		String first = playback().GetTrackLocation();
		// Repeat is switched on only after the first track has started, so the completion alone
		// decides what plays next.
		PlayerFragmentActivity.SetRepeat(context, true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION + 1000));
		assertEquals(first, playback().GetTrackLocation());
		assertTrue(player().isPlaying());
	}

	@Test
	public void aPlayedTrackJoinsAFullRecentPlaylist() throws Exception {
		// Fills the recent playlist with 30 distinct entries before anything is played.
		for (int i = 0; i < 30; i++) {
			Track played = new Track();
			played.SetSDCardLocation("/played/" + i + ".mp3");
			played.SetContentResolver(context.getContentResolver());
			PlaylistController.UpdatePlaylistItem(played, Playlist.RECENT_PLAYLIST_URI);
		}
		action("mango.tunes.app.SERVICE_INIT_ACTION");
		action("mango.tunes.app.PLAY_ACTION");
		String first = playback().GetTrackLocation();
		// a track is listed once the next one starts
		action("mango.tunes.app.NEXT_ACTION");
		List<Track> recent = PlaylistController.QueryPlaylistItems(context.getContentResolver(), Playlist.RECENT_PLAYLIST_URI);
		// The count is still 30 while the first played track is among the entries, so one earlier
		// entry made room for it.
		assertEquals(30, recent.size());
		assertTrue(recent.stream().anyMatch(t -> first.equals(t.GetSDCardLocation())));
	}

	@Test
	public void theQueueSkipsOnTapOpensTheDialogOnLongPressAndAddedTracksAreToasted() throws Exception {
		PlayerFragmentActivity player = openPlayer();
		player.findViewById(R.id.playButton).performClick();
		deliver();
		ListView queue = (ListView) player.findViewById(R.id.listViewPlayingQueue);
		// With nothing queued, the on-screen queue lists every library track.
		assertEquals(library.size(), queue.getAdapter().getCount());
		Track last = (Track) queue.getAdapter().getItem(queue.getAdapter().getCount() - 1);
		// Tapping the last row skips straight to that track.
		queue.performItemClick(null, queue.getAdapter().getCount() - 1, 0);
		deliver();
		assertEquals(last.GetSDCardLocation(), playback().GetTrackLocation());

		// a drop moves the track in the service's queue too
		Track moved = (Track) queue.getAdapter().getItem(0);
		((DragSortListView) queue).moveItem(0, 2);
		deliver();
		assertEquals(moved.GetSDCardLocation(), PlaybackService.getPlayingQueue(playback()).get(2).GetSDCardLocation());

		queue.getOnItemLongClickListener().onItemLongClick(queue, null, 0, 0);
		assertTrue(ShadowDialog.getLatestDialog() instanceof QueueDialog);
		// Confirming the dialog for row 0 removes one track from the service's queue.
		ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
		deliver();
		assertEquals(library.size() - 1, PlaybackService.getPlayingQueue(playback()).size());

		// what the library's track dialog sends when a track is added to the queue
		Activity home = Start.launch();
		// playNow is false, so the track is only added: the home screen stays open and a toast
		// names the added title.
		context.startService(new Intent("mango.tunes.app.QUE_UPDATE_ACTION").setPackage(context.getPackageName())
				.putExtra("playerTitle", "Night Drive").putExtra("playNow", false));
		deliver();
		assertFalse(home.isFinishing());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("Night Drive"));
	}

	/** Tracks added from the library: the queue playlist holds them and is the current one. */
	private void queueTheLibrary() {
		// Writes every library track into the queue playlist, then makes that playlist the current
		// one in the saved state.
		PlaylistController.BulkInsertPlaylistItem(context.getContentResolver(), library, Playlist.QUEUE_CONTENT_URI);
		PlaylistState state = PlaylistStateController.LoadPlayListState((MangoApplication) context, context.getContentResolver(), false);
		state.SetCurrentPlayListID("998");
		PlaylistStateController.SavePlayListState(state);
	}

	private String queuedPaths() {
		StringBuilder paths = new StringBuilder();
		for (Track track : PlaylistController.QueryPlaylistItems(context.getContentResolver(), Playlist.QUEUE_CONTENT_URI))
			paths.append(track.GetSDCardLocation()).append(';');
		return paths.toString();
	}

	/** Plays the first track of the queue that holds the library, and returns that queue. */
	private List<Track> playTheQueuedLibrary() throws Exception {
		queueTheLibrary();
		action("mango.tunes.app.SERVICE_INIT_ACTION");
		action("mango.tunes.app.PLAY_ACTION");
		// Copies the service's queue so later changes to the queue inside the service leave this
		// snapshot unchanged.
		List<Track> queue = new ArrayList<Track>(PlaybackService.getPlayingQueue(playback()));
		// Skipping to the first entry pins the playing position, whatever PLAY_ACTION chose to
		// start.
		context.startService(new Intent("mango.tunes.app.SKIP_TO_ACTION").setPackage(context.getPackageName())
				.putExtra("skipToTrack", queue.get(0).GetSDCardLocation()));
		deliver();
		assertEquals(queue.get(0).GetSDCardLocation(), playback().GetTrackLocation());
		return queue;
	}

	@Test
	public void nextPlaysTheQueuedTrackThatFollowsThePlayingOne() throws Exception {
		List<Track> queue = playTheQueuedLibrary();
		action("mango.tunes.app.NEXT_ACTION");
		assertEquals(queue.get(1).GetSDCardLocation(), playback().GetTrackLocation());
	}

	@Test
	public void aFaultyQueuedTrackLeavesTheQueueWithOneToastAndTheFollowingOnePlays() throws Exception {
		List<Track> queue = playTheQueuedLibrary();
		// From here on, the track after the playing one fails when set as a data source.
		ShadowMediaPlayer.addException(DataSource.toDataSource(queue.get(1).GetSDCardLocation()), new IOException("faulty"));
		Start.launch();
		deliver();
		// Counts the toasts so far, so the check below proves the failure adds exactly one.
		int toasts = ShadowToast.shownToastCount();
		action("mango.tunes.app.NEXT_ACTION");
		assertEquals(queue.get(2).GetSDCardLocation(), playback().GetTrackLocation());
		assertTrue(player().isPlaying());
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(String.format(context.getString(R.string.faultyPlayer), queue.get(1).GetTitle()), ShadowToast.getTextOfLatestToast());
		// Afterwards the queue playlist holds only the track now playing.
		assertEquals(queue.get(2).GetSDCardLocation() + ";", queuedPaths());
	}

	@Test
	public void theQueueIsSavedAsAPlaylist() throws Exception {
		queueTheLibrary();
		PlayerFragmentActivity player = openPlayer();

		// Drives the options menu directly with a menu item carrying the save-queue id.
		player.onOptionsItemSelected(new com.actionbarsherlock.internal.view.menu.ActionMenuItem(player, 0, R.id.savequeuemenuitem, 0, 0, "save"));
		Intent intent = shadowOf(player).getNextStartedActivity();
		assertEquals(PlayListActivity.class.getName(), intent.getComponent().getClassName());
		// The save opens the playlist screen with adapterType 4 as an extra.
		assertEquals(4, intent.getIntExtra("adapterType", 0));
	}

	@Test
	public void theTrackAndPositionSurviveARestart() throws Exception {
		action("mango.tunes.app.SERVICE_INIT_ACTION");
		// NEXT_ACTION alone, without PLAY_ACTION, is enough to pick and start a track.
		action("mango.tunes.app.NEXT_ACTION");
		String track = playback().GetTrackLocation();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Destroys the service, then empties the map so the next intents reach a freshly built
		// instance.
		playback().onDestroy();
		services.clear();

		action("mango.tunes.app.SERVICE_INIT_ACTION");
		action("mango.tunes.app.PLAY_ACTION");
		assertEquals(track, playback().GetTrackLocation());
		// The new instance resumes the saved track at least at the three seconds played before the
		// restart.
		assertTrue(player().getCurrentPosition() >= 3000);
	}

	@Test
	public void aSessionWithNoSavedTrackPlaysTheTrackSkippedTo() throws Exception {
		PlaylistState state = PlaylistStateController.LoadPlayListState((MangoApplication) context, context.getContentResolver(), false);
		// Saves a state with no current track, so the session that follows has nothing to resume.
		state.SetPlaylistTrack(null);
		PlaylistStateController.SavePlayListState(state);
		action("mango.tunes.app.SERVICE_INIT_ACTION");
		String location = library.get(1).GetSDCardLocation();
		context.startService(new Intent("mango.tunes.app.SKIP_TO_ACTION").setPackage(context.getPackageName()).putExtra("skipToTrack", location));
		deliver();
		assertEquals(location, playback().GetTrackLocation());
		assertTrue(player().isPlaying());
	}

	@Test
	public void theSleepTimerCountsDownOnHomeAndPausesAtZero() throws Exception {
		Activity home = Start.launch();
		deliver();
		action("mango.tunes.app.PLAY_ACTION");
		assertTrue(player().isPlaying());

		home.findViewById(R.id.sleeperButton).performClick();
		idle();
		SleeperDialog dialog = (SleeperDialog) ShadowDialog.getLatestDialog();
		WheelView minutes = (WheelView) dialog.findViewById(R.id.mm_wheel);
		// One item up moves the minutes wheel from 0 to 1, setting a one-minute timer.
		dragOneItemUp(minutes);
		assertEquals(1, minutes.getCurrentItem());
		dialog.findViewById(R.id.yesLogout).performClick();
		deliver();
		// The view found by this id is the countdown text on the home screen.
		TextView timer = (TextView) home.findViewById(2131231105);
		// the timer runs on its own thread in real time
		for (int i = 0; i < 60 && !timer.getText().toString().matches(".*0:58"); i++) {
			Thread.sleep(50);
			idle();
		}
		assertEquals(View.VISIBLE, timer.getVisibility());
		// "0:58" is two seconds below 1:00, so the countdown has ticked at least twice within the
		// three-second polling bound.
		assertTrue(timer.getText().toString(), timer.getText().toString().matches(".*0:58"));

		home.findViewById(R.id.sleeperButton).performClick();
		idle();
		// Confirming again without turning the wheel ends the timer: the countdown hides and
		// playback pauses.
		ShadowDialog.getLatestDialog().findViewById(R.id.yesLogout).performClick();
		deliver();
		for (int i = 0; i < 60 && timer.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(50);
			idle();
		}
		assertEquals(View.GONE, timer.getVisibility());
		deliver();
		awaitPaused();
	}

	/** Drags the wheel up by one item, slowly enough not to fling. */
	private void dragOneItemUp(WheelView wheel) {
		// Measures one wheel row at the wheel's width, so the drag below covers exactly one item's
		// height.
		View item = LayoutInflater.from(wheel.getContext()).inflate(R.layout.wheel_text_centered2, null);
		item.measure(View.MeasureSpec.makeMeasureSpec(wheel.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int height = item.getMeasuredHeight();
		long t = SystemClock.uptimeMillis();
		float y = wheel.getHeight() / 2f;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		// The move takes 1000 ms and the release comes another 1000 ms later, too slow to be
		// treated as a fling.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y - height, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y - height, 0));
		idle();
	}

	@Test
	public void theLockScreenShowsOnScreenOffAndTheUnlockSlidesAwayAndACallClosesIt() throws Exception {
		// The lock screen only appears when this preference is on.
		prefs().putBoolean(context.getString(R.string.lock_screen_key), true).commit();
		action("mango.tunes.app.SERVICE_INIT_ACTION");
		action("mango.tunes.app.PLAY_ACTION");
		// Creates the lock-screen service, so it is running before the screen-off broadcast is
		// sent.
		service(LockScreenService.class);

		context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle();
		LockScreenActivity lock = open(LockScreenActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		deliver();
		// The lock screen shows the title of the track the service is playing.
		Track track = TrackController.GetTrackFromStaticStateByTrackLocation(playback().GetTrackLocation());
		assertEquals(track.GetTitle(), ((TextView) lock.findViewById(R.id.titleSkin)).getText().toString());

		// the cover toggles repeat: on, then off with a toast
		View cover = lock.findViewById(R.id.lockAlbum);
		cover.performClick();
		assertTrue(PlayerFragmentActivity.GetRepeat(context));
		// Each tap on the cover flips repeat and swaps its background between the repeat-on and
		// repeat-off drawables. Only the tap that turns repeat off shows the disabled toast.
		assertEquals(R.drawable.toggle_repeat_on, shadowOf(cover.getBackground()).getCreatedFromResId());
		assertNotEquals(context.getString(R.string.repeat_disabled_text), ShadowToast.getTextOfLatestToast());
		cover.performClick();
		assertFalse(PlayerFragmentActivity.GetRepeat(context));
		assertEquals(R.drawable.toggle_repeat_off, shadowOf(cover.getBackground()).getCreatedFromResId());
		assertEquals(context.getString(R.string.repeat_disabled_text), ShadowToast.getTextOfLatestToast());

		// play disabled with the card shared: the screen answers at once and warns of the card two seconds later
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_SHARED);
		context.sendBroadcast(new Intent("mango.tunes.app.DISABLE_PLAY_PANEL_ACTION").putExtra("disablePlay", true));
		idle();
		assertNull(ShadowDialog.getLatestDialog());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(context.getString(R.string.sd_card_in_use_message), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textViewText)).getText().toString());
		// The card is mounted again so the steps after this one run with normal storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		UnLockActivity unlock = open(UnLockActivity.class, shadowOf(lock).getNextStartedActivity());
		View slider = ((android.view.ViewGroup) unlock.findViewById(android.R.id.content)).getChildAt(0);
		assertFalse(unlock.isFinishing());
		int height = unlock.getWindowManager().getDefaultDisplay().getHeight();
		long t = SystemClock.uptimeMillis();
		// The drag starts 270 px above the bottom of the display and ends 5 px above it; the
		// unlock screen finishes as soon as that move arrives.
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, height - 270, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, height - 5, 0));
		assertTrue(unlock.isFinishing());

		Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
		// An incoming call closes the lock screen and pauses playback.
		context.sendBroadcast(ringing);
		deliver();
		assertTrue(lock.isFinishing());
		awaitPaused();
	}

	@Test
	public void theHeadsetPlaysAndPausesAndNoisyAudioPauses() throws Exception {
		// Headset plug events only control playback when this preference is on.
		prefs().putBoolean(context.getString(R.string.headphones_plugged_in_key), true).commit();
		action("mango.tunes.app.SERVICE_INIT_ACTION");
		service(HeadPhonesService.class);

		// state 1 is a headset plugged in, which starts playback; state 0, unplugged, pauses it.
		context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		deliver();
		assertTrue(player().isPlaying());
		context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
		deliver();
		awaitPaused();

		action("mango.tunes.app.PLAY_ACTION");
		assertTrue(player().isPlaying());
		// With default preferences, noisy audio pauses playback.
		context.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
		deliver();
		awaitPaused();
	}

	@Test
	public void noisyAudioDimsWhenDimmingIsChosen() throws Exception {
		// Pausing on noisy audio is off and dimming is on, so the service turns the volume down
		// instead of pausing.
		prefs().putBoolean(context.getString(R.string.music_noisy_pause_playback_key), false)
				.putBoolean(context.getString(R.string.music_noisy_dim_playback_key), true).commit();
		action("mango.tunes.app.SERVICE_INIT_ACTION");
		action("mango.tunes.app.PLAY_ACTION");
		AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		context.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
		deliver();
		assertTrue(player().isPlaying());
		// From 7 the music stream drops to 1 while playback goes on.
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void bootStartsTheServicesAndRestoresTheSessionAndTheAlarmOpensThePlayer() throws Exception {
		String saved = library.get(1).GetSDCardLocation();
		// The saved track is the second library entry, so restoring it differs from starting at
		// the first.
		prefs().putString("resumeTrack", saved).commit();
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		deliver();
		// Both services are in the map only if deliver() received intents for them after the boot
		// broadcast.
		assertTrue(services.containsKey(MediaScannerService.class.getName()));
		assertTrue(services.containsKey(HeadPhonesService.class.getName()));
		assertEquals(saved, playback().GetTrackLocation());

		context.sendBroadcast(new Intent("mango.tunes.app.WAKE_ALARM_ACTION"));
		idle();
		// The alarm broadcast takes a wake lock that is still held and opens the player screen.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		ComponentName started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent();
		assertEquals(PlayerFragmentActivity.class.getName(), started.getClassName());
	}

	@Test
	public void theScannerScansTheMusicFolderAndMarksTheScanComplete() throws Exception {
		MediaScannerService scanner = service(MediaScannerService.class);
		scanner.onStartCommand(new Intent(context, MediaScannerService.class), 0, 1);
		// the platform's scanner answers on its own thread
		for (int i = 0; i < 500 && (!(Boolean) ReflectionHelpers.getField(scanner, "scanCompleted") || scanner.scannerConnection.isConnected()); i++)
			Thread.sleep(20);
		assertTrue((Boolean) ReflectionHelpers.getField(scanner, "scanCompleted"));
		assertFalse(scanner.scannerConnection.isConnected());

		Object first = scanner.scannerConnection;
		context.sendBroadcast(new Intent("mango.tunes.Scanner.Scan"));
		idle();
		// A scan broadcast makes the service build a new connection object instead of reusing the
		// old one.
		assertNotSame(first, scanner.scannerConnection);
	}

	/** A device's scanner connection: connect() returns at once and the connection comes up later. */
	@Implements(MediaScannerConnection.class)
	public static class ShadowLateScannerConnection {
		@RealObject MediaScannerConnection connection;

		@Implementation
		protected void connect() {
			// The Direct reflector calls the real connect(), skipping this shadow and avoiding
			// endless reposting.
			new Handler(Looper.getMainLooper()).post(() -> reflector(Connection.class, connection).connect());
		}

		@ForType(MediaScannerConnection.class)
		interface Connection {
			@Direct
			void connect();
		}
	}

	@Test
	@Config(shadows = ShadowLateScannerConnection.class)
	public void theScannerScansWhenTheConnectionComesUpLater() throws Exception {
		MediaScannerService scanner = service(MediaScannerService.class);
		scanner.onStartCommand(new Intent(context, MediaScannerService.class), 0, 1);
		// Right after onStartCommand the connection is not yet connected; the idle runs the posted
		// connect.
		assertFalse(scanner.scannerConnection.isConnected());
		idle();
		for (int i = 0; i < 500 && !(Boolean) ReflectionHelpers.getField(scanner, "scanCompleted"); i++)
			Thread.sleep(20);
		assertTrue((Boolean) ReflectionHelpers.getField(scanner, "scanCompleted"));
	}

	@Test
	public void aPausedPlayerIsReleasedWhenTheNextTrackStarts() throws Exception {
		action("mango.tunes.app.SERVICE_INIT_ACTION");
		action("mango.tunes.app.PLAY_ACTION");
		action("mango.tunes.app.PAUSE_ACTION");
		awaitPaused();
		MediaPlayer paused = player();
		action("mango.tunes.app.NEXT_ACTION");
		// Starting the next track moves the paused player to END, meaning it was released instead
		// of being reused.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
	}

	@Test
	public void refreshReloadsTheQueueFromTheChangedPlaylist() throws Exception {
		action("mango.tunes.app.SERVICE_INIT_ACTION");
		action("mango.tunes.app.PLAY_ACTION");
		// Before the change, the queue holds every library track.
		assertEquals(library.size(), PlaybackService.getPlayingQueue(playback()).size());
		// what the library does when a track leaves the default playlist
		for (Track row : PlaylistController.QueryPlaylistItems(context.getContentResolver(), Playlist.MANGO_CONTENT_URI))
			if (!row.GetSDCardLocation().equals(playback().GetTrackLocation())) {
				PlaylistController.DeletePlaylistItemByTrack(context.getContentResolver(), Playlist.MANGO_CONTENT_URI, row);
				break;
			}
		action("mango.tunes.app.REFRESH_CACHE_ACTION");
		// REFRESH_CACHE_ACTION rebuilds the queue from the playlist, which is now one row shorter.
		assertEquals(library.size() - 1, PlaybackService.getPlayingQueue(playback()).size());
	}
}
