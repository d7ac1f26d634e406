/*
 * Runs the media-select, ringtone-maker and choose-contact screens in Robolectric against short
 * AAC files that setUp writes under the SD card. Those are a 32-frame ringtone and a 16-frame
 * alarm. openMaker opens the editor on a path with an ACTION_EDIT intent. saveRingtone saves the
 * part as "My Tone" and returns the dialog shown after saving, and mediaRow reads the media store
 * row for a path. Tests follow a file from listing and filtering through trimming, playing,
 * saving, setting the default ringtone and assigning it to a contact.
 */
package mango.tunes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.Contacts;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import mango.tunes.activities.ChooseContactActivity;
import mango.tunes.activities.MediaSelectFragmentActivity;
import mango.tunes.activities.RingtoneMakerActivity;
import mango.tunes.app.MediaSelectItem;
import mango.tunes.app.R;
import mango.tunes.fragments.FixedListFragment;
import mango.tunes.soundfile.CheapSoundFile;
import mango.tunes.soundfile.SeekTest;
import standin.contacts.ContactsStandIn;
import standin.mediastore.MediaStoreStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of media select, ringtone maker and choose contact, each through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneMakerTest {

	private Context context;
	private File bell;
	private File wake;

	@Before
	public void setUp() throws Exception {
		Device.setUp();
		context = RuntimeEnvironment.getApplication();
		// The ringtone gets 32 frames and the alarm 16; the saved part is later measured in the
		// same frames.
		bell = writeAac(new File(Device.SD_CARD, "Ringtones/Bell.aac"), 32);
		wake = writeAac(new File(Device.SD_CARD, "Alarms/Wake.aac"), 16);
		MediaStoreStandIn.install(context);
	}

	/** AAC (ADTS) at 8000 Hz, mono: 1024-sample frames, so 32 frames last 4096 ms. */
	private static File writeAac(File file, int frames) throws Exception {
		file.getParentFile().mkdirs();
		// Every frame is 17 bytes: 7 header bytes followed by 10 zero bytes.
		int length = 17;
		FileOutputStream out = new FileOutputStream(file);
		for (int i = 0; i < frames; i++) {
			// The frame length 17 is split across the fifth and sixth header bytes: its upper bits
			// (17 >> 3 = 2) and its lower three bits (17 & 7 = 1) shifted left by 5.
			out.write(new byte[] { (byte) 0xff, (byte) 0xf1, 0x6c, 0x40, (byte) (length >> 3), (byte) (((length & 7) << 5) | 0x1f), (byte) 0xfc });
			out.write(new byte[length - 7]);
		}
		out.close();
		return file;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static ListView list(FragmentActivity activity, int page) {
		// Finds the page by the tag FragmentPagerAdapter gives its pages, "android:switcher:<pager
		// id>:<position>". Page 0 lists ringtones and page 1 lists alarms.
		FixedListFragment fragment = (FixedListFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.media_select_pager + ":" + page);
		return fragment.getListView();
	}

	private static String titles(ListView list) {
		ListAdapter adapter = list.getAdapter();
		StringBuilder titles = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++)
			titles.append(i == 0 ? "" : ",").append(((MediaSelectItem) adapter.getItem(i)).GetTitle());
		return titles.toString();
	}

	private RingtoneMakerActivity openMaker(File file) {
		// The data is the plain file path, not a content URI, and the target class is set by name
		// in the app's package.
		Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(file.getPath()));
		intent.setClassName("mango.tunes.app", "mango.tunes.activities.RingtoneMakerActivity");
		RingtoneMakerActivity maker = Robolectric.buildActivity(RingtoneMakerActivity.class, intent).setup().get();
		idle();
		return maker;
	}

	/** Save as ringtone "My Tone" and return the after-save dialog. */
	private Dialog saveRingtone(RingtoneMakerActivity maker) {
		maker.findViewById(R.id.ringtone_maker_save).performClick();
		Dialog save = ShadowDialog.getLatestDialog();
		// The suggested name is the file's title followed by the ringtone type label, and the test
		// replaces it before saving.
		assertEquals("Bell " + context.getString(R.string.ringtone_maker_type_ringtone),
				((EditText) save.findViewById(R.id.file_save_name)).getText().toString());
		((EditText) save.findViewById(R.id.file_save_name)).setText("My Tone");
		save.findViewById(R.id.file_save_save).performClick();
		idle();
		assertFalse(save.isShowing());
		// The save dialog has closed, so the latest dialog is now the one offered after saving.
		return ShadowDialog.getLatestDialog();
	}

	/** The media store's _id and is_ringtone of the file, or null. */
	private String[] mediaRow(String path) {
		Cursor row = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.IS_RINGTONE },
				MediaStore.Audio.Media.DATA + " = ?", new String[] { path }, null);
		try {
			// The cursor is closed in every case, including when no row matches and null is
			// returned.
			return row.moveToFirst() ? new String[] { row.getString(0), row.getString(1) } : null;
		} finally {
			row.close();
		}
	}

	@Test
	public void mediaSelectFromHomeListsFiltersOpensTheEditorAndDeletes() throws Exception {
		// The home screen is launched with the terms marked as accepted.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("accepted_terms", 1).commit();
		Activity home = Start.launch();
		home.findViewById(R.id.selectMedia).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(MediaSelectFragmentActivity.class.getName(), intent.getComponent().getClassName());
		MediaSelectFragmentActivity select = Robolectric.buildActivity(MediaSelectFragmentActivity.class, intent).setup().get();
		idle();

		assertEquals("Bell", titles(list(select, 0)));
		assertEquals("Wake", titles(list(select, 1)));

		// each tab keeps to its own kind
		((EditText) select.findViewById(R.id.media_select_search)).setText("wak");
		idle();
		assertEquals("", titles(list(select, 0)));
		assertEquals("Wake", titles(list(select, 1)));

		ListView alarms = list(select, 1);
		alarms.performItemClick(null, 0, 0);
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(select).getNextStartedActivityForResult();
		// Tapping an item starts the editor for a result with request code 1, passing the file's
		// path as data.
		assertEquals(1, started.requestCode);
		Intent edit = started.intent;
		assertEquals(Intent.ACTION_EDIT, edit.getAction());
		assertEquals(wake.getPath(), edit.getDataString());
		assertEquals(RingtoneMakerActivity.class.getName(), edit.getComponent().getClassName());

		alarms.getOnItemLongClickListener().onItemLongClick(alarms, null, 0, 0);
		android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		// Confirming the delete removes the file, its media store row and its list entry.
		confirm.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(wake.exists());
		assertNull(mediaRow(wake.getPath()));
		assertEquals("", titles(list(select, 1)));
	}

	@Test
	public void ringtoneMakerMovesTheStartPlaysSavesAndMakesTheDefault() throws Exception {
		// The media player reports 2500 ms for this file, shorter than its 32 frames.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(bell.getPath()), new ShadowMediaPlayer.MediaInfo(2500, 0));
		RingtoneMakerActivity maker = openMaker(bell);
		TextView position = (TextView) maker.findViewById(R.id.ringtone_maker_position);
		// 32 frames × 1024 samples at 8000 Hz is 4.096 s, shown rounded to 4.10.
		assertEquals("0.00 - 4.10 " + context.getString(R.string.ringtone_maker_seconds), position.getText().toString());

		maker.findViewById(R.id.ringtone_maker_about).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().dismiss();

		SeekBar seekBar = (SeekBar) maker.findViewById(R.id.ringtone_maker_seek_bar);
		seekBar.setProgress(50);
		shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 50, true);
		// Progress 50 with the stop-tracking call moves the start marker to half of 4.10 s, which
		// is 2.05 s.
		shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
		assertEquals("2.05 - 4.10 " + context.getString(R.string.ringtone_maker_seconds), position.getText().toString());

		// the file's media lasts 2.5 s: played from 2.05 s it completes before the part's end
		SeekTest.completionTime = 0;
		maker.findViewById(R.id.ringtone_maker_play).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// From 2.05 s the 2.5 s media completes after about 0.45 s, within the one second idled.
		assertTrue(SeekTest.completionTime > 0);

		Dialog afterSave = saveRingtone(maker);
		File saved = new File(Device.SD_CARD, "Ringtones/My Tone.aac");
		// The start at the midpoint keeps the last 16 of the 32 frames.
		assertEquals(16, CheapSoundFile.create(saved.getPath()).getNumFrames());
		String[] row = mediaRow(saved.getPath());
		// The saved file's media store row is flagged as a ringtone ("1").
		assertEquals("1", row[1]);
		Uri uri = Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row[0]);

		afterSave.findViewById(R.id.popup_option_one).performClick();
		idle();
		// Option one makes the saved file's media store URI the default ringtone, shows a success
		// toast and closes the editor.
		assertEquals(uri.toString(), String.valueOf(RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)));
		assertEquals(context.getString(R.string.ringtone_maker_default_ringtone_success_message), ShadowToast.getTextOfLatestToast());
		assertTrue(maker.isFinishing());
	}

	@Test
	public void ringtoneMakerOpensWithTheMarkersAtTheEndsOfTheSelection() throws Exception {
		RingtoneMakerActivity maker = openMaker(bell);
		int width = maker.findViewById(R.id.ringtone_maker_track).getWidth();
		assertTrue(width > 0);
		assertEquals(0, maker.findViewById(R.id.ringtone_maker_start_marker).getTranslationX(), 0);
		// Markers open at the ends of the track view: the start marker at 0 and the end marker at
		// the view's full width.
		assertEquals(width, maker.findViewById(R.id.ringtone_maker_end_marker).getTranslationX(), 0);
	}

	@Test
	public void ringtoneMakerRefusesAnUnsupportedFile() throws Exception {
		// Opens the editor on the first media-store sample file, which it refuses with a toast and
		// closes.
		RingtoneMakerActivity maker = openMaker(new File(Device.SD_CARD, MediaStoreStandIn.SAMPLES[0][0]));
		assertEquals(context.getString(R.string.ringtone_maker_bad_extension_error), ShadowToast.getTextOfLatestToast());
		assertTrue(maker.isFinishing());
	}

	@Test
	public void chooseContactAfterSaveSetsTheTappedContactsRingtone() throws Exception {
		ContactsStandIn.install(context);
		RingtoneMakerActivity maker = openMaker(bell);
		saveRingtone(maker).findViewById(R.id.popup_option_two).performClick();
		idle();
		org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(maker).getNextStartedActivityForResult();
		// Option two starts the contact chooser for a result with request code 2, passing the
		// saved file's location as an extra.
		assertEquals(2, started.requestCode);
		assertEquals(ChooseContactActivity.class.getName(), started.intent.getComponent().getClassName());
		assertNotNull(started.intent.getStringExtra("trackLocation"));

		ChooseContactActivity choose = Robolectric.buildActivity(ChooseContactActivity.class, started.intent).setup().get();
		idle();
		ListView contacts = choose.getListView();
		assertEquals(3, contacts.getAdapter().getCount());
		View alice = contacts.getAdapter().getView(0, null, contacts);
		assertEquals("Alice Archer", ((TextView) alice.findViewById(R.id.choose_contact_row_name)).getText().toString());
		// The first row shows the starred mark but not the custom-ringtone mark.
		assertEquals(View.VISIBLE, alice.findViewById(R.id.choose_contact_row_starred).getVisibility());
		assertEquals(View.INVISIBLE, alice.findViewById(R.id.choose_contact_row_ringtone).getVisibility());

		contacts.performItemClick(null, 1, 0);
		Cursor bob = context.getContentResolver().query(Contacts.CONTENT_URI, new String[] { Contacts.CUSTOM_RINGTONE },
				Contacts.DISPLAY_NAME + " = ?", new String[] { "Bob Baker" }, null);
		bob.moveToFirst();
		// Tapping the second row writes the intent's data string into that contact's
		// CUSTOM_RINGTONE.
		assertEquals(started.intent.getDataString(), bob.getString(0));
		bob.close();
		assertTrue(choose.isFinishing());

		// Feeding RESULT_OK from the chooser back to the editor makes it finish.
		shadowOf(maker).receiveResult(started.intent, Activity.RESULT_OK, null);
		assertTrue(maker.isFinishing());
	}
}
