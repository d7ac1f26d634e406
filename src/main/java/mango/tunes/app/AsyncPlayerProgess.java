package mango.tunes.app;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import mango.tunes.services.PlaybackService;

/**
 * Reports the progress of the playing track once a second: broadcasts PLAY_PROGRESS_ACTION,
 * saves the position for the next session and marks the track as scrobbleable once played long
 * enough. The updates run on the main thread, so the task does not hold the AsyncTask executor.
 */
public class AsyncPlayerProgess extends AsyncTask<PlayProgress, Void, Void> implements Runnable {

	private PlayProgress m_progress;
	private Handler m_handler;
	private boolean m_cancelled = false;

	public AsyncPlayerProgess(PlayProgress progress) {
		m_progress = progress;
	}

	public void CancelProgressUpdate() {
		m_cancelled = true;
		if(m_handler != null)
			m_handler.removeCallbacks(this);
		cancel(false);
	}

	@Override
	protected void onPreExecute() {
		m_handler = new Handler(Looper.getMainLooper());
		m_handler.post(this);
	}

	@Override
	protected Void doInBackground(PlayProgress... params) {
		return null;
	}

	@Override
	public void run() {
		if(m_cancelled)
			return;
		try {
			MediaPlayer player = m_progress.GetPlayer();
			if(player != null && player.isPlaying())
				UpdateProgress(player.getCurrentPosition(), player.getDuration());
		} catch (IllegalStateException e) {
			return; // the player was released
		}
		m_handler.postDelayed(this, 1000);
	}

	private void UpdateProgress(int progress, int duration) {
		PlaybackService service = m_progress.GetService();
		String startTime = FormatTime(progress);
		String endTime = FormatTime(duration - progress);

		service.editor.putString("resumeTrack", service.GetTrackLocation());
		service.editor.putInt("progress", progress);
		service.editor.putInt("duration", duration);
		service.editor.putString("startTime", startTime);
		service.editor.putString("endTime", endTime);
		service.editor.commit();

		// Last.fm counts a track once half of it or four minutes have been played
		if(progress >= duration / 2 || progress >= 240000)
			service.ScrobbleTimeCap(true);

		Bundle bundle = new Bundle();
		bundle.putInt("progress", progress);
		bundle.putInt("duration", duration);
		bundle.putString("startTime", startTime);
		bundle.putString("endTime", endTime);
		Intent intent = new Intent("mango.tunes.app.PLAY_PROGRESS_ACTION");
		intent.putExtras(bundle);
		service.sendBroadcast(intent);
	}

	/** Formats milliseconds as m:ss, e.g. 125000 gives "2:05". */
	private static String FormatTime(int millis) {
		int seconds = Math.max(millis, 0) / 1000;
		return (seconds / 60) + ":" + (seconds % 60 < 10 ? "0" : "") + (seconds % 60);
	}
}
