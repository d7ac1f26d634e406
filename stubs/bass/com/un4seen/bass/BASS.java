/*
 * Stand-in for the BASS native audio library's Java binding (not served): only the members the app
 * calls. A plain stand-in with no native code: a stream is opened from a WAV (RIFF PCM) file, whose
 * sample data BASS_ChannelGetData hands out as it is; MOD music is not supported. Effects are kept
 * as their parameters only; no sound processing is done.
 */
package com.un4seen.bass;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class BASS {
	private static final int BASS_OK = 0;
	private static final int BASS_ERROR_FILEOPEN = 2;
	private static final int BASS_ERROR_HANDLE = 5;
	private static final int BASS_ERROR_INIT = 8;
	private static final int BASS_ERROR_ALREADY = 14;
	private static final int BASS_ERROR_ILLTYPE = 19;
	private static final int BASS_ERROR_FILEFORM = 41;
	private static final int BASS_ERROR_ENDED = 45;

	public static final int BASS_STREAM_DECODE = 0x200000;
	public static final int BASS_MUSIC_DECODE = BASS_STREAM_DECODE;
	public static final int BASS_FX_DX8_PARAMEQ = 7;
	public static final int BASS_FX_DX8_REVERB = 8;

	public static class BASS_CHANNELINFO {
		public int freq;
		public int chans;
	}

	public static class BASS_DX8_PARAMEQ {
		public float fCenter;
		public float fBandwidth;
		public float fGain;
	}

	public static class BASS_DX8_REVERB {
		public float fReverbMix;
	}

	private static class Stream {
		int freq;
		int chans;
		byte[] data;
		int pos;
	}

	private static boolean initialised;
	private static int error;
	private static int nextHandle = 1;
	private static final Map<Integer, Stream> streams = new HashMap<Integer, Stream>();
	private static final Map<Integer, Object> effects = new HashMap<Integer, Object>();

	private static <T> T fail(int code, T result) {
		error = code;
		return result;
	}

	/**
	 * Device, freq and flags are ignored here and no output device is opened, unlike the library's
	 * BASS_Init, which sets up that device with them.
	 */
	public static synchronized boolean BASS_Init(int device, int freq, int flags) {
		if (initialised) return fail(BASS_ERROR_ALREADY, false);
		initialised = true;
		return fail(BASS_OK, true);
	}

	public static synchronized boolean BASS_Free() {
		if (!initialised) return fail(BASS_ERROR_INIT, false);
		initialised = false;
		streams.clear();
		effects.clear();
		return fail(BASS_OK, true);
	}

	public static synchronized int BASS_ErrorGetCode() {
		return error;
	}

	/**
	 * Only a 16-bit PCM RIFF WAV file is accepted here, and offset, length and flags are ignored;
	 * the library also opens other formats, such as MP3 and OGG.
	 */
	public static synchronized int BASS_StreamCreateFile(String file, long offset, long length, int flags) {
		if (!initialised) return fail(BASS_ERROR_INIT, 0);
		Stream s = new Stream();
		try {
			InputStream in = new FileInputStream(new File(file));
			try {
				if (!readWav(new DataInputStream(in), s)) return fail(BASS_ERROR_FILEFORM, 0);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return fail(BASS_ERROR_FILEOPEN, 0);
		}
		int handle = nextHandle++;
		streams.put(handle, s);
		return fail(BASS_OK, handle);
	}

	/** Reads a RIFF/WAVE file with 16-bit PCM data; false for any other content. */
	private static boolean readWav(DataInputStream in, Stream s) throws IOException {
		byte[] id = new byte[4];
		in.readFully(id);
		if (!"RIFF".equals(new String(id, "US-ASCII"))) return false;
		in.skipBytes(4);
		in.readFully(id);
		if (!"WAVE".equals(new String(id, "US-ASCII"))) return false;
		boolean format = false;
		while (true) {
			try {
				in.readFully(id);
			} catch (IOException end) {
				return false;
			}
			int size = Integer.reverseBytes(in.readInt());
			String chunk = new String(id, "US-ASCII");
			if (chunk.equals("fmt ")) {
				int tag = Short.reverseBytes(in.readShort());
				s.chans = Short.reverseBytes(in.readShort());
				s.freq = Integer.reverseBytes(in.readInt());
				in.skipBytes(6);
				int bits = Short.reverseBytes(in.readShort());
				in.skipBytes(size - 16);
				format = tag == 1 && bits == 16;
			} else if (chunk.equals("data")) {
				if (!format) return false;
				s.data = new byte[size];
				in.readFully(s.data);
				return true;
			} else {
				in.skipBytes(size + (size & 1));
			}
		}
	}

	/**
	 * Always fails here, while the library loads MOD music files such as XM, IT and S3M.
	 */
	public static synchronized int BASS_MusicLoad(String file, long offset, int length, int flags, int freq) {
		if (!initialised) return fail(BASS_ERROR_INIT, 0);
		return fail(new File(file).isFile() ? BASS_ERROR_FILEFORM : BASS_ERROR_FILEOPEN, 0);
	}

	public static synchronized boolean BASS_StreamFree(int handle) {
		if (streams.remove(handle) == null) return fail(BASS_ERROR_HANDLE, false);
		return fail(BASS_OK, true);
	}

	public static synchronized boolean BASS_MusicFree(int handle) {
		return fail(BASS_ERROR_HANDLE, false);
	}

	public static synchronized boolean BASS_ChannelGetInfo(int handle, BASS_CHANNELINFO info) {
		Stream s = streams.get(handle);
		if (s == null) return fail(BASS_ERROR_HANDLE, false);
		info.freq = s.freq;
		info.chans = s.chans;
		return fail(BASS_OK, true);
	}

	/**
	 * Only the DX8 parameter-EQ and reverb types are taken and priority is ignored; the effect
	 * only stores its parameters, where the library applies it to the channel's sound.
	 */
	public static synchronized int BASS_ChannelSetFX(int handle, int type, int priority) {
		if (!streams.containsKey(handle)) return fail(BASS_ERROR_HANDLE, 0);
		Object fx;
		if (type == BASS_FX_DX8_PARAMEQ) fx = new BASS_DX8_PARAMEQ();
		else if (type == BASS_FX_DX8_REVERB) fx = new BASS_DX8_REVERB();
		else return fail(BASS_ERROR_ILLTYPE, 0);
		int fxHandle = nextHandle++;
		effects.put(fxHandle, fx);
		return fail(BASS_OK, fxHandle);
	}

	public static synchronized boolean BASS_FXGetParameters(int handle, Object params) {
		Object fx = effects.get(handle);
		if (fx == null) return fail(BASS_ERROR_HANDLE, false);
		if (!copy(fx, params)) return fail(BASS_ERROR_ILLTYPE, false);
		return fail(BASS_OK, true);
	}

	public static synchronized boolean BASS_FXSetParameters(int handle, Object params) {
		Object fx = effects.get(handle);
		if (fx == null) return fail(BASS_ERROR_HANDLE, false);
		if (!copy(params, fx)) return fail(BASS_ERROR_ILLTYPE, false);
		return fail(BASS_OK, true);
	}

	private static boolean copy(Object from, Object to) {
		if (from instanceof BASS_DX8_PARAMEQ && to instanceof BASS_DX8_PARAMEQ) {
			BASS_DX8_PARAMEQ f = (BASS_DX8_PARAMEQ) from, t = (BASS_DX8_PARAMEQ) to;
			t.fCenter = f.fCenter;
			t.fBandwidth = f.fBandwidth;
			t.fGain = f.fGain;
			return true;
		}
		if (from instanceof BASS_DX8_REVERB && to instanceof BASS_DX8_REVERB) {
			BASS_DX8_REVERB f = (BASS_DX8_REVERB) from, t = (BASS_DX8_REVERB) to;
			t.fReverbMix = f.fReverbMix;
			return true;
		}
		return false;
	}

	/** Copies up to length bytes of the stream's sample data to the start of buffer; -1 at the end. */
	public static synchronized int BASS_ChannelGetData(int handle, ByteBuffer buffer, int length) {
		Stream s = streams.get(handle);
		if (s == null) return fail(BASS_ERROR_HANDLE, -1);
		if (s.pos >= s.data.length) return fail(BASS_ERROR_ENDED, -1);
		// length is a plain byte count here; the library also reads request flags in it, such as
		// BASS_DATA_FFT2048.
		int n = Math.min(Math.min(length, buffer.capacity()), s.data.length - s.pos);
		for (int i = 0; i < n; i++) buffer.put(i, s.data[s.pos + i]);
		s.pos += n;
		return fail(BASS_OK, n);
	}
}
