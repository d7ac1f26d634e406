/*
 * Robolectric tests for the equaliser activity, the player's equaliser page, UDP microphone
 * streaming, the ads dialog and an image ad. A listener registered in setUp and removed in
 * tearDown counts the audio written to any AudioTrack and splits it by sample rate: 8 kHz data
 * goes to streamed, and anything else goes to written, along with its channel count. Each
 * equaliser test writes a WAV sample at the path the Open button plays, opens the activity and
 * waits on the byte count. tearDown also takes the equaliser activity through pause, stop and
 * destroy.
 */
package mango.tunes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.AudioFormat;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;

import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixCreative;
import com.un4seen.bass.BASS;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;

import mango.tunes.activities.EqualiserActivity;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.app.Constants;
import mango.tunes.app.R;
import mango.tunes.fragments.EqualiserFragment;
import mango.tunes.recognition.UdpStream;
import mango.tunes.view.VerticalSeekBar;
import mango.tunes.view.dialog.AllowAdsChallengeDialog;

import unnamed.ImageAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the equaliser screen over the BASS stand-in, the player's equaliser page, UDP audio and ads. */
@RunWith(RobolectricTestRunner.class)
public class EqualiserTest {

	private Context context;
	private ActivityController<EqualiserActivity> equaliser;
	/** Bytes played, counted apart for the sample's 44.1 kHz and the UDP stream's 8 kHz. */
	private final AtomicInteger written = new AtomicInteger();
	private final AtomicInteger streamed = new AtomicInteger();
	/** The channels of the sample's track. */
	private final AtomicInteger channels = new AtomicInteger();
	private final ShadowAudioTrack.OnAudioDataWrittenListener counter = new ShadowAudioTrack.OnAudioDataWrittenListener() {
		public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
			(format.getSampleRate() == 8000 ? streamed : written).addAndGet(data.length);
			// The channel count is taken only from non-stream audio, so streamed data never
			// overwrites it.
			if (format.getSampleRate() != 8000)
				channels.set(format.getChannelCount());
		}
	};

	@Before
	public void setUp() {
		Device.setUp();
		context = RuntimeEnvironment.getApplication();
		ShadowAudioTrack.addAudioDataListener(counter);
	}

	@After
	public void tearDown() {
		ShadowAudioTrack.removeAudioDataListener(counter);
		// Only tests that opened the equaliser tear it down, and in the others equaliser stays
		// null.
		if (equaliser != null)
			equaliser.pause().stop().destroy();
	}

	/** The sample file the Open button plays, here a second of 16-bit PCM with these channels in a WAV file (none: no audio). */
	private File sample(int chans) throws Exception {
		// The name ends in .mp3, but the bytes are WAV or not audio at all, and the tests show the
		// content decides whether the file plays. Parent folders are created because Device.setUp
		// empties the card.
		File file = new File(Constants.SD_ROOT_DIRECTORY + "/Stallion/Media/Music/Vanessa Carlton.mp3");
		file.getParentFile().mkdirs();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		if (chans > 0) {
			// One second of 16-bit audio is 44100 samples times 2 bytes times the channels: 176400
			// bytes for stereo and 88200 for mono.
			int data = 44100 * 2 * chans;
			out.writeBytes("RIFF");
			// WAV fields are little-endian while DataOutputStream writes big-endian, hence each
			// reverseBytes. 36 counts the bytes after the size field other than the data: 4 for
			// WAVE, 24 for the fmt chunk and 8 for the data header.
			out.writeInt(Integer.reverseBytes(36 + data));
			out.writeBytes("WAVEfmt ");
			// 16 is the fmt chunk's size, and the 1 that follows marks plain PCM.
			out.writeInt(Integer.reverseBytes(16));
			out.writeShort(Short.reverseBytes((short) 1));
			out.writeShort(Short.reverseBytes((short) chans));
			out.writeInt(Integer.reverseBytes(44100));
			// The byte rate equals data, since one second's bytes are also the bytes per second.
			out.writeInt(Integer.reverseBytes(data));
			// Block align is the bytes per frame: 4 for stereo and 2 for mono.
			out.writeShort(Short.reverseBytes((short) (2 * chans)));
			out.writeShort(Short.reverseBytes((short) 16));
			out.writeBytes("data");
			out.writeInt(Integer.reverseBytes(data));
			out.write(new byte[data]);
		} else {
			// Bytes that are not audio, for the test where the file cannot be opened.
			out.writeBytes("ID3 not audio");
		}
		FileOutputStream file_out = new FileOutputStream(file);
		file_out.write(bytes.toByteArray());
		file_out.close();
		return file;
	}

	private EqualiserActivity openEqualiser() {
		equaliser = Robolectric.buildActivity(EqualiserActivity.class, new Intent(context, EqualiserActivity.class)).setup();
		return equaliser.get();
	}

	/**
	 * Unlike the artist page tests' waitFor, this one does not assert, so callers check after it.
	 * It gives up after 500 rounds of 10 ms, about 5 seconds.
	 */
	private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void openPlaysTheSampleAndTheBarsSetTheBandsAndReverb() throws Exception {
		sample(2);
		EqualiserActivity activity = openEqualiser();
		activity.findViewById(R.id.open).performClick();
		// A nonzero channel handle shows that the file was opened.
		assertNotEquals(0, activity.channel);
		waitFor(() -> written.get() >= 44100 * 4);
		// The stereo second is 44100 * 4 = 176400 bytes, and equality after the wait shows that
		// nothing more was written.
		assertEquals(44100 * 4, written.get());
		assertEquals(2, channels.get());

		((VerticalSeekBar) activity.findViewById(R.id.bar3)).setProgress(15);
		((android.widget.SeekBar) activity.findViewById(R.id.bar5)).setProgress(10);
		// idle lets the seek bar changes reach the effects before their handles are read.
		shadowOf(Looper.getMainLooper()).idle();
		// fxHandles is private, so it is read by reflection. Index 2 holds the band that bar3
		// sets, and index 4 the reverb that bar5 sets.
		Field field = EqualiserActivity.class.getDeclaredField("fxHandles");
		field.setAccessible(true);
		int[] fx = (int[]) field.get(activity);
		BASS.BASS_DX8_PARAMEQ band = new BASS.BASS_DX8_PARAMEQ();
		BASS.BASS_FXGetParameters(fx[2], band);
		// Progress 15 on bar3 is expected to give gain 5, with the band's centre at 62000.
		assertEquals(5f, band.fGain, 0f);
		assertEquals(62000f, band.fCenter, 0f);
		BASS.BASS_DX8_REVERB reverb = new BASS.BASS_DX8_REVERB();
		BASS.BASS_FXGetParameters(fx[4], reverb);
		// The expected mix is 20 times ln 0.5, about -13.86, within 0.01.
		assertEquals(20 * Math.log(0.5), reverb.fReverbMix, 0.01);
	}

	@Test
	public void aMonoFilePlaysOnAMonoTrack() throws Exception {
		sample(1);
		EqualiserActivity activity = openEqualiser();
		activity.findViewById(R.id.open).performClick();
		waitFor(() -> written.get() >= 44100 * 2);
		// A mono second is 44100 * 2 = 88200 bytes, written to a one-channel track.
		assertEquals(44100 * 2, written.get());
		assertEquals(1, channels.get());
	}

	@Test
	public void aFileBassCannotOpenGivesTheErrorOnTheButtonAndInADialog() throws Exception {
		sample(0);
		EqualiserActivity activity = openEqualiser();
		activity.findViewById(R.id.open).performClick();
		// The channel stays 0 when the file cannot be opened, and the button keeps its prompt
		// text.
		assertEquals(0, activity.channel);
		assertEquals("press here to open a file", ((Button) activity.findViewById(R.id.open)).getText().toString());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Can't play the file"));
	}

	@Test
	public void thePlayersPagerHoldsTheEqualiserPage() throws Exception {
		PlayerFragmentActivity player = Robolectric.buildActivity(PlayerFragmentActivity.class, new Intent(context, PlayerFragmentActivity.class)).setup().get();
		ViewPager pager = (ViewPager) player.findViewById(R.id.PlayerActivityPager);
		// The pager has three pages, and the equaliser is the one at index 2.
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		EqualiserFragment page = (EqualiserFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2);
		// After idling on page 2, the fragment has a view, and it holds a VerticalSeekBar for band
		// 10.
		assertNotNull(page.getView());
		assertTrue(page.getView().findViewById(R.id.equaliser_band10) instanceof VerticalSeekBar);
	}

	@Test
	public void microphoneAudioSentOverUdpIsReceivedAndPlayed() throws Exception {
		AtomicReference<AudioRecord> microphone = new AtomicReference<AudioRecord>();
		// The provider keeps the AudioRecord the code creates, so the test can check later that
		// the microphone was let go.
		ShadowAudioRecord.setSourceProvider(record -> {
			microphone.set(record);
			return new ShadowAudioRecord.AudioRecordSource() {};
		});
		UdpStream stream = Robolectric.buildActivity(UdpStream.class, new Intent(context, UdpStream.class)).setup().get();
		// The receiver is started first and given 200 ms, so it is listening before the sender
		// starts.
		stream.RecvAudio();
		Thread.sleep(200);
		stream.SendMicAudio();
		// At least 1600 bytes must reach the 8 kHz track.
		waitFor(() -> streamed.get() >= 1600);
		assertTrue(streamed.get() >= 1600);
		// the sender streams until it is interrupted, and then lets the microphone go
		for (Thread thread : Thread.getAllStackTraces().keySet())
			for (StackTraceElement frame : thread.getStackTrace())
				if (frame.getClassName().equals("unnamed.MicAudioSender"))
					thread.interrupt();
		// After the interrupt, the recorder must end up uninitialized, which shows it was
		// released.
		waitFor(() -> microphone.get().getState() == AudioRecord.STATE_UNINITIALIZED);
		assertEquals(AudioRecord.STATE_UNINITIALIZED, microphone.get().getState());
	}

	@Test
	public void theAllowAdsDialogStoresTheChoiceAndAMobclixImageAdLoadsItsImage() throws Exception {
		// Started here because the image ad loads its picture from this server, and the other
		// tests here need no web.
		standin.StandInServer.start();
		Activity home = Robolectric.buildActivity(Activity.class).setup().get();
		AllowAdsChallengeDialog dialog = new AllowAdsChallengeDialog(home);
		dialog.show();
		// Showing the dialog stores true. The false default in the read means only a stored true
		// passes.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("allow_ads_value", false));
		dialog.findViewById(2131230756).performClick();
		// The click then stores false, and the true default in the read means only a stored false
		// passes.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("allow_ads_value", true));

		MobclixCreative creative = new MobclixCreative(new MobclixAdView(home));
		ImageAd ad = new ImageAd(creative, "http://www.last.fm/serve/64/ad.png", creative);
		// The ad's first child is its image view, which gets a drawable once the image has loaded.
		ImageView image = (ImageView) ad.getChildAt(0);
		waitFor(() -> image.getDrawable() != null);
		assertNotNull(image.getDrawable());
	}
}
