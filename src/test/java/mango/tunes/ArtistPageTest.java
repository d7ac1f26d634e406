/*
 * Robolectric tests that drive the player activity's artist page by broadcasting play states and
 * clicking its buttons, with web lookups answered by the local server started in setUp. setUp
 * writes audio samples for SONGS into the device's media store, saves the first track as the whole
 * library and builds the activity. Each test then calls play to load the page and waitFor to poll
 * results produced by background work. Helpers build tracks and albums from the media store, send
 * back keys and taps, and read drawables, texts and list sizes from views.
 */
package mango.tunes;

import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cover.art.downloader.AlbumSearch;

import mango.tunes.activities.PlayListActivity;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.app.Album;
import mango.tunes.app.Artist;
import mango.tunes.app.Constants;
import mango.tunes.app.Cover;
import mango.tunes.app.FileUtils;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.Play;
import mango.tunes.app.PlayList;
import mango.tunes.app.R;
import mango.tunes.app.Track;
import mango.tunes.controllers.AlbumController;
import mango.tunes.controllers.FavoritesController;
import mango.tunes.controllers.PlaylistController;
import mango.tunes.controllers.TrackController;
import mango.tunes.view.AlbumGalleryView;
import mango.tunes.view.AlbumSearchView;
import mango.tunes.view.ArtistInfoView;
import mango.tunes.view.ArtistView;
import mango.tunes.view.dialog.AssignAlbumCoverChallengeDialog;
import mango.tunes.view.dialog.EditTagsDialog;
import mango.tunes.web.Hit;
import mango.tunes.web.providers.LastFMMusicProvider;
import mango.tunes.widget.CoverFlow;

import standin.mediastore.MediaStoreStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The artist page's jobs, through the player, against the stand-in web server (www.last.fm,
 * musicbrainz.org and ws.audioscrobbler.com's track.search).
 */
@RunWith(RobolectricTestRunner.class)
public class ArtistPageTest {

	/** The device's songs: title, artist, album (the catalogue of the stand-in sites has them too). */
	private static final String[][] SONGS = {
		{ "Blue Harbour", "The Lanterns", "Night Ferry" },
		{ "Paper Kites", "The Lanterns", "Night Ferry" },
		{ "Harbour Lights", "Mira Stone", "Coastline" },
	};

	private Application app;
	private PlayerFragmentActivity activity;
	/**
	 * Built in setUp with a cover file, so tests that need a track without a cover build their own
	 * from SONGS[1].
	 */
	private Track blueHarbour;

	@Before
	public void setUp() throws Exception {
		// Device.setUp empties and remounts the SD card folder before the samples are written, so
		// no file from an earlier test remains.
		Device.setUp();
		standin.StandInServer.start();
		app = RuntimeEnvironment.getApplication();
		// Each song gets a sample file under Music/artist/album, so the media store holds two
		// albums: Night Ferry with two tracks and Coastline with one.
		for (String[] song : SONGS)
			MediaStoreStandIn.writeSample(file(song[0], song[1], song[2]), song[0], song[1], song[2], "2011", "Pop");
		// Installed only after the files exist, since storeAlbum reads the albums back through the
		// app's content resolver.
		MediaStoreStandIn.install(app);
		FileUtils.EnsureStaticAppState();
		// Must follow the media store install, because track looks up its album with storeAlbum,
		// which throws when the album is absent.
		blueHarbour = track(0, true);
		library(blueHarbour);
		// setup takes the activity through create to resume, and idle then drains the main looper
		// so posted work is done before a test starts.
		activity = Robolectric.buildActivity(PlayerFragmentActivity.class).setup().get();
		idle();
	}

	@Test
	public void artistPageShowsImageBiographyAlbumsImagesAndGigsAndBackStepsBack() throws Exception {
		// Checking the bitmap width as well as the drawable type tells the expected artist image
		// apart from any other bitmap the view shows first.
		ArtistInfoView info = play(blueHarbour);
		ImageView image = (ImageView) info.findViewById(R.id.image);
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 252);

		// Each section button replaces the page body, and back() returns to the artist summary
		// before the next button is clicked.
		info.findViewById(R.id.bio_button).performClick();
		waitFor(() -> text(info, R.id.artist_tag_text).startsWith("The Lanterns are a four-piece band from Bristol"));
		back();

		info.findViewById(R.id.artistInfo_button).performClick();
		// The null check is needed because artist_tag_images only exists once the images section
		// has been built.
		waitFor(() -> info.findViewById(R.id.artist_tag_images) != null
				&& ((LinearLayout) info.findViewById(R.id.artist_tag_images)).getChildCount() == 2);
		back();

		info.findViewById(R.id.albums_button).performClick();
		ListView albums = (ListView) info.findViewById(R.id.artist_tag_list);
		// rows gives 0 while the list has no adapter, so this wait also covers the adapter not
		// being set yet.
		waitFor(() -> rows(albums) == 2);
		// Tapping the first album opens its tracks one level deeper. The summary is index 0 and
		// the albums index 1, so the tracks are index 2, and two back steps return to 0.
		albums.performItemClick(null, 0, 0);
		// The list is looked up again because the track level shows its own ListView under the
		// same id.
		ListView tracks = (ListView) info.findViewById(R.id.artist_tag_list);
		waitFor(() -> rows(tracks) == 2);
		assertEquals("Night Ferry", text(info, R.id.artist_tag_title));
		assertEquals(2, info.GetCurrentIndex());

		back();
		// One back step shows the very same albums ListView, so the earlier level is kept and not
		// rebuilt.
		assertSame(albums, info.findViewById(R.id.artist_tag_list));
		back();
		assertEquals(0, info.GetCurrentIndex());
		// The same image view after returning to index 0 shows that the summary was not recreated.
		assertSame(image, info.findViewById(R.id.image));

		info.findViewById(R.id.tourDates_button).performClick();
		ListView gigs = (ListView) info.findViewById(R.id.artist_tag_list);
		waitFor(() -> rows(gigs) == 2);
		// Tapping the first gig loads its venue details in the background, so the test waits on
		// the title before checking the phone line in the text.
		gigs.performItemClick(null, 0, 0);
		waitFor(() -> "Harbour Hall".equals(text(info, R.id.artist_tag_title)));
		assertTrue(text(info, R.id.artist_tag_text).contains("Tel: 0117 496 0000"));
	}

	@Test
	public void favouriteToggleAddsAndRemovesTheTrackAndSwitchesTheStar() throws Exception {
		ArtistInfoView info = play(blueHarbour);
		TextView label = (TextView) info.findViewById(R.id.favorite_label);
		CheckBox box = (CheckBox) info.findViewById(R.id.add_to_faves);
		// The pressed star is shown while the track is not a favourite, as the second click shows
		// by bringing it back.
		assertEquals(R.drawable.ic_fav_normal_pressed, star(label));

		info.findViewById(R.id.songs_button).performClick();
		assertTrue(box.isChecked());
		assertEquals(R.drawable.ic_fav_normal, star(label));
		// The favourites write finishes later, so the test waits until the track is stored and the
		// favourites are no longer marked dirty.
		waitFor(() -> FavoritesController.isFavorite(activity, blueHarbour) && !FavoritesController.isFavoritesDirty());

		info.findViewById(R.id.songs_button).performClick();
		assertFalse(box.isChecked());
		assertEquals(R.drawable.ic_fav_normal_pressed, star(label));
		waitFor(() -> !FavoritesController.isFavorite(activity, blueHarbour) && !FavoritesController.isFavoritesDirty());
	}

	@Test
	public void editedTagsRetitleTheTrackAndReloadThePage() throws Exception {
		ArtistInfoView info = play(blueHarbour);
		info.findViewById(R.id.share_label).performClick();
		EditTagsDialog dialog = (EditTagsDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.track_title_edit)).setText("Blue Harbour (Live)");
		dialog.findViewById(R.id.save).performClick();

		// Saving reloads the page, so the test waits for a different view object, then checks that
		// it is again an artist page for the retitled track.
		waitFor(() -> page().GetCurrentView() != info);
		assertEquals("Blue Harbour (Live)", activity.getCurrentTrack().GetTitle());
		assertTrue(page().GetCurrentView() instanceof ArtistInfoView);
	}

	@Test
	public void aPlayedTrackWithoutCoverGetsTheFoundCover() throws Exception {
		// Built without a cover so that the found cover can be told apart. The library holds both
		// tracks, so the lookup by SD card location finds this one.
		Track paperKites = track(1, false);
		library(blueHarbour, paperKites);
		play(paperKites);

		// Polls the library's copy of the track rather than the playing one, because the test also
		// requires the cover path to be stored there.
		waitFor(() -> mediaUrl(TrackController.GetTrackFromStaticStateByTrackLocation(paperKites.GetSDCardLocation())) != null);
		File cover = new File(mediaUrl(activity.getCurrentTrack()));
		assertEquals(new File(Constants.ALBUM_THUMBS_DIRECTORY), cover.getParentFile());
		// The saved file decodes at 126 pixels wide, the same width the cover search test expects
		// from the night-ferry cover.
		assertEquals(126, BitmapFactory.decodeFile(cover.getPath()).getWidth());
		assertEquals(cover.getPath(), mediaUrl(TrackController.GetTrackFromStaticStateByTrackLocation(paperKites.GetSDCardLocation())));
		// The same path must reach the playing track, the library copy and the media store's
		// album, so all three are compared.
		assertEquals(cover.getPath(), storeAlbum("Night Ferry").GetCover().GetMediaURL());
	}

	@Test
	public void aPlayedTrackWithoutAlbumJoinsTheStoreAlbumOfItsArtist() throws Exception {
		Track paperKites = track(1, false);
		// Clearing the album leaves only the artist to match on, and The Lanterns has one album in
		// the media store, Night Ferry.
		paperKites.SetAlbum(null);
		library(blueHarbour, paperKites);
		play(paperKites);

		waitFor(() -> activity.getCurrentTrack().GetAlbum() != null);
		assertEquals("Night Ferry", activity.getCurrentTrack().GetAlbum().GetTitle());
		// Comparing media IDs checks that the track joined the store's own album, not a new album
		// that has the same title.
		assertEquals(storeAlbum("Night Ferry").GetMediaID(), activity.getCurrentTrack().GetAlbum().GetMediaID());
		// the library file keeps the album too
		waitFor(() -> TrackController.GetTrackFromStaticStateByTrackLocation(paperKites.GetSDCardLocation()).GetAlbum() != null);
	}

	@Test
	public void coverSearchListsTheFoundCoversAndAssignsTheTappedOne() throws Exception {
		play(blueHarbour);
		// the saved copy of the playing playlist holds the track
		PlayList playing = new PlayList();
		playing.SetTracks(Arrays.asList(blueHarbour));
		PlaylistController.SerializePlaylistToJson(playing);
		PlaylistController.DeserializePlaylistFromJson(true);
		String oldCover = mediaUrl(activity.getCurrentTrack());
		// Opens the album search view directly, with no artist view argument, instead of going
		// through a button.
		PlayerFragmentActivity.getArtistInfoFragment(activity).loadArtistView(null, ArtistView.ALBUM_SEARCH_VIEW);
		Gallery gallery = AlbumSearchView.getGallery((AlbumSearchView) page().GetCurrentView());
		// Exactly one cover must be found, and its artist and large URL are checked before it is
		// tapped.
		waitFor(() -> gallery.getAdapter() != null && gallery.getAdapter().getCount() == 1);
		Cover found = (Cover) gallery.getAdapter().getItem(0);
		assertEquals("The Lanterns", found.GetArtistTitle());
		assertEquals("http://www.last.fm/serve/126/night-ferry.png", found.GetAlbumCoverURLLarge());

		// The tap opens an AssignAlbumCoverChallengeDialog, and confirming it with the positive
		// button assigns the tapped cover.
		gallery.performItemClick(gallery.getAdapter().getView(0, null, gallery), 0, 0);
		AssignAlbumCoverChallengeDialog dialog = (AssignAlbumCoverChallengeDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.positive).performClick();
		// The old media URL was taken before the search, so this wait ends once a new cover file
		// is in use.
		waitFor(() -> !oldCover.equals(mediaUrl(activity.getCurrentTrack())));
		assertEquals(126, BitmapFactory.decodeFile(mediaUrl(activity.getCurrentTrack())).getWidth());
		// The saved playlist is read again with false, and its first track's cover must end up
		// with the tapped cover's large URL.
		waitFor(() -> found.GetAlbumCoverURLLarge().equals(PlaylistController.DeserializePlaylistFromJson(false).GetTracks().get(0).GetAlbum().GetCover().GetAlbumCoverURLLarge()));
		// the copy is kept for the process: drop it
		new File(Constants.CURRENT_PLAYLIST).delete();
		PlaylistController.DeserializePlaylistFromJson(true);
	}

	@Test
	public void coverSearchKeepsWholeTextsAndTakesSecureCoverUrls() throws Exception {
		// The XML has an escaped ampersand in the name, an empty small image and an https large
		// image.
		List<Cover> covers = AlbumSearch.ParseAlbums("<lfm><results><trackmatches><track><name>Salt &amp; Tide</name><artist>The Lanterns</artist>"
				+ "<image size=\"small\"></image><image size=\"large\">https://www.last.fm/serve/126/night-ferry.png</image><mbid>1</mbid></track></trackmatches></results></lfm>");
		// The entity is decoded and the name kept whole, and the empty small image gives an empty
		// string, not null.
		assertEquals("Salt & Tide", covers.get(0).GetTitle());
		assertEquals("", covers.get(0).GetAlbumCoverURLSmall());

		Track paperKites = track(1, false);
		paperKites.SetActivity(activity);
		// AssignCover must report success and leave an image 126 pixels wide at the track's cover
		// path.
		assertTrue(AlbumController.AssignCover(paperKites, covers.get(0)));
		assertEquals(126, BitmapFactory.decodeFile(mediaUrl(paperKites)).getWidth());
	}

	@Test
	public void aBiographyRetryTakesNoPageOfAnEarlierArtist() {
		LastFMMusicProvider provider = new LastFMMusicProvider(app);
		// a hit whose page is gone: the retry finds the artist's page by name
		assertNotNull(provider.GetArtistBiography(hit("The Lanterns", "http://www.last.fm/music/Lanterns")));
		// A search for an unknown name comes in between, so the second retry must find nothing
		// rather than reuse the page found for The Lanterns.
		provider.Search("Nobody Known");
		assertNull(provider.GetArtistBiography(hit("Nobody Known", "http://www.last.fm/music/Nobody+Known")));
	}

	@Test
	public void coverFlowOfTheQueueSkipsOnlyWhenTheCentredCoverIsTapped() throws Exception {
		Track paperKites = track(1, true);
		Track harbourLights = track(2, true);
		// The queue holds three tracks with Blue Harbour second, so once it plays, the cover
		// flow's selected position is 1.
		TrackController.SerializeTracksToJson(Arrays.asList(paperKites, blueHarbour, harbourLights), Constants.QUE_AUDIO_JSON_TRACKS);
		play(blueHarbour);
		PlayerFragmentActivity.getArtistInfoFragment(activity).loadArtistView(null, ArtistView.ALBUM_CAROUSEL_VIEW);
		// Robolectric's ViewAnimator hides a child added at the shown index, where a device wraps the
		// index round and shows it: shown here as on a device
		page().setDisplayedChild(0);
		CoverFlow flow = AlbumGalleryView.getCoverFlow((AlbumGalleryView) page().GetCurrentView());
		waitFor(() -> flow.getAdapter() != null);
		// One simulated second lets the flow settle on the playing track before its selected
		// position is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, flow.getSelectedItemPosition());
		while (shadowOf(app).getNextStartedService() != null);

		// The x is half a child width and more right of centre: with a flow 480 wide and children
		// 160 wide, x = 240 + 120 = 360. The tap lands on the next cover, so the selection moves
		// to 2 and no service starts.
		tap(flow, flow.getWidth() / 2 + flow.getChildAt(flow.getChildCount() - 1).getWidth() * 3 / 4, flow.getHeight() / 2);
		assertEquals(2, flow.getSelectedItemPosition());
		// Null here shows that an off-centre tap only moves the flow, since the loop above drained
		// the services started earlier.
		assertNull(shadowOf(app).getNextStartedService());

		// Tapping the centre, now Harbour Lights, must start the skip action carrying that track's
		// SD card location.
		tap(flow, flow.getWidth() / 2, flow.getHeight() / 2);
		Intent skip = shadowOf(app).getNextStartedService();
		assertEquals("mango.tunes.app.SKIP_TO_ACTION", skip.getAction());
		assertEquals(harbourLights.GetSDCardLocation(), skip.getStringExtra("skipToTrack"));
	}

	private static File file(String title, String artist, String album) {
		// For example, Music/The Lanterns/Night Ferry/Blue Harbour.mp3 under the SD card folder,
		// so a track's location points at its written sample.
		return new File(Device.SD_CARD, "Music/" + artist + "/" + album + "/" + title + ".mp3");
	}

	@Test
	public void anAlbumAddedToAPlaylistIsToldAsAnAlbum() throws Exception {
		// The add-to-playlist cache holds one track path. The activity is opened as an album track
		// list titled Night Ferry, which the toast checked below names.
		FileUtils.CreateOrSaveCachedList(Constants.ADD_TO_PLAYLIST, Arrays.asList(blueHarbour.GetSDCardLocation()));
		Intent intent = new Intent(app, PlayListActivity.class).putExtra("adapterType", LibraryItem.ALBUM_TRACKS).putExtra("title", "Night Ferry");
		PlayListActivity lists = Robolectric.buildActivity(PlayListActivity.class, intent).setup().get();
		PlayListActivity.addTracksToPlaylist(lists, PlaylistController.AddPlaylist(lists, "Road Trip"));
		idle();
		// The expected text uses the same string resource, with the album name first and the
		// playlist name second.
		assertEquals(String.format(lists.getString(R.string.add_album_text), "Night Ferry", "Road Trip"), ShadowToast.getTextOfLatestToast());
	}

	/** The library's track of SONGS[index], its album the media store's, with a cover file or none. */
	private Track track(int index, boolean cover) throws IOException {
		// index must be 0 to 2, the rows of SONGS.
		String[] song = SONGS[index];
		Track track = new Track();
		track.SetTitle(song[0]);
		track.SetSDCardLocation(file(song[0], song[1], song[2]).getAbsolutePath());
		Artist artist = new Artist();
		artist.SetTitle(song[1]);
		track.SetArtist(artist);
		Album album = storeAlbum(song[2]);
		// The store album's cover is cleared first, so a track built without a cover carries none
		// even if the store has one.
		album.SetCover(null);
		if (cover) {
			// Each index gets its own file, art0 to art2, holding a blank 64 by 64 PNG, so its
			// width differs from the 126 of the downloaded covers.
			File art = new File(Constants.ALBUM_THUMBS_DIRECTORY, "art" + index);
			ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", art);
			Cover c = new Cover();
			c.SetMediaURL(art.getPath());
			album.SetCover(c);
		}
		track.SetAlbum(album);
		return track;
	}

	private Album storeAlbum(String title) {
		for (Album album : AlbumController.GetAlbums(app.getContentResolver(), true))
			if (title.equals(album.GetTitle()))
				return album;
		// Fails the test with a message, rather than returning null, when the media store lacks
		// the album.
		throw new AssertionError("no album " + title);
	}

	private static Hit hit(String name, String url) {
		Hit hit = new Hit();
		hit.SetName(name);
		hit.SetUrl(url);
		return hit;
	}

	private static void library(Track... tracks) {
		// Replaces the stored library with exactly the given tracks.
		TrackController.SerializeTracksToJson(Arrays.asList(tracks), Constants.ALL_AUDIO_JSON_TRACKS);
	}

	/** What the playback service broadcasts when track starts playing; returns the artist page. */
	private ArtistInfoView play(Track track) throws Exception {
		Play play = new Play();
		play.SetCurrentTrack(track.GetSDCardLocation());
		play.SetResetPlayPause("False");
		play.SetAction(Play.Action.PLAYING);
		// Broadcasts a PLAYING state for the track's path, as the playback service does, and idle
		// then lets the activity load the page.
		activity.sendBroadcast(new Intent("mango.tunes.app.PLAY_STATE_ACTION").putExtra("Play", play));
		idle();
		// Fails early if the activity did not switch to this track.
		assertEquals(track.GetSDCardLocation(), activity.getCurrentTrack().GetSDCardLocation());
		return (ArtistInfoView) page().GetCurrentView();
	}

	private ArtistView page() {
		// The tests read this again after a reload, since the current view can be a different
		// object.
		return PlayerFragmentActivity.getArtistInfoFragment(activity).getPlayerView();
	}

	private void back() {
		// Only a key-down event is sent, and the activity's onKeyDown takes the back step.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	private static void tap(View view, float x, float y) {
		// Both events share this down time. The up event is stamped 50 ms later at the same point,
		// so no movement is reported.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	private static String mediaUrl(Track track) {
		// Any missing link gives null, so a polling wait can call this before the track, album or
		// cover exists.
		return track == null || track.GetAlbum() == null || track.GetAlbum().GetCover() == null ? null : track.GetAlbum().GetCover().GetMediaURL();
	}

	private static int star(TextView label) {
		Drawable left = label.getCompoundDrawables()[0];
		// Index 0 of the compound drawables is the left one, and the shadow reports the resource
		// id it was created from, compared with R.drawable ids.
		return shadowOf(left).getCreatedFromResId();
	}

	private static String text(View view, int id) {
		TextView text = (TextView) view.findViewById(id);
		// A missing view gives an empty string, so startsWith and equals inside waits do not throw
		// before the view exists.
		return text == null ? "" : text.getText().toString();
	}

	private static int rows(ListView list) {
		// A missing list or adapter counts as no rows, which lets waits start before the section
		// is built.
		return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls at most 500 times with 20 ms sleeps, about 10 seconds, draining the main looper
		// each round so results posted from background threads are delivered.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			idle();
			Thread.sleep(20);
		}
		idle();
		// After one last idle, the test fails here if the condition never held.
		assertTrue(done.getAsBoolean());
	}
}
