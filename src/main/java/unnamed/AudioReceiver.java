/*
 * Plays received audio on its own thread. It starts an AudioTrack for 8 kHz 16-bit mono PCM, then
 * blocks on a UDP socket on port 2048 and writes each packet's bytes to the track. The loop has no
 * exit of its own, so only a socket error ends it.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

import mango.tunes.recognition.UdpStream;

/**
 * Receives UDP packets of PCM audio (8 kHz, 16-bit mono) on port 2048 and plays them through an
 * AudioTrack until an exception ends the loop.
 */
public class AudioReceiver implements Runnable {
	final UdpStream stream;
	
	public AudioReceiver(UdpStream ref) {
		stream = ref;
	}
	
	public void run() {
        Log.e("UdpStream", "start RecvAudio thread, thread id: " + Thread.currentThread().getId());

        int sample_rate_in_hz = 8000;
        // Ten times the minimum leaves room for packets that arrive unevenly.
        int bufferSize = 10 * AudioTrack.getMinBufferSize(sample_rate_in_hz, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, sample_rate_in_hz,
        		AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize,
        		AudioTrack.MODE_STREAM);
        track.play();

        // 1600 bytes is 800 16-bit samples, 100 ms of audio at 8 kHz; longer datagrams are cut to
        // this size.
        byte[] buffer = new byte[1600];
        int bytes_count = 0;
        try {
        	DatagramSocket socket = new DatagramSocket(2048);
        	while (true) {
        		// A new packet each time, because receive shrinks a packet's length to the size of
        		// the last datagram.
        		DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        		socket.receive(packet);
        		bytes_count += packet.getLength();
        		// Only the received length is written, so bytes left over from a longer earlier
        		// packet are never played.
        		track.write(packet.getData(), 0, packet.getLength());
        		Log.d("UdpStream", "bytes_count : " + bytes_count);
        	}
        }
        catch (SocketException e) {
        	Log.e("UdpStream", "SocketException");
        }
        catch (IOException e) {
			Log.e("UdpStream", "IOException");
		}
    }
}
