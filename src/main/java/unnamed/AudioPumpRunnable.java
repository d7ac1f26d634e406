/*
 * Feeds audio from the equaliser activity's BASS channel into an AudioTrack, on whichever thread
 * runs it. Each pass reads up to bufferSize bytes and writes the bytes it got. When a read returns
 * nothing, the loop waits 50 ms and polls again.
 */
package unnamed;

import android.media.AudioTrack;

import com.un4seen.bass.BASS;

import java.nio.ByteBuffer;

import mango.tunes.activities.EqualiserActivity;

//This reads decoded audio data from BASS and writes it to the audiotrack instance
public class AudioPumpRunnable implements Runnable {
	
	private final int bufferSize;
	private final AudioTrack track;
	final EqualiserActivity activity;
	
	public AudioPumpRunnable(EqualiserActivity a, int size, AudioTrack audioTrack)
	{
		activity = a;
		bufferSize = size;
		track = audioTrack;
	}
	
	@Override
	public void run() {
		// The buffer comes from allocate(), so it has the backing array that track.write reads
		// through buf.array().
		ByteBuffer buf = ByteBuffer.allocate(bufferSize);
		int bytesWritten = BASS.BASS_ChannelGetData(activity.channel, buf, buf.capacity());
		
		// The loop ends only when BASS_ChannelGetData returns -1, which BASS uses for errors such
		// as an ended or freed channel. An interrupt is printed and the polling goes on.
		while (bytesWritten != -1) {
			if (bytesWritten > 0) {
				track.write(buf.array(), 0, bytesWritten);
				bytesWritten = BASS.BASS_ChannelGetData(activity.channel, buf, buf.capacity());
			} else {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();				
				}
				bytesWritten = BASS.BASS_ChannelGetData(activity.channel, buf, buf.capacity());
			}
		} 
	}

}
