/*
 * Sends audio on its own thread. It reads test.pcm from the external storage root in 1600-byte
 * chunks and sends each chunk as one UDP datagram to port 2048 on the local host. It pauses
 * between sends and stops at end of file, or when an I/O, address or interrupt error is logged.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import mango.tunes.recognition.UdpStream;

/**
 * Streams a raw PCM file (8 kHz, 16-bit mono) from the SD card as UDP packets to port 2048 on the
 * local host until the file ends or an exception ends the loop.
 */
public class AudioSender implements Runnable {
	final UdpStream stream;
	
	public AudioSender(UdpStream ref) {
		stream = ref;
	}
	
	public void run() {
        Log.e("UdpStream", "start SendAudio thread, thread id: " + Thread.currentThread().getId());

        File audio = new File(Environment.getExternalStorageDirectory(), "test.pcm");
        byte[] buffer = new byte[1600];

        int bytes_read = 0;
        int bytes_count = 0;
        try {
        	// The target is the address of this device's own host name, so the packets stay on the
        	// device.
        	InetAddress remote_addr = InetAddress.getLocalHost();
        	int remote_port = 2048;
        	// No port is given, so the socket sends from any free local port.
        	DatagramSocket socket = new DatagramSocket();
        	FileInputStream audio_stream = new FileInputStream(audio);
        	// read returns -1 at end of file, which ends the loop; a short last chunk still gets
        	// sent.
        	while ((bytes_read = audio_stream.read(buffer, 0, buffer.length)) > 0) {
        		bytes_count += bytes_read;
        		// The length is bytes_read, so a short last chunk doesn't carry stale bytes from
        		// the previous read.
        		DatagramPacket packet = new DatagramPacket(buffer, bytes_read, remote_addr, remote_port);
        		socket.send(packet);
        		Log.d("UdpStream", "bytes_count : " + bytes_count);
        		// Sleeps 20 ms after each packet, and each full packet holds 800 samples, which is
        		// 100 ms of 8 kHz audio.
        		Thread.sleep(20, 0);
        	}
        	audio_stream.close();
        	socket.close();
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
    }
}
