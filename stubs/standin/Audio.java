/*
 * Stand-in helper (not a served site): the audio bytes the stand-in music sites return, a short
 * MPEG-1 layer III stream of silent frames whose ID3 title names the entry, so each entry's file
 * differs.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class Audio {

	/** 128 kbit/s, 44.1 kHz frames of 417 bytes, about 38 frames a second. */
	public static byte[] mp3(String title, int seconds) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] text = title.getBytes(StandardCharsets.UTF_8);
		int frameSize = 10 + 1 + text.length;
		out.write('I'); out.write('D'); out.write('3'); out.write(3); out.write(0); out.write(0);
		writeSyncSafe(out, frameSize);
		out.write('T'); out.write('I'); out.write('T'); out.write('2');
		int size = 1 + text.length;
		out.write(size >>> 24); out.write(size >>> 16); out.write(size >>> 8); out.write(size);
		out.write(0); out.write(0);
		out.write(3);
		out.write(text, 0, text.length);
		byte[] frame = new byte[417];
		frame[0] = (byte) 0xFF; frame[1] = (byte) 0xFB; frame[2] = (byte) 0x90; frame[3] = (byte) 0x64;
		for (int i = 0; i < Math.max(1, seconds) * 38; i++) out.write(frame, 0, frame.length);
		return out.toByteArray();
	}

	private static void writeSyncSafe(ByteArrayOutputStream out, int value) {
		out.write((value >> 21) & 0x7F); out.write((value >> 14) & 0x7F); out.write((value >> 7) & 0x7F); out.write(value & 0x7F);
	}
}
