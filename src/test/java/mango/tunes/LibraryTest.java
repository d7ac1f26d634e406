/*
 * Exercises the library screens under Robolectric against the media content that
 * MediaStoreStandIn.install puts in place. It covers the first-start scan, the five library pages,
 * the track, album, playlist and folder dialogs, the multi-select dialog and PlayListActivity.
 * setUp nulls static caches in the album, artist and playlist controllers by reflection, marks the
 * terms as accepted and installs the media. Most tests then call scanned to write the track JSON
 * and build LibraryFragmentActivity. Results that come from worker threads are awaited with
 * waitFor, which idles the main looper and polls a condition.
 */
package mango.tunes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.cmc.music.myid3.MyID3;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import mango.tunes.activities.BaseActivity;
import mango.tunes.activities.LibraryFragmentActivity;
import mango.tunes.activities.PlayListActivity;
import mango.tunes.adapters.ViewPagerAdapter;
import mango.tunes.app.Constants;
import mango.tunes.app.FileUtils;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.MangoApplication;
import mango.tunes.app.PlayList;
import mango.tunes.app.PlaylistState;
import mango.tunes.app.R;
import mango.tunes.app.Track;
import mango.tunes.controllers.AlbumController;
import mango.tunes.controllers.ArtistController;
import mango.tunes.controllers.PlaylistController;
import mango.tunes.controllers.PlaylistStateController;
import mango.tunes.controllers.TrackController;
import mango.tunes.data.Playlist;
import mango.tunes.fragments.FixedListFragment;
import mango.tunes.view.dialog.PlayerMultiSelectDialog;
import standin.mediastore.MediaStoreStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library's jobs, each through the real screens over the media store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	/**
	 * Positions of the pages in the library ViewPager; homeOpensTheLibraryWithItsFivePages ties
	 * TRACKS and FOLDERS to their page titles.
	 */
	private static final int TRACKS = 0, ALBUMS = 1, ARTISTS = 2, PLAYLISTS = 3, FOLDERS = 4;

	private Context context;
	/**
	 * Resolver of the application context, used both for queries the tests make directly and as
	 * the argument to controller calls.
	 */
	private ContentResolver resolver;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		context = RuntimeEnvironment.getApplication();
		resolver = context.getContentResolver();
		// the controllers keep media store cursors and lists for the process: start each test afresh
		reset(AlbumController.class, "albums", "externCursor", "internalCursor");
		reset(ArtistController.class, "artists");
		reset(PlaylistController.class, "currentPlaylist");
		// This is the accepted_terms value HomeTest expects the accept button to write, so
		// Start.launch in these tests goes past the prompt.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("accepted_terms", 1).commit();
		MediaStoreStandIn.install(context);
	}

	/**
	 * Sets each named static field of the class to null by reflection. getDeclaredField throws
	 * NoSuchFieldException for a wrong name, which fails setUp, and passing null as the target
	 * works only because the fields are static.
	 */
	private static void reset(Class<?> type, String... fields) throws Exception {
		for (String name : fields) {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	/** The state a finished scan leaves (job 1 checks the scan itself). */
	private void scanned() {
		// EnsureStaticAppState runs first; then the tracks read from the media store are
		// serialized to ALL_AUDIO_JSON_TRACKS, the file several tests read back.
		FileUtils.EnsureStaticAppState();
		TrackController.SerializeTracksToJson(TrackController.GetTracksFromMediaStore(resolver), Constants.ALL_AUDIO_JSON_TRACKS);
	}

	private static void idle() {
		// Runs all tasks queued on Robolectric's paused main looper, including results that worker
		// threads post back.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the worker threads the screens start have done their part. */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		// Gives at most 200 rounds with a 25 ms sleep between them, about 5 seconds in all. Each
		// round idles first so that posted results are delivered before the check. An exception
		// thrown by the condition propagates.
		for (int i = 0; i < 200; i++) {
			idle();
			if (done.call())
				return;
			Thread.sleep(25);
		}
		throw new AssertionError("timed out");
	}

	private LibraryFragmentActivity library() {
		scanned();
		// setup() takes the activity through create, start and resume; the idle afterwards lets
		// its first page fill.
		LibraryFragmentActivity activity = Robolectric.buildActivity(LibraryFragmentActivity.class).setup().get();
		idle();
		return activity;
	}

	private static FixedListFragment page(LibraryFragmentActivity activity, int position) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.library_pager);
		// Switches pages without animation, idles so the fragment is attached, then takes the
		// fragment from the adapter's getItem for that position.
		pager.setCurrentItem(position, false);
		idle();
		return (FixedListFragment) ((ViewPagerAdapter) pager.getAdapter()).getItem(position);
	}

	/**
	 * Clicks the first row whose LibraryItem title equals the given title, passing a newly built
	 * row view and i as both position and id. If no row matches it throws an AssertionError that
	 * names the title.
	 */
	private static void tap(FixedListFragment fragment, String title) {
		ListView list = fragment.getListView();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (title.equals(((LibraryItem) adapter.getItem(i)).GetTitle())) {
				list.performItemClick(adapter.getView(i, null, list), i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("no row " + title);
	}

	private static List<String> titles(FixedListFragment fragment) {
		List<String> titles = new ArrayList<String>();
		ListAdapter adapter = fragment.getListView().getAdapter();
		// Each adapter item is cast to LibraryItem, so a page holding other item types would fail
		// with a ClassCastException.
		for (int i = 0; i < adapter.getCount(); i++)
			titles.add(((LibraryItem) adapter.getItem(i)).GetTitle());
		return titles;
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		idle();
	}

	private static Dialog latestDialog() {
		// Only the most recently created dialog is checked, and it must be showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private List<String> queueTitles() {
		List<String> titles = new ArrayList<String>();
		// The queue is read back through PlaylistController at QUEUE_PLAYLIST_URI, so the tests
		// see it as it is stored.
		for (Track track : PlaylistController.QueryPlaylistItems(resolver, Playlist.QUEUE_PLAYLIST_URI))
			titles.add(track.GetTitle());
		return titles;
	}

	private static File sample(int index) {
		// The first column of a SAMPLES row is the path relative to SD_ROOT_DIRECTORY. The tests
		// use index 0 for Morning Light, 1 for Evening Tide and 2 for Night Drive.
		return new File(Constants.SD_ROOT_DIRECTORY, MediaStoreStandIn.SAMPLES[index][0]);
	}

	private long playlist(String name) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Audio.Playlists.NAME, name);
		// The new playlist's id is parsed from the URI that insert returns.
		return ContentUris.parseId(resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values));
	}

	private int mediaRows(String where, String... args) {
		// Only _id is projected, because the row count is all that is needed; the cursor is closed
		// once it has been counted.
		Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" }, where, args, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void firstStartScansTheMediaStoreIntoTheLibrary() throws Exception {
		final Activity home = Start.launch();
		// No scan is prepared here: the launch itself must show the building-library dialog.
		Dialog building = ShadowDialog.getLatestDialog();
		assertNotNull(building.findViewById(R.id.building_library_layout_root));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Because the default is true, a missing isScanning flag keeps the wait going
				// until the timeout.
				return !PreferenceManager.getDefaultSharedPreferences(home).getBoolean("isScanning", true);
			}
		});
		assertFalse(building.isShowing());
		List<Track> tracks = TrackController.DeserializeTracksFromJson(Constants.ALL_AUDIO_JSON_TRACKS);
		// The three installed samples give three tracks, and the first has the artist The Mangoes.
		assertEquals(3, tracks.size());
		assertEquals("The Mangoes", tracks.get(0).GetArtist().GetTitle());

		// a track the device added since is in the library after the next scan
		ContentValues added = new ContentValues();
		added.put(MediaStore.Audio.Media.DATA, new File(Constants.SD_ROOT_DIRECTORY, "Music/Kiwi Club/Roads/02 Long Way.mp3").getPath());
		added.put(MediaStore.Audio.Media.TITLE, "Long Way");
		added.put(MediaStore.Audio.Media.ARTIST, "Kiwi Club");
		added.put(MediaStore.Audio.Media.ALBUM, "Roads");
		resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, added);
		((BaseActivity) home).Scan();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return TrackController.DeserializeTracksFromJson(Constants.ALL_AUDIO_JSON_TRACKS).size() == 4;
			}
		});
	}

	@Test
	public void homeOpensTheLibraryWithItsFivePages() throws Exception {
		scanned();
		Activity home = Start.launch();
		home.findViewById(R.id.openLibrary).performClick();
		// The openLibrary click only records the intent; the test then builds the library activity
		// from that same intent.
		Intent next = shadowOf(home).getNextStartedActivity();
		LibraryFragmentActivity activity = (LibraryFragmentActivity) Robolectric.buildActivity(LibraryFragmentActivity.class, next).setup().get();
		idle();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.library_pager);
		assertEquals(context.getString(R.string.library_title_tracks), pager.getAdapter().getPageTitle(TRACKS));
		assertEquals(context.getString(R.string.library_title_folders), pager.getAdapter().getPageTitle(FOLDERS));
		// From the three samples: three tracks and two albums, with Kiwi Club, the queue playlist
		// and the Music folder on their own pages.
		assertEquals(3, titles(page(activity, TRACKS)).size());
		assertEquals(2, titles(page(activity, ALBUMS)).size());
		assertTrue(titles(page(activity, ARTISTS)).contains("Kiwi Club"));
		assertTrue(titles(page(activity, PLAYLISTS)).contains(context.getString(R.string.playlist_queue_title)));
		assertTrue(titles(page(activity, FOLDERS)).contains("Music"));
	}

	@Test
	public void trackDialogQueuesAndPlaysTheTrack() throws Exception {
		LibraryFragmentActivity activity = library();
		tap(page(activity, TRACKS), "Night Drive");
		// TrackDialog's rows reuse the set-as layout's ids: this one is "play now"
		click(latestDialog(), R.id.dialogSetAsRingtone);
		// The wait ends once a service start is recorded; only then are the queue contents and the
		// service intent's action and playNow extra checked.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null;
			}
		});
		assertTrue(queueTitles().contains("Night Drive"));
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("mango.tunes.app.QUE_UPDATE_ACTION", service.getAction());
		assertTrue(service.getBooleanExtra("playNow", false));
	}

	@Test
	public void editTagsWritesTheFileAndTheMediaStore() throws Exception {
		// a file whose extension is in capitals keeps its name
		File upper = new File(Constants.SD_ROOT_DIRECTORY, "Music/Kiwi Club/Roads/02 Long Way.MP3");
		// A fourth sample file is written and the media is installed again, so the scan in
		// library() includes Long Way.
		MediaStoreStandIn.writeSample(upper, "Long Way", "Kiwi Club", "Roads", "2010", "Rock");
		MediaStoreStandIn.install(context);
		LibraryFragmentActivity activity = library();
		tap(page(activity, TRACKS), "Long Way");
		click(latestDialog(), R.id.dialogSetAsContact); // edit tags
		Dialog edit = latestDialog();
		((EditText) edit.findViewById(R.id.track_title_edit)).setText("Night Ride");
		click(edit, R.id.save);
		// Success is shown only by a toast, so the wait polls for it before MyID3 reads the new
		// title back from the file and the store is counted for rows with that title.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return context.getString(R.string.dialog_edit_tags_update_success).equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("Night Ride", new MyID3().read(upper).getSimplified().getSongTitle());
		assertEquals(1, mediaRows("title = ?", "Night Ride"));
	}

	@Test
	public void setAsRingtoneGivesRingtoneManagerTheTrack() throws Exception {
		LibraryFragmentActivity activity = library();
		tap(page(activity, TRACKS), "Morning Light");
		click(latestDialog(), R.id.dialogSetAsPlaylist); // set as
		click(latestDialog(), R.id.dialogSetAsRingtone);
		Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE);
		// The ringtone that RingtoneManager stores must equal the content URI of the track whose
		// file is sample 0, Morning Light.
		assertEquals(TrackController.GetTrackByCardLocation(resolver, sample(0).getPath()).GetContentURI(), ringtone.toString());
	}

	@Test
	public void deleteRemovesFileMediaStoreRowAndLibraryEntry() throws Exception {
		LibraryFragmentActivity activity = library();
		FixedListFragment tracks = page(activity, TRACKS);
		tap(tracks, "Evening Tide");
		// The wait ends on any toast, and the text must then name the deleted track.
		click(latestDialog(), R.id.dialogSetAsAlarm); // delete
		click(latestDialog(), R.id.positive);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("Evening Tide deleted", ShadowToast.getTextOfLatestToast());
		// The deletion must reach the list, the file, the store row and the JSON, which goes from
		// three tracks to two.
		assertFalse(titles(tracks).contains("Evening Tide"));
		assertFalse(sample(1).exists());
		assertEquals(0, mediaRows("title = ?", "Evening Tide"));
		assertEquals(2, TrackController.DeserializeTracksFromJson(Constants.ALL_AUDIO_JSON_TRACKS).size());
	}

	@Test
	public void removeFromPlaylistTakesTheTrackOutOfThePlaylist() throws Exception {
		long id = playlist("Road Trip");
		scanned();
		ContentValues member = new ContentValues();
		// Night Drive, sample 2, becomes the playlist's only member at play order 1 before the
		// library is built.
		member.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, TrackController.GetTrackByCardLocation(resolver, sample(2).getPath()).GetMediaID());
		member.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, 1);
		Uri members = MediaStore.Audio.Playlists.Members.getContentUri("external", id);
		resolver.insert(members, member);
		LibraryFragmentActivity activity = library();
		FixedListFragment playlists = page(activity, PLAYLISTS);
		tap(playlists, "Road Trip");
		// After refresh the page lists the playlist's tracks, so Night Drive can be tapped.
		click(latestDialog(), R.id.refresh);
		tap(playlists, "Night Drive");
		click(latestDialog(), R.id.navDrawerRate); // remove from playlist
		click(latestDialog(), R.id.positive);
		assertFalse(titles(playlists).contains("Night Drive"));
		assertEquals(0, resolver.query(members, new String[] { "_id" }, null, null, null).getCount());
		// a playlist deleted from the store since it was listed has no tracks
		PlayList road = PlaylistController.GetPlayListByID((MangoApplication) context, resolver, String.valueOf(id));
		// The PlayList is fetched before its store row is deleted, so ParseTracks runs against a
		// playlist the store no longer has and must return no tracks.
		resolver.delete(ContentUris.withAppendedId(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, id), null, null);
		assertEquals(0, road.ParseTracks(resolver).size());
	}

	@Test
	public void albumDialogQueuesTheAlbumAndShowsItsTracks() throws Exception {
		LibraryFragmentActivity activity = library();
		FixedListFragment albums = page(activity, ALBUMS);
		tap(albums, "Sunrise");
		// Positive queues the whole album: Sunrise has two tracks, one of them Morning Light.
		click(latestDialog(), R.id.positive);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return queueTitles().size() == 2;
			}
		});
		assertTrue(queueTitles().contains("Morning Light"));
		tap(albums, "Sunrise");
		// Negative stages the album's two tracks under ADD_TO_PLAYLIST and opens PlayListActivity;
		// the wait ends once that start is recorded.
		click(latestDialog(), R.id.negative);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		});
		Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PlayListActivity.class.getName(), add.getComponent().getClassName());
		assertEquals(2, PlaylistController.GetStaticPlayList(Constants.ADD_TO_PLAYLIST).size());
		tap(albums, "Sunrise");
		// Refresh replaces the albums page with the album's own tracks, two rows including Evening
		// Tide.
		click(latestDialog(), R.id.refresh);
		assertEquals(2, titles(albums).size());
		assertTrue(titles(albums).contains("Evening Tide"));
	}

	@Test
	public void playlistDialogRenamesAndDeletesAPlaylist() throws Exception {
		playlist("Road Trip");
		LibraryFragmentActivity activity = library();
		FixedListFragment playlists = page(activity, PLAYLISTS);
		tap(playlists, "Road Trip");
		// add_playlist opens the rename dialog, and the new name must show in the list right after
		// the rename click.
		click(latestDialog(), R.id.add_playlist);
		Dialog rename = latestDialog();
		((EditText) rename.findViewById(R.id.popup_input_text)).setText("Long Road");
		click(rename, R.id.rename);
		assertTrue(titles(playlists).contains("Long Road"));
		tap(playlists, "Long Road");
		click(latestDialog(), R.id.delete);
		click(latestDialog(), R.id.positive);
		assertFalse(titles(playlists).contains("Long Road"));
		// The deletion must leave no playlist rows in the store; the wait polls for that after the
		// row is already gone from the page.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Cursor cursor = resolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[] { "_id" }, null, null, null);
				return cursor.getCount() == 0;
			}
		});
	}

	@Test
	public void checkedItemsGoToTheQueueThroughTheMultiSelectDialog() throws Exception {
		LibraryFragmentActivity activity = library();
		FixedListFragment artists = page(activity, ARTISTS);
		ListView list = artists.getListView();
		// Clicking each artist row's repeatIcon marks it as checked; the menu item opens
		// PlayerMultiSelectDialog, whose positive button must queue all three tracks.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			list.getAdapter().getView(i, null, list).findViewById(R.id.repeatIcon).performClick();
		shadowOf(activity).clickMenuItem(R.string.dlg_multi_select_title);
		Dialog dialog = latestDialog();
		assertTrue(dialog instanceof PlayerMultiSelectDialog);
		click(dialog, R.id.positive);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return queueTitles().size() == 3;
			}
		});
	}

	@Test
	public void playListActivityAddsTheStagedTracksToATappedPlaylist() throws Exception {
		scanned();
		long road = playlist("Road Trip");
		List<String> staged = new ArrayList<String>();
		// Night Drive's absolute path is staged in the ADD_TO_PLAYLIST cached list, and
		// adapterType 1 marks the staged tracks as an album's.
		staged.add(sample(2).getAbsolutePath());
		FileUtils.CreateOrSaveCachedList(Constants.ADD_TO_PLAYLIST, staged);
		Intent intent = new Intent(context, PlayListActivity.class).putExtra("title", "Roads").putExtra("adapterType", 1);
		final PlayListActivity activity = Robolectric.buildActivity(PlayListActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listView);
		// Four rows are expected; position 3 holds the new Road Trip playlist, as the member query
		// and toast below show.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("999", activity.m_playLists.get(0).GetMediaID());
		// the about item names the current playlist, and shows nothing while it is gone from the store
		PlaylistState state = PlaylistStateController.LoadPlayListState((MangoApplication) context, resolver, false);
		// With an id that no playlist has, the about item shows no popup; with Road Trip's id, it
		// shows a WebView whose loaded data names the playlist.
		state.SetCurrentPlayListID("4242");
		PlaylistStateController.SavePlayListState(state);
		shadowOf(activity).clickMenuItem(R.id.action_about_app);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
		state.SetCurrentPlayListID(String.valueOf(road));
		PlaylistStateController.SavePlayListState(state);
		shadowOf(activity).clickMenuItem(R.id.action_about_app);
		PopupWindow info = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(info.isShowing());
		assertTrue(shadowOf((WebView) info.getContentView()).getLastLoadData().data.contains("Road Trip"));
		// a blank name makes no playlist
		shadowOf(activity).clickMenuItem(R.id.action_add_list);
		// Positive is clicked with the name field still empty, so the no-name toast must appear.
		click(latestDialog(), R.id.positive);
		assertEquals(context.getString(R.string.no_playlist_name_text), ShadowToast.getTextOfLatestToast());
		// Tapping Road Trip at position 3 adds the staged track and finishes the activity; the
		// wait polls isFinishing.
		list.performItemClick(null, 3, 3);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		// an album's tracks (adapter type 1) get the album's message
		assertEquals(context.getString(R.string.add_album_text, "Roads", "Road Trip"), ShadowToast.getTextOfLatestToast());
		// The member row must be Night Drive, read back through the id of the playlist at position
		// 3.
		Uri members = MediaStore.Audio.Playlists.Members.getContentUri("external", Long.parseLong(activity.m_playLists.get(3).GetMediaID()));
		Cursor cursor = resolver.query(members, new String[] { "title" }, null, null, null);
		assertTrue(cursor.moveToFirst());
		assertEquals("Night Drive", cursor.getString(0));
		// the current playlist, a store one with no saved copy yet, is saved with the added track
		assertEquals("Night Drive", PlaylistController.DeserializePlaylistFromJson(true).GetTracks().get(0).GetTitle());
	}

	@Test
	public void foldersPageBrowsesAddsAndDeletesFolders() throws Exception {
		LibraryFragmentActivity activity = library();
		FixedListFragment folders = page(activity, FOLDERS);
		// Tapping a folder opens it in place, so the page then lists the Music folder's child Kiwi
		// Club.
		tap(folders, "Music");
		assertTrue(titles(folders).contains("Kiwi Club"));
		ListView list = folders.getListView();
		// A long press at position 0 opens a dialog whose positive button leads to the add-folder
		// dialog; create_folder must make Music/Empty both on disk and in the list.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		idle();
		click(latestDialog(), R.id.positive);
		Dialog add = latestDialog();
		((EditText) add.findViewById(R.id.path_input)).setText("Empty");
		click(add, R.id.create_folder);
		File empty = new File(Constants.SD_ROOT_DIRECTORY, "Music/Empty");
		assertTrue(empty.isDirectory());
		assertTrue(titles(folders).contains("Empty"));
		// A long press on Empty, then negative, brings up an AlertDialog; its positive button must
		// remove the folder from disk and from the list.
		list.getOnItemLongClickListener().onItemLongClick(list, null, titles(folders).indexOf("Empty"), 0);
		idle();
		click(latestDialog(), R.id.negative);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(empty.exists());
		assertFalse(titles(folders).contains("Empty"));
	}
}
