/*
 * Cuts a part out of an audio file and saves it as a new media store entry. onCreate loads the
 * file as a CheapSoundFile and sets the two markers to span the whole length; marker drags,
 * markerLeft and markerRight change the two positions, and refreshPosition redraws the text, the
 * markers and the seek bar from them. Play runs a MediaPlayer from the start position, and a STOP
 * message on RingtoneMakerHandler ends it after the part's length. Save opens FileSaveDialog,
 * whose answer leads to SaveRingtone; a saved ringtone may then go to AfterSave, which can open
 * ChooseContactActivity and finishes when it returns.
 */
package mango.tunes.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import mango.tunes.R;
import mango.tunes.soundfile.CheapSoundFile;
import mango.tunes.view.MarkerView;
import mango.tunes.view.dialog.AfterSaveActionDialog;
import mango.tunes.view.dialog.FileSaveDialog;
import mango.tunes.view.dialog.RingtoneMakerAboutDialog;

import unnamed.RingtoneMakerClickListener;
import unnamed.RingtoneMakerHandler;
import unnamed.RingtoneSeekBarListener;
import unnamed.SeekTestCompletionListener;

/**
 * Ringtone maker, started with ACTION_EDIT and a file path as data: shows a start and an end marker
 * over the file, plays the part between them and saves it as music, alarm, notification or
 * ringtone. The track is measured in pixels of one sound file frame each; positions are in
 * milliseconds.
 */
public class RingtoneMakerActivity extends Activity implements MarkerView.MarkerListener, View.OnLayoutChangeListener {

	/** Folders in external storage for the types, in FileSaveDialog's order. */
	private static final String[] TYPE_FOLDERS = { Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_ALARMS,
		Environment.DIRECTORY_NOTIFICATIONS, Environment.DIRECTORY_RINGTONES };

	/**
	 * The intent data as a string, used both as the sound file's path and as the player's data
	 * source.
	 */
	private String m_path;
	private CheapSoundFile m_soundFile;
	/**
	 * Number of sound file frames, the unit the code calls pixels.
	 */
	private int m_totalDuration;
	private int m_offset;
	/**
	 * Start and end positions in milliseconds, each kept by MoveMarker between 0 and the file's
	 * length. MoveMarker does not order them; SaveRingtone rejects a part whose end frame is not
	 * after its start frame.
	 */
	private int m_startPos;
	private int m_endPos;
	/**
	 * True while a marker is dragged; refreshPosition then leaves the seek bar alone.
	 */
	private boolean m_scrubbing;
	/**
	 * Touch x where a drag began, and the marker's position in milliseconds at that moment; each
	 * move is measured from these.
	 */
	private float m_touchStart;
	private int m_touchInitialPos;
	private View m_track;
	private MarkerView m_startMarker;
	private MarkerView m_endMarker;
	private SeekBar m_seekBar;
	private TextView m_positionText;
	/**
	 * Non-null only while a part plays; Play uses this to toggle, and StopPlayer releases and
	 * clears it.
	 */
	private MediaPlayer m_player;
	private RingtoneMakerHandler m_handler;
	/**
	 * URI and path of the file just saved, read by AfterSave.
	 */
	private Uri m_newUri;
	private String m_newPath;

	/** Length of the track in pixels. */
	public static int getTotalDuration(RingtoneMakerActivity a) {
		return a.m_totalDuration;
	}

	/** Scroll offset of the track in pixels (the track does not scroll). */
	public static float getOffset(RingtoneMakerActivity a) {
		return a.m_offset;
	}

	public static int getOffsetPixel(RingtoneMakerActivity a) {
		return a.m_offset;
	}

	public static void setStartPosition(RingtoneMakerActivity a, int position) {
		a.m_startPos = position;
	}

	public static int getStartPosition(RingtoneMakerActivity a) {
		return a.m_startPos;
	}

	/**
	 * Lower clamp that MoveMarker applies to every position.
	 */
	public static int getMinimumPosition(RingtoneMakerActivity a) {
		return 0;
	}

	public static void setScrubbing(RingtoneMakerActivity a, boolean scrubbing) {
		a.m_scrubbing = scrubbing;
	}

	public static View getCursorView(RingtoneMakerActivity a) {
		return a.m_startMarker;
	}

	public static int pixelToTime(RingtoneMakerActivity a, int pixels) {
		// Frames to milliseconds: each frame lasts samplesPerFrame / sampleRate seconds, and the
		// long product avoids int overflow before the divide. With 1152 samples per frame at 44100
		// Hz, 100 frames give 115200000 / 44100 = 2612 ms.
		return (int)((long)pixels * 1000 * a.m_soundFile.getSamplesPerFrame() / a.m_soundFile.getSampleRate());
	}

	public static int timeToPixel(RingtoneMakerActivity a, int time) {
		// Milliseconds to frames, the inverse of pixelToTime. Both divisions truncate, so at 1152
		// samples and 44100 Hz, 2612 ms comes back as 99 frames, not 100.
		return (int)((long)time * a.m_soundFile.getSampleRate() / (1000L * a.m_soundFile.getSamplesPerFrame()));
	}

	/**
	 * Shows the positions in seconds, draws the markers over the track and, unless a marker is
	 * being dragged, sets the seek bar to the start.
	 */
	public static void refreshPosition(RingtoneMakerActivity a) {
		a.m_positionText.setText(String.format("%.2f - %.2f %s", a.m_startPos / 1000f, a.m_endPos / 1000f,
				a.getString(R.string.ringtone_maker_seconds)));
		// At least 1, so a file with no frames does not divide by zero.
		int total = Math.max(a.m_totalDuration, 1);
		// The frame index is scaled to the track's width: with 1000 frames, a 500 px wide track
		// and the start at frame 200, the marker moves 200 * 500 / 1000 = 100 px.
		a.m_startMarker.setTranslationX((float)timeToPixel(a, a.m_startPos) * a.m_track.getWidth() / total);
		a.m_endMarker.setTranslationX((float)timeToPixel(a, a.m_endPos) * a.m_track.getWidth() / total);
		// The seek bar shows the start as a percent of the length, so frame 200 of 1000 gives 20.
		if (!a.m_scrubbing)
			a.m_seekBar.setProgress(timeToPixel(a, a.m_startPos) * 100 / total);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ringtone_maker);

		m_path = getIntent().getData().toString();
		try {
			m_soundFile = CheapSoundFile.create(m_path);
		} catch (IOException e) {
			Toast.makeText(this, R.string.ringtone_maker_read_error, Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		// create returns null here for a file it cannot read, which the code reports with the
		// bad-extension message.
		if (m_soundFile == null) {
			Toast.makeText(this, R.string.ringtone_maker_bad_extension_error, Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		// Made only after the file has loaded; after the early returns above it stays null, which
		// StopPlayer checks for when onDestroy runs.
		m_handler = new RingtoneMakerHandler(this);
		m_totalDuration = m_soundFile.getNumFrames();
		m_startPos = 0;
		// The part starts as the whole file.
		m_endPos = pixelToTime(this, m_totalDuration);

		((TextView)findViewById(R.id.ringtone_maker_file_name)).setText(new File(m_path).getName());
		m_track = findViewById(R.id.ringtone_maker_track);
		m_positionText = (TextView)findViewById(R.id.ringtone_maker_position);
		m_startMarker = (MarkerView)findViewById(R.id.ringtone_maker_start_marker);
		m_startMarker.setListener(this);
		m_endMarker = (MarkerView)findViewById(R.id.ringtone_maker_end_marker);
		m_endMarker.setListener(this);
		m_seekBar = (SeekBar)findViewById(R.id.ringtone_maker_seek_bar);
		m_seekBar.setOnSeekBarChangeListener(new RingtoneSeekBarListener(this));

		RingtoneMakerClickListener clickListener = new RingtoneMakerClickListener(this);
		findViewById(R.id.ringtone_maker_play).setOnClickListener(clickListener);
		findViewById(R.id.ringtone_maker_save).setOnClickListener(clickListener);
		findViewById(R.id.ringtone_maker_about).setOnClickListener(clickListener);

		// The track's width may still be 0 here, which puts both markers at 0 until onLayoutChange
		// runs.
		refreshPosition(this);
		m_track.addOnLayoutChangeListener(this);
	}

	/** The markers stand across the track's width: placed again once it is known or changes. */
	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		refreshPosition(this);
	}

	@Override
	protected void onDestroy() {
		// Releases a playing MediaPlayer and drops a pending STOP message before the activity goes
		// away.
		StopPlayer();
		super.onDestroy();
	}

	/**
	 * Plays the part between the markers, or stops what plays.
	 */
	public void Play() {
		// A second press stops playback instead of starting it again.
		if (m_player != null) {
			StopPlayer();
			return;
		}
		try {
			m_player = new MediaPlayer();
			m_player.setOnCompletionListener(new SeekTestCompletionListener());
			m_player.setDataSource(m_path);
			m_player.prepare();
			// Positions are milliseconds, which is what seekTo and the message delay take.
			m_player.seekTo(m_startPos);
			m_player.start();
			// Playback is cut after the part's length by the handler's STOP message, not by the
			// player.
			m_handler.sendEmptyMessageDelayed(RingtoneMakerHandler.STOP, m_endPos - m_startPos);
		} catch (IOException e) {
			// Frees a half-set-up player so the next Play starts fresh.
			StopPlayer();
			Toast.makeText(this, R.string.ringtone_maker_playback_error, Toast.LENGTH_LONG).show();
		}
	}

	public void StopPlayer() {
		if (m_handler != null)
			m_handler.removeMessages(RingtoneMakerHandler.STOP);
		if (m_player != null) {
			m_player.release();
			m_player = null;
		}
	}

	public void ShowAbout() {
		new RingtoneMakerAboutDialog(this).show();
	}

	/**
	 * Asks for the name and type; the answer comes back to SaveRingtone.
	 */
	public void Save() {
		// Stops playback before the dialog, so nothing plays while a name is chosen.
		StopPlayer();
		String name = new File(m_path).getName();
		// Offers the file's name without its extension as the default.
		name = name.substring(0, name.lastIndexOf('.'));
		new FileSaveDialog(this, name, Message.obtain(m_handler, RingtoneMakerHandler.SAVE)).show();
	}

	/**
	 * Writes the part between the markers to a new file in the type's folder and adds it to the
	 * media store with the type's flags; a ringtone then gets the after-save choices.
	 */
	public void SaveRingtone(String name, int type) {
		// Includes the dot, so the saved file keeps the source's extension.
		String extension = m_path.substring(m_path.lastIndexOf('.'));
		// type indexes TYPE_FOLDERS, so it must be one of FileSaveDialog's type values, in that
		// array's order.
		File folder = new File(Environment.getExternalStorageDirectory(), TYPE_FOLDERS[type]);
		folder.mkdirs();
		File file = new File(folder, name + extension);
		// Tries name, then name1 to name99, and stops at the first free one; if all 100 exist the
		// save is refused.
		for (int i = 1; file.exists() && i < 100; i++)
			file = new File(folder, name + i + extension);
		if (file.exists()) {
			Toast.makeText(this, R.string.ringtone_maker_no_unique_filename, Toast.LENGTH_LONG).show();
			return;
		}

		// Cuts on whole frames: the millisecond positions are turned back into frame numbers.
		int startFrame = timeToPixel(this, m_startPos);
		int endFrame = timeToPixel(this, m_endPos);
		// Also catches an end marker placed before the start marker, since MoveMarker does not
		// order them.
		if (endFrame <= startFrame) {
			Toast.makeText(this, R.string.ringtone_maker_too_small_error, Toast.LENGTH_LONG).show();
			return;
		}
		try {
			m_soundFile.WriteFile(file, startFrame, endFrame - startFrame);
		} catch (IOException e) {
			Toast.makeText(this, R.string.ringtone_maker_write_error, Toast.LENGTH_LONG).show();
			return;
		}

		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, name);
		values.put(MediaStore.MediaColumns.SIZE, file.length());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/" + m_soundFile.getFiletype().toLowerCase());
		// Duration in milliseconds of the frames actually written.
		values.put(MediaStore.Audio.Media.DURATION, pixelToTime(this, endFrame - startFrame));
		// Exactly one of the four flags is true, matching the folder chosen above.
		values.put(MediaStore.Audio.Media.IS_MUSIC, type == FileSaveDialog.TYPE_MUSIC);
		values.put(MediaStore.Audio.Media.IS_ALARM, type == FileSaveDialog.TYPE_ALARM);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == FileSaveDialog.TYPE_NOTIFICATION);
		values.put(MediaStore.Audio.Media.IS_RINGTONE, type == FileSaveDialog.TYPE_RINGTONE);
		m_newUri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
		m_newPath = file.getAbsolutePath();
		// The caller gets the new entry's URI whichever way the activity then ends.
		setResult(RESULT_OK, new Intent().setData(m_newUri));

		if (type == FileSaveDialog.TYPE_RINGTONE)
			new AfterSaveActionDialog(this, Message.obtain(m_handler, RingtoneMakerHandler.AFTER_SAVE)).show();
		else
			finish();
	}

	/**
	 * Option one makes the new ringtone the default one; option two lets a contact have it.
	 */
	public void AfterSave(int option) {
		// Any other option does nothing and leaves the activity open.
		if (option == R.id.popup_option_one) {
			RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, m_newUri);
			Toast.makeText(this, R.string.ringtone_maker_default_ringtone_success_message, Toast.LENGTH_SHORT).show();
			finish();
		} else if (option == R.id.popup_option_two) {
			Intent intent = new Intent(Intent.ACTION_EDIT, m_newUri);
			intent.putExtra("trackLocation", m_newPath);
			intent.setClassName("mango.tunes.app", "mango.tunes.activities.ChooseContactActivity");
			// Request code 2 is what onActivityResult waits for before finishing.
			startActivityForResult(intent, 2);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Finishes on whatever the contact screen returned, a cancel included.
		if (requestCode == 2)
			finish();
	}

	private void MoveMarker(MarkerView marker, int position) {
		// Clamped to 0 through the file's length: at 1152 samples and 44100 Hz, a 100-frame file
		// allows 0 to 2612 ms.
		position = Math.max(getMinimumPosition(this), Math.min(position, pixelToTime(this, m_totalDuration)));
		if (marker == m_startMarker)
			m_startPos = position;
		else
			m_endPos = position;
		refreshPosition(this);
	}

	@Override
	public void markerTouchStart(MarkerView marker, float pos) {
		m_scrubbing = true;
		m_touchStart = pos;
		// The dragged marker is told apart by identity; any marker other than the start marker
		// moves the end position.
		m_touchInitialPos = marker == m_startMarker ? m_startPos : m_endPos;
	}

	@Override
	public void markerTouchMove(MarkerView marker, float pos) {
		// Finger movement in screen pixels is scaled to frames: on a 500 px track of 1000 frames,
		// a 50 px drag is 100 frames, which is then turned into milliseconds and added to where
		// the marker began.
		int pixels = (int)((pos - m_touchStart) * m_totalDuration / Math.max(m_track.getWidth(), 1));
		MoveMarker(marker, m_touchInitialPos + pixelToTime(this, pixels));
	}

	@Override
	public void markerTouchEnd(MarkerView marker) {
		// Refreshing after the flag is cleared lets the seek bar catch up with the final start.
		m_scrubbing = false;
		refreshPosition(this);
	}

	@Override
	public void markerFocus(MarkerView marker) { }

	@Override
	public void markerLeft(MarkerView marker, int velocity) {
		// velocity is taken as a frame count and turned into milliseconds before the marker moves.
		MoveMarker(marker, (marker == m_startMarker ? m_startPos : m_endPos) - pixelToTime(this, velocity));
	}

	@Override
	public void markerRight(MarkerView marker, int velocity) {
		MoveMarker(marker, (marker == m_startMarker ? m_startPos : m_endPos) + pixelToTime(this, velocity));
	}

	@Override
	public void markerEnter(MarkerView marker) { }

	@Override
	public void markerKeyUp() { }

	@Override
	public void markerDraw() { }
}
