/*
 * Groups two independent suites run by Enclosed: Twitter under Robolectric and EcSignatures as
 * plain JUnit. Each Twitter test prepares the device and server, then routes every AsyncTask into
 * a list so nothing runs until drain() alternates main-looper idling with running queued tasks.
 * Activities only record the services they start. nextTwitterStart pulls those recorded intents
 * and runTwitterService builds and runs TwitterService with one, so each test controls when
 * synchronisation happens. EcSignatures plugs each signature class into a throwaway provider and
 * checks that a signature verifies on its own message and fails on another.
 */
package mango.tunes;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.app.Artist;
import mango.tunes.app.R;
import mango.tunes.app.Track;
import mango.tunes.twitter.TwitterService;
import mango.tunes.twitter.tds.TDSService;
import mango.tunes.view.ArtistInfoView;
import mango.tunes.view.ArtistView;
import mango.tunes.view.TweetUserView;
import mango.tunes.view.TweetUsersView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of Twitter on the artist page against the stand-in api.twitter.com, the TDS, the EC signatures. */
@RunWith(Enclosed.class)
public class TwitterTest {

	@RunWith(RobolectricTestRunner.class)
	public static class Twitter {

		private Application app;
		/** AsyncTasks wait here until drain() runs them, so a test can set things up first. */
		private final List<Runnable> tasks = new ArrayList<Runnable>();

		@Before
		public void setUp() throws Exception {
			Device.setUp();
			standin.StandInServer.start();
			app = RuntimeEnvironment.getApplication();
			// The executor is replaced before any activity is built, so every AsyncTask from then
			// on is only appended to tasks; without this, tasks would run on their own and the
			// assertions would race them.
			ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		}

		/**
		 * At most 100 rounds, each idling the main looper and then running the oldest queued task.
		 * Example: one queued task is run in round 0; round 1 idles to deliver its result, finds
		 * the list empty and stops. A task chain longer than 100 is left partly queued.
		 */
		private void drain() {
			for (int i = 0; i < 100; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				if (tasks.isEmpty())
					break;
				tasks.remove(0).run();
			}
			// Delivers results posted by the last task run if the loop ended on the round limit.
			shadowOf(Looper.getMainLooper()).idle();
		}

		/**
		 * Builds a track whose only data is an artist with the given title.
		 */
		private static Track track(String artistName) {
			Track track = new Track();
			Artist artist = new Artist();
			artist.SetTitle(artistName);
			track.SetArtist(artist);
			return track;
		}

		private void loggedIn() {
			// The "1001-" prefix agrees with the Twitter id "1001" asserted and set elsewhere in
			// these tests.
			PlayerFragmentActivity.setAccessToken("1001-testaccess", app);
			PlayerFragmentActivity.setAccessTokenSecret("testsecret", app);
		}

		private PlayerFragmentActivity player(Intent intent) {
			if (intent == null)
				intent = new Intent(app, PlayerFragmentActivity.class);
			// setup runs the lifecycle through resume before the track is set.
			PlayerFragmentActivity player = Robolectric.buildActivity(PlayerFragmentActivity.class, intent).setup().get();
			player.setCurrentTrack(track("The Beatles"));
			// as when the track's play state arrives: the artist page shows the track's artist
			PlayerFragmentActivity.getArtistInfoFragment(player).initialiseArtistView(true);
			return player;
		}

		private ArtistInfoView artistPage(PlayerFragmentActivity player) {
			// Casts whatever view is current, so this throws ClassCastException if the player view
			// is showing something other than the artist page.
			return (ArtistInfoView) PlayerFragmentActivity.getArtistInfoFragment(player).getPlayerView().GetCurrentView();
		}

		/** The next start of TwitterService (by class or by its action). */
		private Intent nextTwitterStart() {
			// Each getNextStartedService call removes the intent from Robolectric's record, so
			// non-matching starts are discarded and a later call sees only newer starts; null
			// means none are left.
			for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;)
				if ("mango.tunes.app.TWITTER_SYNCH_ACTION".equals(i.getAction())
						|| (i.getComponent() != null && TwitterService.class.getName().equals(i.getComponent().getClassName())))
					return i;
			return null;
		}

		private void runTwitterService(Intent intent) {
			// startCommand(0, 1) calls onStartCommand with no flags and start id 1 on the test
			// thread, and drain then runs the tasks it queued.
			Robolectric.buildService(TwitterService.class, intent).create().startCommand(0, 1);
			drain();
		}

		private static List<String> names(ListView list) {
			List<String> names = new ArrayList<String>();
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				names.add(((Cursor) list.getItemAtPosition(i)).getString(((Cursor) list.getItemAtPosition(i)).getColumnIndex("name")));
			return names;
		}

		@Test
		public void tweetsWithoutTokensAuthoriseInTheBrowserAndTheCallbackLogsIn() throws Exception {
			PlayerFragmentActivity player = player(null);
			// Without tokens the click is expected to finish the activity and open the browser at
			// the authorise path.
			artistPage(player).findViewById(R.id.tweets_button).performClick();
			drain();
			assertTrue(player.isFinishing());
			Intent browser = shadowOf(player).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browser.getAction());
			assertEquals("/oauth/authorize", browser.getData().getPath());

			// the user allows the app on the authorise page; it sends the browser to the callback
			HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
			// Redirects are not followed so the 302's Location, the app's callback URI, can be
			// read.
			page.setInstanceFollowRedirects(false);
			assertEquals(302, page.getResponseCode());
			Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location")));
			callback.addCategory(Intent.CATEGORY_BROWSABLE);
			// Resolving with CATEGORY_BROWSABLE checks that the manifest lets a browser open
			// PlayerFragmentActivity for this callback.
			ResolveInfo target = app.getPackageManager().resolveActivity(callback, 0);
			assertEquals(PlayerFragmentActivity.class.getName(), target.activityInfo.name);
			callback.setClassName(app, target.activityInfo.name);

			// Opening the player with the callback intent is what exchanges the request token for
			// access tokens.
			PlayerFragmentActivity reopened = player(callback);
			drain();
			assertTrue(PlayerFragmentActivity.getAccessToken(app).startsWith("1001-"));
			assertNotNull(PlayerFragmentActivity.getAccessTokenSecret(app));
			assertEquals(String.format(app.getString(R.string.twitter_login_success), "The Beatles"), ShadowToast.getTextOfLatestToast());
			// the artist page is loaded again
			ArtistView artistView = PlayerFragmentActivity.getArtistInfoFragment(reopened).getPlayerView();
			assertTrue(artistView.getChildCount() > 0);
			Intent sync = nextTwitterStart();
			// The login starts a synchronisation with request code 0 addressed to the app's own
			// package.
			assertEquals(0, sync.getIntExtra("synch_request", -1));
			assertEquals(app.getPackageName(), sync.getPackage());

			// Only running the service fills in the Twitter id and screen name checked next.
			runTwitterService(sync);
			assertEquals("1001", PlayerFragmentActivity.getTwitterId(app));
			assertEquals("mangolistener", PlayerFragmentActivity.getTwitterScreenname(app));
			assertTrue(reopened.isLoggedIntoTwitter());

			// the same callback again: its request token is spent, so the login fails with the error toast
			player(callback);
			drain();
			assertEquals(app.getString(R.string.twitter_login_error), ShadowToast.getTextOfLatestToast());
		}

		@Test
		public void tweetsListFriendsAndFindUsersByTheArtistAndOpenOne() throws Exception {
			loggedIn();
			// An initial synchronisation (code 0) is run before the player opens.
			runTwitterService(new Intent(app, TwitterService.class).putExtra("synch_request", 0));
			PlayerFragmentActivity player = player(null);
			ArtistInfoView page = artistPage(player);
			page.findViewById(R.id.tweets_button).performClick();
			drain();
			// the search of the cache asks the service to search Twitter for the artist
			Intent search = nextTwitterStart();
			assertEquals("The Beatles", search.getStringExtra("query"));
			runTwitterService(search);

			// Index 1 of the page's views is the users list; index 2 is the user view opened by
			// the item click below.
			TweetUsersView users = (TweetUsersView) page.GetViews().get(1);
			ListView list = TweetUsersView.getListView(users);
			// The friends button shows both friends; the search button then narrows the list to
			// the artist search result.
			users.findViewById(R.id.friendbutton).performClick();
			assertEquals(java.util.Arrays.asList("Adele", "The Beatles"), names(list));
			users.findViewById(R.id.searchbutton).performClick();
			drain();
			assertEquals(java.util.Arrays.asList("The Beatles"), names(list));

			// Position 0 with a null view and id 0 opens the first listed user.
			list.performItemClick(null, 0, 0);
			TweetUserView user = (TweetUserView) page.GetViews().get(2);
			assertEquals("@thebeatles", ((TextView) user.findViewById(R.id.user_screenname)).getText().toString());
			assertEquals("The Beatles", ((TextView) user.findViewById(R.id.user_name)).getText().toString());
			assertTrue(((TextView) user.findViewById(R.id.user_stats)).getText().toString().contains("tweeted 5230"));
			assertEquals(app.getString(R.string.following), ((TextView) user.findViewById(R.id.follow_action)).getText().toString());
		}

		@Test
		public void followSendsTheRequestAndMarksTheUserFollowed() throws Exception {
			loggedIn();
			// A search for "Beatles Daily" fills the search_users rows that the query below reads.
			runTwitterService(new Intent(app, TwitterService.class).putExtra("synch_request", TwitterService.SYNCH_SEARCH).putExtra("query", "Beatles Daily"));
			PlayerFragmentActivity player = player(null);
			Cursor found = app.getContentResolver().query(Uri.parse("content://mango.tunes.twitter.TwitterUsers/users/search_users"), null, null, null, null);
			assertTrue(found.moveToFirst());
			TweetUserView user = new TweetUserView(player);
			user.RunView(found);
			user.findViewById(R.id.follow_action).performClick();
			// The bracket shows at once on click, before any service has run.
			assertEquals(View.VISIBLE, user.findViewById(R.id.following_bracket).getVisibility());

			Intent follow = null;
			// Keeps the last matching start, since the follow request is the newest one recorded.
			for (Intent i; (i = nextTwitterStart()) != null;)
				follow = i;
			assertEquals(9, follow.getIntExtra("synch_request", -1));
			runTwitterService(follow);
			Cursor row = app.getContentResolver().query(user.userUri, null, null, null, null);
			assertTrue(row.moveToFirst());
			assertEquals(1, row.getInt(row.getColumnIndex("follow")));
			// After the service runs, the row is followed and the bit with value 2 of u_flags is
			// clear.
			assertEquals(0, row.getInt(row.getColumnIndex("u_flags")) & 2);
		}

		@Test
		public void logoutClearsTheTokens() {
			loggedIn();
			PlayerFragmentActivity.LogoutFromTwitter(app);
			drain();
			assertNull(PlayerFragmentActivity.getAccessToken(app));
			assertFalse(PlayerFragmentActivity.hasAccessTokenSecret(app));
		}

		@Test
		public void tdsStoresTheCertificateForTheSignedInUser() {
			loggedIn();
			PlayerFragmentActivity.setTwitterId("1001", app);
			// TDSService is built with no intent; with the id set to "1001" it stores a PEM
			// certificate under "tds_certificate".
			Robolectric.buildService(TDSService.class).create().startCommand(0, 1);
			drain();
			String certificate = PreferenceManager.getDefaultSharedPreferences(app).getString("tds_certificate", null);
			assertTrue(certificate.startsWith("-----BEGIN CERTIFICATE-----"));
		}
	}

	/** The EC signature classes: a sign/verify round trip of each algorithm family, plain JUnit. */
	public static class EcSignatures {

		private static void roundTrip(Class<?> spi, int fixedLength) throws Exception {
			// Provider's constructor is protected, hence the empty anonymous subclass.
			Provider provider = new Provider("ectest", 1.0, "test") {
			};
			// Mapping Signature.EC to the class name makes Signature.getInstance("EC", provider)
			// instantiate that class reflectively.
			provider.put("Signature.EC", spi.getName());
			KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
			// The key pair comes from the platform's EC generator on the 256-bit curve secp256r1.
			generator.initialize(new ECGenParameterSpec("secp256r1"));
			KeyPair key = generator.generateKeyPair();
			byte[] message = "signed message".getBytes("UTF-8");

			Signature signer = Signature.getInstance("EC", provider);
			signer.initSign(key.getPrivate());
			signer.update(message);
			byte[] signature = signer.sign();
			// Zero skips the length check for encodings whose length varies; 64 suits a fixed r
			// and s pair of 32 bytes each on this curve.
			if (fixedLength > 0)
				assertEquals(fixedLength, signature.length);

			Signature verifier = Signature.getInstance("EC", provider);
			verifier.initVerify(key.getPublic());
			verifier.update(message);
			assertTrue(verifier.verify(signature));
			// initVerify resets the verifier, so the different message must make the same
			// signature fail.
			verifier.initVerify(key.getPublic());
			verifier.update("Mango Tunez".getBytes("UTF-8"));
			assertFalse(verifier.verify(signature));
		}

		@Test
		public void ecdsaCvcEcdsaAndEcnrSignAndVerify() throws Exception {
			// The CVC variant is checked for 64-byte output; the plain ECDSA and NR variants only
			// round-trip.
			roundTrip(org.spongycastle.jce.provider.asymmetric.ec.Signature$ecDSA256.class, 0);
			roundTrip(org.spongycastle.jce.provider.asymmetric.ec.Signature$ecCVCDSA256.class, 64);
			roundTrip(org.spongycastle.jce.provider.asymmetric.ec.Signature$ecNR256.class, 0);
		}
	}
}
