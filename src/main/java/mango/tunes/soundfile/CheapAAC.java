/*
 * Reads a whole ADTS AAC file into memory and splits it into frames by following the length field
 * of each frame header, keeping a copy of every frame so WriteFile can cut out a run of them.
 * ReadFile must run first, since it fills m_frames, m_numFrames and m_sampleRate.
 */
package mango.tunes.soundfile;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AacFrame;

/**
 * AAC in an ADTS stream (.aac): each frame starts with a 7 or 9 byte header that gives its length;
 * a frame holds 1024 samples. A part is written as the run of its frames.
 */
public class CheapAAC extends CheapSoundFile {

	private static final int[] SAMPLE_RATES = { 96000, 88200, 64000, 48000, 44100, 32000, 24000,
		22050, 16000, 12000, 11025, 8000, 7350 };

	private List<AacFrame> m_frames;

	@Override
	public void ReadFile(File file) throws IOException {
		byte[] bytes = new byte[(int)file.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			in.readFully(bytes);
		} finally {
			in.close();
		}

		m_frames = new ArrayList<AacFrame>();
		int pos = 0;
		// A header needs at least 7 bytes, so fewer trailing bytes end the scan quietly.
		while (pos + 7 <= bytes.length) {
			// Sync check: the first byte all ones, and in the second the top four bits set and the
			// layer bits zero; anything else fails the whole read.
			if ((bytes[pos] & 0xff) != 0xff || (bytes[pos + 1] & 0xf6) != 0xf0)
				throw new IOException("No ADTS frame at " + pos + ": " + file);
			// The 13-bit frame length, header included, comes from the low 2 bits of byte 3, all
			// of byte 4 and the top 3 bits of byte 5; e.g. 0x01, 0x02, 0x20 give 2048 + 16 + 1 =
			// 2065.
			int length = ((bytes[pos + 3] & 0x03) << 11) | ((bytes[pos + 4] & 0xff) << 3)
					| ((bytes[pos + 5] & 0xe0) >> 5);
			// A length too short for a header, or a frame cut off by the end of the file, stops
			// the scan and keeps the frames read so far.
			if (length < 7 || pos + length > bytes.length)
				break;
			if (m_frames.isEmpty())
				m_sampleRate = SAMPLE_RATES[Math.min((bytes[pos + 2] & 0x3c) >> 2, SAMPLE_RATES.length - 1)];
			AacFrame frame = new AacFrame(this);
			frame.offset = pos;
			frame.length = length;
			frame.data = new byte[length];
			System.arraycopy(bytes, pos, frame.data, 0, length);
			m_frames.add(frame);
			pos += length;
		}
		if (m_frames.isEmpty())
			throw new IOException("No ADTS frames: " + file);
		m_numFrames = m_frames.size();
	}

	@Override
	public void WriteFile(File outputFile, int startFrame, int numFrames) throws IOException {
		FileOutputStream out = new FileOutputStream(outputFile);
		try {
			// A run past the last frame just ends there; frames keep their headers, so the output
			// is itself an ADTS stream.
			for (int i = startFrame; i < startFrame + numFrames && i < m_frames.size(); i++)
				out.write(m_frames.get(i).data, 0, m_frames.get(i).length);
		} finally {
			out.close();
		}
	}

	@Override
	public int getSamplesPerFrame() {
		return 1024;
	}

	@Override
	public String getFiletype() {
		return "AAC";
	}
}
