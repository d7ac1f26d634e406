/*
 * Exercises the search tabs, the download dialog, the downloads screen and the save and set-as
 * dialogs by clicking through the real activities under Robolectric. setUp builds one
 * DownloadService and registers it as the binding for the download service action, so every
 * activity that binds reaches that same instance and the tests read its download container
 * directly. Network tasks run on background threads and post to the main looper, so most steps end
 * in waitFor, which idles the looper and sleeps until a condition holds. Jamendo results are fed
 * by answer to the WebView that ShadowJamendoPage recorded, and ShadowMediaPlayer gives any source
 * a length of 2 s.
 */
package mango.tunes;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import mango.tunes.activities.DownloadActivity;
import mango.tunes.activities.SearchActivity;
import mango.tunes.app.Account;
import mango.tunes.app.Constants;
import mango.tunes.app.R;
import mango.tunes.app.SearchItem;
import mango.tunes.controllers.AccountController;
import mango.tunes.controllers.TrackController;
import mango.tunes.download.Download;
import mango.tunes.download.DownloadService;
import mango.tunes.download.DownloadUtils;
import mango.tunes.view.dialog.DownloadDialog;
import mango.tunes.view.dialog.DownloadsNotSavedChallengeDialog;
import mango.tunes.view.dialog.SetAsDialog;
import mango.tunes.view.dialog.TagDialog;
import mango.tunes.view.dialog.TrackDownloadedDialog;

import standin.mediastore.MediaStoreStandIn;
import unnamed.JamendoHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search and downloads jobs through the real screens, against the stand-in web server (mp3.sogou.com and
 * t.zedge.net). Jamendo's pages run in a WebView whose scripts Robolectric does not execute, so
 * that test answers for the injected script through the page's JamendoHandler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchTest.ShadowJamendoPage.class)
public class SearchTest {

	/** Keeps the last WebView given a JavascriptInterface: the page of the newest Jamendo provider. */
	@Implements(WebView.class)
	public static class ShadowJamendoPage extends ShadowWebView {
		/**
		 * Static, so it outlives a single test; setUp clears it so that a page from an earlier
		 * test is never matched.
		 */
		static WebView last;
		/**
		 * Robolectric fills this with the real WebView this shadow belongs to.
		 */
		@RealObject WebView page;

		@Implementation
		protected void addJavascriptInterface(Object object, String name) {
			// The super call keeps the interface registered, so getJavascriptInterface can find it
			// later.
			super.addJavascriptInterface(object, name);
			last = page;
		}
	}

	private Application app;
	private DownloadService service;
	private Activity home;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		// Cleared before anything in this test builds a WebView.
		ShadowJamendoPage.last = null;
		standin.StandInServer.start();
		app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("accepted_terms", 1).commit();
		// Any data source gets 2000 ms of media info, so previews and downloaded files can be
		// prepared without registering each path.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		// the device's part: binding the download service's action reaches the service
		service = Robolectric.buildService(DownloadService.class).create().get();
		Intent bind = new Intent("mango.tunes.app.BIND_DOWNLOAD_SERVICE_ACTION").setPackage(app.getPackageName());
		// A bindService call with this intent receives the binder from onBind, together with the
		// DownloadService component name.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, DownloadService.class), service.onBind(bind));
		// the app keeps its notification manager in a static; each test has a new application
		Field manager = DownloadUtils.class.getDeclaredField("notificationManager");
		// setAccessible allows the reflective write whatever the field's access modifier, and
		// passing null as the target writes the static field.
		manager.setAccessible(true);
		manager.set(null, null);
	}

	@Test
	public void webTabListsTheMatchesOfTheQueryAndClearEmptiesIt() throws Exception {
		SearchActivity search = openSearch();
		// Selects the web tab before any query is typed.
		search.findViewById(R.id.browser_item).performClick();
		TextView notFound = (TextView) search.findViewById(R.id.downloadResult);
		search(search, "no such song");
		// The empty-result label becomes visible and shows the not-found message formatted with
		// the query.
		waitFor(() -> notFound.getVisibility() == View.VISIBLE);
		assertEquals(String.format(search.getString(R.string.results_not_found_message), "no such song"), notFound.getText().toString());

		search(search, "harbour");
		// The query "harbour" yields two rows; the first item's title, artist and album come from
		// its listing.
		waitFor(() -> rows(search) == 2);
		SearchItem first = items(search).get(0);
		assertEquals("Blue Harbour", first.GetTitle());
		assertEquals("The Lanterns", first.GetArtist());
		assertEquals("Night Ferry", first.GetAlbum());
		assertEquals("Harbour Lights", items(search).get(1).GetTitle());

		search.findViewById(R.id.Reset).performClick();
		// Reset empties the query field.
		assertEquals("", search.m_query.getText().toString());

		noNetwork();
		// With wifi and mobile both disconnected, the toast is asserted straight after the click
		// with no waitFor, so the connectivity check happens on the click itself.
		search(search, "kites");
		assertEquals(search.getString(R.string.internet_connection_fail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aMusicServiceAccountIsDrawnWhenEveryAccountIsReported() {
		// Reports every account the controller hands out, after which RequestAccount(true) must
		// still return one.
		for (Account account : AccountController.RequestAccounts())
			AccountController.ReportAccount(account);
		assertNotNull(AccountController.RequestAccount(true));
	}

	@Test
	public void ringtonesTabListsPageOneAndTheEndOfTheListLoadsTheNextPageOnce() throws Exception {
		SearchActivity search = openSearch();
		// The ringtones tab fills page one with five rows without a typed query.
		search.findViewById(R.id.ringtone_item).performClick();
		waitFor(() -> rows(search) == 5);
		assertEquals("Morning Bell", items(search).get(0).GetTitle());
		assertEquals("Alerts", items(search).get(0).GetArtist());

		AbsListView.OnScrollListener scroll = shadowOf(search.m_listView).getOnScrollListener();
		// Both calls put the last visible row at the end of the list: 0 + 5 and 1 + 4 each equal
		// the total of 5. The second call is the one that must not start another page.
		scroll.onScroll(search.m_listView, 0, 5, 5);
		scroll.onScroll(search.m_listView, 1, 4, 5);
		waitFor(() -> rows(search) == 10);
		assertEquals("Ocean Wave", items(search).get(5).GetTitle());
		// After the second page arrives, a 300 ms pause and an idle give any extra page load time
		// to land; the count staying at 10 shows that only one page was fetched.
		Thread.sleep(300);
		idle();
		assertEquals(10, rows(search));
	}

	@Test
	public void libreFmTabSearchesThroughJamendoAndATappedTagIsSearched() throws Exception {
		SearchActivity search = openSearch();
		// This tab searches through a Jamendo WebView rather than a plain HTTP listing.
		search.findViewById(R.id.lastfm_item).performClick();
		search(search, "lanterns");
		WebView page = pageLoaded("http://www.jamendo.com/en/search?q=lanterns");
		// One track in the JSON that the injected script would produce gives one row with that
		// title and artist.
		answer(page, "{\"tracks\":[{\"title\":\"Night Song\",\"url\":\"http://mp3.sogou.com/file/101.mp3\",\"duration\":\"0:02\","
				+ "\"artist\":{\"title\":\"The Lanterns\"},\"album\":{\"title\":\"Night Ferry\"}}],\"tags\":[]}");
		waitFor(() -> rows(search) == 1);
		assertEquals("Night Song", items(search).get(0).GetTitle());
		assertEquals("The Lanterns", items(search).get(0).GetArtist());

		// An empty query opens the TagDialog instead of searching, and the dialog loads the tags
		// page.
		search(search, "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof TagDialog);
		answer(pageLoaded("http://www.jamendo.com/en/tags"),
				"{\"tracks\":[],\"tags\":[{\"title\":\"rock\",\"url\":\"http://www.jamendo.com/en/tag/rock\"},{\"title\":\"jazz\",\"url\":\"http://www.jamendo.com/en/tag/jazz\"}]}");
		ListView tags = (ListView) dialog.findViewById(R.id.lv_tags);
		waitFor(() -> tags.getAdapter() != null && tags.getAdapter().getCount() == 2);
		// Clicking position 1, the second tag "jazz", closes the dialog, puts the tag into the
		// query and starts a search page for it, which is then answered with no tracks.
		tags.performItemClick(tags.getAdapter().getView(1, null, tags), 1, 1);
		assertFalse(dialog.isShowing());
		assertEquals("jazz", search.m_query.getText().toString());
		answer(pageLoaded("http://www.jamendo.com/en/search?q=jazz"), "{\"tracks\":[]}");
	}

	@Test
	public void aTappedResultPreviewsAndDownloadsWithNotifications() throws Exception {
		SearchActivity search = openSearch();
		search.findViewById(R.id.browser_item).performClick();
		search(search, "kites");
		waitFor(() -> rows(search) == 1);
		// Tapping row 0 opens the DownloadDialog for that result.
		search.m_listView.performItemClick(null, 0, 0);
		DownloadDialog dialog = (DownloadDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		TextView preview = (TextView) dialog.findViewById(R.id.negative);
		// The negative button starts a preview, which shows the previewing text once the player
		// plays the result's file URL.
		preview.performClick();
		waitFor(() -> DownloadDialog.getPlayer(dialog) != null && DownloadDialog.getPlayer(dialog).isPlaying());
		assertEquals(DataSource.toDataSource("http://mp3.sogou.com/file/103.mp3"), shadowOf(DownloadDialog.getPlayer(dialog)).getDataSource());
		assertEquals(search.getString(R.string.preview_previewing), preview.getText().toString());
		MediaPlayer previewed = DownloadDialog.getPlayer(dialog);
		// A second click stops the preview: the dialog drops its player, the label returns, and
		// the old player is in END, the state a released player reaches.
		preview.performClick();
		waitFor(() -> DownloadDialog.getPlayer(dialog) == null && search.getString(R.string.preview_track).equals(preview.getText().toString()));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(previewed).getState());

		// The positive button closes the dialog and starts the download in the shared service.
		dialog.findViewById(R.id.positive).performClick();
		assertFalse(dialog.isShowing());
		Download download = downloaded(0);
		// The file lands under Music, then the artist folder, then the title with .mp3, and its
		// size must equal the bytes standin.Audio.mp3 builds for the same arguments.
		File file = new File(Device.SD_CARD, "Music/The Lanterns/Paper Kites.mp3");
		assertEquals(file.getAbsolutePath(), download.GetTrack().GetSDCardLocation());
		assertEquals(standin.Audio.mp3("103Paper Kites", 2).length, file.length());

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The download's start intents wait in the application's queue; handing them to the
		// service by action produces the notifications.
		deliverToService("mango.tunes.app.TRACK_DOWNLOADING_ACTION");
		Notification ongoing = shadowOf(notifications).getNotification(DownloadUtils.DOWNLOAD_NOTIFICATION);
		assertNotNull(ongoing);
		// While the download runs, its notification carries FLAG_ONGOING_EVENT, so the user cannot
		// swipe it away.
		assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		deliverToService("mango.tunes.app.TRACK_DOWNLOADED_ACTION");
		// On completion the ongoing notification is cancelled, and a separate success notification
		// is posted under its own id.
		assertNull(shadowOf(notifications).getNotification(DownloadUtils.DOWNLOAD_NOTIFICATION));
		assertNotNull(shadowOf(notifications).getNotification(DownloadUtils.DOWNLOAD_NOTIFICATION_SUCCESS_START));
	}

	@Test
	public void downloadsScreenFromTheMenuListsDownloadsAndSavesATappedOne() throws Exception {
		MediaStoreStandIn.install(app);
		// a device with no music yet
		app.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null);
		SearchActivity search = openSearch();
		search.findViewById(R.id.browser_item).performClick();
		// The menu key opens a PopupWindow, whose downloads item is found by its visible text and
		// clicked.
		search.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		PopupWindow menu = shadowOf(app).getLatestPopupWindow();
		find(menu.getContentView(), search.getString(R.string.downloads)).performClick();
		Intent intent = shadowOf(search).getNextStartedActivity();
		// The DownloadActivity is built from the intent the search screen started, as the system
		// would build it.
		DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
		idle();
		assertEquals(0, downloads.m_adapter.getCount());

		// started after the screen bound: the screen lists it and follows it
		download(search, "kites", 0);
		Download download = downloaded(0);
		ListView list = downloads.getListView();
		// The row is complete when its percentage text reads 100/100, and its state label then
		// shows the downloaded state.
		waitFor(() -> list.getChildCount() == 1
				&& "100/100".equals(((TextView) list.getChildAt(0).findViewById(R.id.TrackPercentage)).getText().toString()));
		View row = list.getChildAt(0);
		assertEquals(search.getString(R.string.downloadStatus) + " " + search.getString(R.string.stateDownloaded),
				((TextView) row.findViewById(R.id.TrackState)).getText().toString());

		// nor a library file
		new File(Constants.ALL_AUDIO_JSON_TRACKS).delete();
		downloads.getListView().performItemClick(row, 0, 0);
		TrackDownloadedDialog dialog = (TrackDownloadedDialog) ShadowDialog.getLatestDialog();
		// For a track saved under Music the rate button is hidden; the ringtone test expects it to
		// be visible.
		assertEquals(View.GONE, dialog.findViewById(R.id.navDrawerRate).getVisibility());
		// played and paused, then retried: the paused player is released
		View play = dialog.findViewById(R.id.dialogSetAsRingtone);
		// The first click prepares and starts the player once the looper idles; the second click
		// pauses that same player.
		play.performClick();
		idle();
		MediaPlayer player = TrackDownloadedDialog.getMediaPlayer(dialog);
		assertTrue(player.isPlaying());
		play.performClick();
		assertFalse(player.isPlaying());
		// The tap on dialogSetAsContact saves the paused track; afterwards the player is released
		// and the service's download list ends up empty.
		dialog.findViewById(R.id.dialogSetAsContact).performClick();
		// the removal thread posts the dismissal once the download is gone
		waitFor(() -> DownloadService.getDownloadContainer(service).GetDownloads().isEmpty() && !dialog.isShowing());
		// END confirms that the paused player was released rather than kept.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		assertEquals(String.format(search.getString(R.string.download_saved), download.GetTrack().GetTitle()), ShadowToast.getTextOfLatestToast());
		// The saved file is registered in the media store under its path, with its artist and
		// album and with is_music set to 1.
		Cursor stored = app.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] { "artist", "album", "is_music" },
				"_data = ?", new String[] { download.GetTrack().GetSDCardLocation() }, null);
		assertTrue(stored.moveToFirst());
		assertEquals("The Lanterns Night Ferry 1", stored.getString(0) + " " + stored.getString(1) + " " + stored.getInt(2));
		// The library JSON, deleted above, exists again and holds the saved track.
		assertTrue(TrackController.DeserializeTracksFromJson(Constants.ALL_AUDIO_JSON_TRACKS).stream().anyMatch(t -> "Paper Kites".equals(t.GetTitle())));

		// a screen closed before the service connected lets go of the play-state broadcasts
		Intent playState = new Intent("mango.tunes.app.PLAY_STATE_ACTION");
		// Receivers for the play-state action are counted before and after a screen that is
		// created and at once destroyed; the count must come back unchanged.
		int receivers = shadowOf(app).getReceiversForIntent(playState).size();
		Robolectric.buildActivity(DownloadActivity.class, intent).create().destroy();
		assertEquals(receivers, shadowOf(app).getReceiversForIntent(playState).size());
	}

	@Test
	public void ringtoneDownloadOffersSetAsAndClearAllEmptiesTheDownloads() throws Exception {
		SearchActivity search = openSearch();
		search.findViewById(R.id.ringtone_item).performClick();
		waitFor(() -> rows(search) == 5);
		// Rows 2 and 3 are each tapped and downloaded through their own dialogs, and downloaded
		// waits for both entries.
		for (int position : new int[] { 2, 3 }) {
			search.m_listView.performItemClick(null, position, position);
			((DownloadDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.positive).performClick();
		}
		downloaded(0);
		downloaded(1);
		// Ringtones land under Ringtones, then the artist folder, then the title with .mp3.
		assertTrue(new File(Device.SD_CARD, "Ringtones/Classic/Old Phone.mp3").exists());

		search.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		find(shadowOf(app).getLatestPopupWindow().getContentView(), search.getString(R.string.downloads)).performClick();
		DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
		idle();
		assertEquals(2, downloads.m_adapter.getCount());
		downloads.getListView().performItemClick(downloads.m_adapter.getView(0, null, downloads.getListView()), 0, 0);
		TrackDownloadedDialog dialog = (TrackDownloadedDialog) ShadowDialog.getLatestDialog();
		// For a ringtone download the rate button is shown; clicking it opens the SetAsDialog and
		// removes that entry, which leaves one download.
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.navDrawerRate).getVisibility());
		dialog.findViewById(R.id.navDrawerRate).performClick();
		idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof SetAsDialog);
		waitFor(() -> DownloadService.getDownloadContainer(service).GetDownloads().size() == 1);

		// the other download's file is gone: play shows the error and keeps no player to start
		String gone = DownloadService.getDownloadContainer(service).GetDownloads().get(0).GetTrack().GetSDCardLocation();
		// Deleting the file and making ShadowMediaPlayer throw IOException for its path makes the
		// next play attempt fail as a missing file would.
		new File(gone).delete();
		ShadowMediaPlayer.addException(DataSource.toDataSource(gone), new IOException("no such file"));
		downloads.getListView().performItemClick(downloads.m_adapter.getView(0, null, downloads.getListView()), 0, 0);
		TrackDownloadedDialog failed = (TrackDownloadedDialog) ShadowDialog.getLatestDialog();
		failed.findViewById(R.id.dialogSetAsRingtone).performClick();
		idle();
		// The failed load shows the loading-error toast, and the dialog keeps no player.
		assertEquals(search.getString(R.string.download_error_loading), ShadowToast.getTextOfLatestToast());
		assertNull(TrackDownloadedDialog.getMediaPlayer(failed));
		failed.findViewById(R.id.dialogDismiss).performClick();

		downloads.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		find(shadowOf(app).getLatestPopupWindow().getContentView(), search.getString(R.string.menu_options_delete_all)).performClick();
		// The confirm button of the delete-all dialog is looked up by raw view id; the downloads
		// are cleared at once, and the clear toast is shown.
		ShadowDialog.getLatestDialog().findViewById(2131230755).performClick();
		assertTrue(DownloadService.getDownloadContainer(service).GetDownloads().isEmpty());
		assertEquals(search.getString(R.string.clear_downloads_pop_up_message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aDownloadWhoseLinkIsGoneShowsTheUrlError() throws Exception {
		SearchActivity search = openSearch();
		search.findViewById(R.id.lastfm_item).performClick();
		search(search, "gone");
		// The one result's link is gone, so the download ends with status 5 while its track error
		// code stays 0.
		answer(pageLoaded("http://www.jamendo.com/en/search?q=gone"), "{\"tracks\":[{\"title\":\"Gone\",\"url\":\"http://mp3.sogou.com/file/999.mp3\","
				+ "\"duration\":\"0:02\",\"artist\":{\"title\":\"Nobody\"},\"album\":{\"title\":\"None\"}}]}");
		waitFor(() -> rows(search) == 1);
		search.m_listView.performItemClick(null, 0, 0);
		((DownloadDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.positive).performClick();
		List<Download> list = DownloadService.getDownloadContainer(service).GetDownloads();
		waitFor(() -> list.size() == 1 && list.get(0).GetStatus() == 5);
		assertEquals(0, list.get(0).GetTrack().GetError());

		search.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		find(shadowOf(app).getLatestPopupWindow().getContentView(), search.getString(R.string.downloads)).performClick();
		DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
		idle();
		// getView builds the row directly, and the following idle lets any work the adapter posted
		// fill the row before its state text is read.
		View row = downloads.m_adapter.getView(0, null, downloads.getListView());
		idle();
		assertEquals(search.getString(R.string.downloadStatus) + " " + search.getString(R.string.stateURLError),
				((TextView) row.findViewById(R.id.TrackState)).getText().toString());
	}

	@Test
	public void homeBackWithDownloadsHeldOpensTheNotSavedDialog() throws Exception {
		SearchActivity search = openSearch();
		search.findViewById(R.id.browser_item).performClick();
		download(search, "kites", 0);
		downloaded(0);
		// The back key goes to the home activity rather than the search screen, while a finished
		// download is still held by the service.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DownloadsNotSavedChallengeDialog);
		assertTrue(dialog.isShowing());
		// The positive button opens the downloads screen, and the home activity stays open.
		dialog.findViewById(R.id.positive).performClick();
		assertEquals(DownloadActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertFalse(home.isFinishing());
	}

	// ---- the way there

	private SearchActivity openSearch() throws Exception {
		// The home screen returned here provides the search button that opens the search activity.
		home = Start.launch();
		idle();
		home.findViewById(R.id.search_launch_button).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		idle();
		// The screen must have its downloadAPI set after the idle, before any test downloads
		// through it.
		assertNotNull(search.downloadAPI);
		return search;
	}

	private static void search(SearchActivity search, String query) {
		// Sets the text and then clicks Search, as a user typing and pressing the button would; an
		// empty string is sent as it is.
		search.m_query.setText(query);
		search.findViewById(R.id.Search).performClick();
	}

	private void download(SearchActivity search, String query, int position) throws Exception {
		search(search, query);
		// Waits until the row at position exists: position 0 needs at least one row, position 1
		// needs two.
		waitFor(() -> rows(search) > position);
		search.m_listView.performItemClick(null, position, position);
		((DownloadDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.positive).performClick();
	}

	/** The service's download at index, once it has finished. */
	private Download downloaded(int index) throws Exception {
		List<Download> list = DownloadService.getDownloadContainer(service).GetDownloads();
		// The wait is on both the entry's presence and its status being 1; for index 1 this needs
		// two entries. The entry is read only after the wait.
		waitFor(() -> list.size() > index && list.get(index).GetStatus() == 1);
		return list.get(index);
	}

	/** What the system does with the intents the download sends to the service. */
	private void deliverToService(String action) {
		Intent intent;
		// Intents with other actions are popped and dropped during the search; the matching intent
		// is delivered with start id 0 and the loop stops.
		while ((intent = shadowOf(app).getNextStartedService()) != null)
			if (action.equals(intent.getAction())) {
				service.onStartCommand(intent, 0, 0);
				return;
			}
		// Reaching here means the queue emptied without the action, which fails the test.
		throw new AssertionError("not sent: " + action);
	}

	private void noNetwork() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both network types report DISCONNECTED, so the app sees no connection of either kind.
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE })
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	/** The newest Jamendo WebView, once the search task has asked it for url. */
	private static WebView pageLoaded(String url) throws Exception {
		// Checking the URL as well as a non-null page ties the match to the current search, since
		// last is replaced whenever a new provider registers its interface.
		waitFor(() -> ShadowJamendoPage.last != null && url.equals(shadowOf(ShadowJamendoPage.last).getLastLoadedUrl()));
		return ShadowJamendoPage.last;
	}

	/** Stands in for the page's injected ParseDocs() handing its result to window.JamendoHandler. */
	private static void answer(WebView page, String json) {
		((JamendoHandler) shadowOf(page).getJavascriptInterface("JamendoHandler")).setResult(json);
	}

	private static int rows(SearchActivity search) {
		// A list with no adapter yet counts as zero rows.
		return search.m_listView.getAdapter() == null ? 0 : search.m_listView.getAdapter().getCount();
	}

	private static List<SearchItem> items(SearchActivity search) {
		// Items are read from the search view's current tab rather than from the list adapter.
		return search.m_searchView.GetCurrentItem().GetSearchItems();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of an idle and a 20 ms sleep, about 10 s in all.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(20);
		}
		// A last idle and a check of the condition make a timeout fail here rather than in a later
		// assertion.
		idle();
		assertTrue(done.getAsBoolean());
	}

	private static View find(View view, String text) {
		// Searches depth-first and returns the first TextView whose whole text equals the given
		// string.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		// When nothing matches, the result is null, so the caller's performClick throws and the
		// test fails there.
		return null;
	}
}
