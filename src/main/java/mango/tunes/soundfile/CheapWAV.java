package mango.tunes.soundfile;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 16-bit PCM WAV file; a frame is SAMPLES_PER_FRAME samples of the data chunk.
 */
public class CheapWAV extends CheapSoundFile {

	private static final int SAMPLES_PER_FRAME = 1024;

	private byte[] m_data;
	private int m_frameBytes;

	@Override
	public void ReadFile(File file) throws IOException {
		byte[] bytes = new byte[(int)file.length()];
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		try {
			in.readFully(bytes);
		} finally {
			in.close();
		}
		if (bytes.length < 12 || !new String(bytes, 0, 4, "US-ASCII").equals("RIFF")
				|| !new String(bytes, 8, 4, "US-ASCII").equals("WAVE"))
			throw new IOException("Not a WAV file: " + file);

		int pos = 12;
		while (pos + 8 <= bytes.length) {
			String chunk = new String(bytes, pos, 4, "US-ASCII");
			int size = readInt(bytes, pos + 4);
			if (chunk.equals("fmt ")) {
				m_channels = readShort(bytes, pos + 10);
				m_sampleRate = readInt(bytes, pos + 12);
			} else if (chunk.equals("data")) {
				size = Math.min(size, bytes.length - pos - 8);
				m_data = new byte[size];
				System.arraycopy(bytes, pos + 8, m_data, 0, size);
			}
			pos += 8 + size + (size & 1);
		}
		if (m_data == null || m_channels == 0 || m_sampleRate == 0)
			throw new IOException("No fmt or data chunk: " + file);

		m_frameBytes = SAMPLES_PER_FRAME * m_channels * 2;
		m_numFrames = (m_data.length + m_frameBytes - 1) / m_frameBytes;
	}

	@Override
	public void WriteFile(File outputFile, int startFrame, int numFrames) throws IOException {
		int start = Math.min(startFrame * m_frameBytes, m_data.length);
		int length = Math.min(numFrames * m_frameBytes, m_data.length - start);

		ByteArrayOutputStream header = new ByteArrayOutputStream();
		header.write("RIFF".getBytes("US-ASCII"));
		writeInt(header, 36 + length);
		header.write("WAVEfmt ".getBytes("US-ASCII"));
		writeInt(header, 16);
		writeShort(header, 1);
		writeShort(header, m_channels);
		writeInt(header, m_sampleRate);
		writeInt(header, m_sampleRate * m_channels * 2);
		writeShort(header, m_channels * 2);
		writeShort(header, 16);
		header.write("data".getBytes("US-ASCII"));
		writeInt(header, length);

		FileOutputStream out = new FileOutputStream(outputFile);
		try {
			header.writeTo(out);
			out.write(m_data, start, length);
		} finally {
			out.close();
		}
	}

	@Override
	public int getSamplesPerFrame() {
		return SAMPLES_PER_FRAME;
	}

	@Override
	public String getFiletype() {
		return "WAV";
	}

	private static int readInt(byte[] b, int pos) {
		return (b[pos] & 0xff) | ((b[pos + 1] & 0xff) << 8) | ((b[pos + 2] & 0xff) << 16) | ((b[pos + 3] & 0xff) << 24);
	}

	private static int readShort(byte[] b, int pos) {
		return (b[pos] & 0xff) | ((b[pos + 1] & 0xff) << 8);
	}

	private static void writeInt(ByteArrayOutputStream out, int value) {
		writeShort(out, value & 0xffff);
		writeShort(out, (value >>> 16) & 0xffff);
	}

	private static void writeShort(ByteArrayOutputStream out, int value) {
		out.write(value & 0xff);
		out.write((value >> 8) & 0xff);
	}
}
