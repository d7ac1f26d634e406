/*
 * Drives the app's preferences screen and PlaybackService under Robolectric, with the Last.fm web
 * calls answered by the StandInServer started in setUp. Robolectric does not run started services
 * by itself. deliver pops each queued start intent, resolves it through the package manager and
 * calls onStartCommand on one cached instance per service class, so state such as the Last.fm
 * authorisation carries over from the init action to the play and next actions. Replies from
 * background threads reach the service through main-looper posts, which waitFor drains by calling
 * deliver until a condition holds.
 */
package mango.tunes;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import mango.tunes.activities.PreferencesActivity;
import mango.tunes.app.Constants;
import mango.tunes.app.FileUtils;
import mango.tunes.app.R;
import mango.tunes.app.Track;
import mango.tunes.controllers.TrackController;
import mango.tunes.lastfm.LastFMScrobble;
import mango.tunes.lastfm.LastFMScrobbler;
import mango.tunes.services.PlaybackService;
import standin.mediastore.MediaStoreStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the preferences screen, Last.fm authorisation and scrobbling, against the ws.audioscrobbler.com stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScrobbleTest {

	/**
	 * Length in milliseconds, 180 s, that every library track reports to ShadowMediaPlayer; the
	 * scrobble test advances the clock by half of it plus one second.
	 */
	private static final int DURATION = 180000;
	/**
	 * Preference key under which the tests look for the stored Last.fm session; a non-null value
	 * there shows that authorisation finished.
	 */
	private static final String SESSION = "LastFMScrobbleProvider_key";

	private Context context;
	private List<Track> library;
	/**
	 * Keyed by class name so that repeated intents reach the same service object, as on a device,
	 * rather than a fresh one each time.
	 */
	private final Map<String, Service> services = new HashMap<String, Service>();
	/**
	 * Start id handed to onStartCommand, incremented before each call so the ids run 1, 2, 3
	 * within a test.
	 */
	private int startId = 0;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		standin.StandInServer.start();
		context = RuntimeEnvironment.getApplication();
		// Written before any activity or service is built, so their first reads of that preference
		// already see 1.
		prefs().edit().putInt("accepted_terms", 1).commit();
	}

	/** The device's media store over the sample tracks, and the library scan's result (library.json). */
	private void library() {
		MediaStoreStandIn.install(context);
		FileUtils.EnsureStaticAppState();
		library = TrackController.GetTracksFromMediaStore(context.getContentResolver());
		// Writes the scanned tracks to the path the app reads its library from, so the service
		// works from the same list the test holds.
		TrackController.SerializeTracksToJson(library, Constants.ALL_AUDIO_JSON_TRACKS);
		// Each track's file path gets media info of DURATION ms, which lets ShadowMediaPlayer
		// prepare and play it; without an entry the player has no media info for that source.
		for (Track track : library)
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.GetSDCardLocation()), new ShadowMediaPlayer.MediaInfo(DURATION, 0));
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private String key(int id) {
		return context.getString(id);
	}

	/**
	 * The account flag and both credentials go in a single commit, made before any service is
	 * started, so the service reads all three when it initialises.
	 */
	private void lastFm(String username, String password) {
		prefs().edit().putBoolean(key(R.string.last_fm_account_key), true).putString(key(R.string.last_fm_username_key), username)
				.putString(key(R.string.last_fm_password_key), password).commit();
	}

	private void idle() {
		// Runs every task already due on the main looper without advancing the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Hands each service intent the app started to the service the package manager resolves it to. */
	private void deliver() throws Exception {
		idle();
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			// A start intent with neither a component nor a package is implicit, and the platform
			// refuses implicit intents for services, so the test fails here instead of resolving
			// it loosely.
			assertTrue("implicit service intent " + intent, intent.getComponent() != null || intent.getPackage() != null);
			ResolveInfo info = context.getPackageManager().resolveService(intent, 0);
			assertNotNull("no service declared for " + intent, info);
			// Class.forName turns the declared service name into the class, and the pre-increment
			// gives each delivery a new start id.
			service(Class.forName(info.serviceInfo.name)).onStartCommand(intent, 0, ++startId);
			// Work the service posted during onStartCommand runs here, and any intents it starts
			// in turn are picked up by the next pass of the loop.
			idle();
		}
	}

	private Service service(Class<?> type) {
		Service service = services.get(type.getName());
		if (service == null) {
			@SuppressWarnings("unchecked")
			Class<? extends Service> serviceType = (Class<? extends Service>) type;
			// create() runs onCreate once; every later intent reaches this instance only through
			// onStartCommand.
			service = Robolectric.buildService(serviceType).create().get();
			services.put(type.getName(), service);
		}
		return service;
	}

	private PlaybackService playback() {
		return (PlaybackService) service(PlaybackService.class);
	}

	private void action(String action) throws Exception {
		// Setting the package makes the intent explicit, so deliver's check passes and the
		// manifest resolves it to a service.
		context.startService(new Intent(action).setPackage(context.getPackageName()));
		deliver();
	}

	/** The tasks talk to the stand-in on background threads and post their results to the main thread. */
	private void waitFor(BooleanSupplier done) throws Exception {
		// At most 500 rounds of 10 ms, about 5 s; on timeout it returns without failing, so the
		// assertions after each call report the failure.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			deliver();
		}
	}

	@Test
	public void thePreferencesHoldEveryKeyAndLastFmChangesToastOrInitialiseLastFm() throws Exception {
		PreferenceActivity screen = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
		// Every listed key, plus the two literal keys below, must resolve to a Preference on the
		// real screen; the key text serves as the assertion message.
		for (int id : new int[] { R.string.playback_pause_with_phone_call_key, R.string.headphones_plugged_in_key, R.string.headphones_plugged_out_key,
				R.string.music_noisy_pause_playback_key, R.string.music_noisy_dim_playback_key, R.string.lock_screen_key,
				R.string.download_successfull_notify_key, R.string.connectivity_key, R.string.wifi_connectivity_key, R.string.mobile_connectivity_key,
				R.string.album_cover_search_key, R.string.last_fm_account_key, R.string.last_fm_username_key, R.string.last_fm_password_key,
				R.string.blackboxKey })
			assertNotNull(key(id), screen.findPreference(key(id)));
		assertNotNull(screen.findPreference("player_repeat"));
		assertNotNull(screen.findPreference(LastFMScrobbler.LAST_FM_SCROBBLE_THRESHOLD_KEY));

		// Turning the account on with no username or password stored shows the not-enabled toast
		// at once.
		prefs().edit().putBoolean(key(R.string.last_fm_account_key), true).commit();
		assertEquals(key(R.string.last_fm_not_enabled), ShadowToast.getTextOfLatestToast());
		// Back with no account keeps the screen and says so
		ShadowToast.reset();
		screen.onBackPressed();
		assertEquals(key(R.string.last_fm_not_enabled), ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		prefs().edit().putString(key(R.string.last_fm_username_key), "mangouser").commit();
		prefs().edit().putString(key(R.string.last_fm_password_key), "mangopass").commit();
		// getNextStartedService removes the oldest queued intent. After the password is committed,
		// the first intent queued must be the initialise action, and it must resolve to
		// PlaybackService.
		Intent initialise = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("mango.tunes.app.INITIALISE_LAST_FM_ACTION", initialise.getAction());
		assertEquals(PlaybackService.class.getName(), context.getPackageManager().resolveService(initialise, 0).serviceInfo.name);

		// enabled again with the account already filled in
		prefs().edit().putBoolean(key(R.string.last_fm_account_key), false).commit();
		prefs().edit().putBoolean(key(R.string.last_fm_account_key), true).commit();
		assertEquals("mango.tunes.app.INITIALISE_LAST_FM_ACTION", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
	}

	@Test
	public void theServiceAuthorisesWithLastFmAndStoresTheSession() throws Exception {
		library();
		lastFm("mangouser", "mangopass");
		// The init action makes the service authorise with the stored credentials on a background
		// thread; the session key appears once the reply is posted back and delivered.
		action("mango.tunes.app.SERVICE_INIT_ACTION");
		waitFor(() -> prefs().getString(SESSION, null) != null);
		assertNotNull(prefs().getString(SESSION, null));
		assertEquals("mangouser", PlaybackService.getAuthorisation(playback()).GetName());
	}

	@Test
	public void aWrongPasswordGivesTheErrorToast() throws Exception {
		library();
		lastFm("mangouser", "wrong");
		action("mango.tunes.app.SERVICE_INIT_ACTION");
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The toast carries the error text from the server's reply to the bad password, and no
		// session is saved.
		assertEquals("You do not have permissions to access the service", ShadowToast.getTextOfLatestToast());
		assertNull(prefs().getString(SESSION, null));
	}

	@Test
	public void aTrackPlayedPastTheCapIsScrobbledWhenSkipped() throws Exception {
		library();
		lastFm("mangouser", "mangopass");
		action("mango.tunes.app.SERVICE_INIT_ACTION");
		waitFor(() -> prefs().getString(SESSION, null) != null);
		// The play action starts a track; its location is mapped back to the Track so the scrobble
		// can be compared with it later.
		action("mango.tunes.app.PLAY_ACTION");
		Track played = TrackController.GetTrackFromStaticStateByTrackLocation(playback().GetTrackLocation());
		// Advances the looper clock by 180000 / 2 + 1000 = 91000 ms, past half of the track's
		// length, before skipping.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION / 2 + 1000));
		action("mango.tunes.app.NEXT_ACTION");
		// The scrobble is sent in the background after the skip, so waitFor keeps delivering until
		// the service holds the reply.
		waitFor(() -> PlaybackService.getScrobble(playback()) != null);
		LastFMScrobble scrobble = PlaybackService.getScrobble(playback());
		assertNotNull(scrobble);
		// Exactly one scrobble is accepted, and it carries the title and artist of the track that
		// was playing.
		assertEquals(1, scrobble.GetAccepted());
		assertEquals(played.GetTitle(), scrobble.GetTrack());
		assertEquals(played.GetArtist().GetTitle(), scrobble.GetArtist());
	}
}
