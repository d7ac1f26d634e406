/*
 * Activity whose three public methods each start one background thread for receiving audio,
 * sending audio or sending microphone audio.
 */
package mango.tunes.recognition;

import android.app.Activity;
import android.os.Bundle;

import unnamed.AudioReceiver;
import unnamed.AudioSender;
import unnamed.MicAudioSender;

public class UdpStream extends Activity {

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	/**
	 * Each call starts a fresh thread with no handle kept, so repeated calls run several receivers
	 * at once and none can be stopped from here.
	 */
	public void RecvAudio() {
		new Thread(new AudioReceiver(this)).start();
	}

	public void SendAudio() {
		new Thread(new AudioSender(this)).start();
	}

	public void SendMicAudio() {
		new Thread(new MicAudioSender(this)).start();
	}
}
