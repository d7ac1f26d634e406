package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import mango.tunes.recognition.UdpStream;

/**
 * Streams microphone audio as UDP packets to port 2048 on the local host until an exception ends
 * the loop, and then closes the socket and releases the recorder.
 */
public class MicAudioSender implements Runnable {
	final UdpStream stream;
	
	public MicAudioSender(UdpStream ref) {
		stream = ref;
	}
	
	public void run() {
        byte[] buffer;
        
        Log.e("UdpStream", "start SendMicAudio thread, thread id: " + Thread.currentThread().getId());

        int sample_rate_in_hz = 8000;

        // Initialize the buffer size and create new AudioRecord
        int bufferSize = 10 * AudioRecord.getMinBufferSize(sample_rate_in_hz, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord recorder = new AudioRecord( 
				MediaRecorder.AudioSource.DEFAULT, sample_rate_in_hz,
				AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        
        // At 8000 Hz, 16-bit mono, audio is 16000 bytes per second, so one 1600-byte read holds
        // 100 ms.
        buffer = new byte[1600];
        recorder.startRecording();

        int bytes_read = 0;
        int bytes_count = 0;
        DatagramSocket socket = null;
        try {
        	InetAddress remote_addr = InetAddress.getLocalHost();
        	int remote_port = 2048;
        	socket = new DatagramSocket();        	
        	while (true) {
        		bytes_read = recorder.read(buffer, 0, buffer.length);
        		bytes_count += bytes_read;
        		
        		// The same buffer is reused on each pass, and the packet carries only the bytes
        		// this read returned.
        		DatagramPacket packet = new DatagramPacket(buffer, bytes_read, remote_addr, remote_port);
        		socket.send(packet);
        		Log.d("UdpStream", "bytes_count : " + bytes_count);
        		// Waits 20 ms between packets.
        		Thread.sleep(20, 0);
        	}
        } catch (InterruptedException e) {
        	Log.e("UdpStream", "InterruptedException");
        }
        catch (SocketException e) {
        	Log.e("UdpStream", "SocketException");
        }
        catch (UnknownHostException e) {
        	Log.e("UdpStream", "UnknownHostException");
        }
        catch (IOException e) {
			Log.e("UdpStream", "IOException");
		}
        finally {
        	// Whatever ends the loop, the socket is closed and the microphone let go.
        	if (socket != null)
        		socket.close();
        	recorder.release();
        }
    }
}
