/*
 * Stand-in for MyID3's org.cmc.music.myid3.MyID3 (not served): a small working ID3 tag reader and
 * writer. read() takes title, artist, album, year and genre from an ID3v2.2/2.3/2.4 tag, else from
 * an ID3v1 tag; write() copies the audio of src to dst behind a new ID3v2.3 tag holding the given
 * values (any old ID3v2 and ID3v1 tags are left out).
 */
package org.cmc.music.myid3;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.cmc.music.common.ID3WriteException;
import org.cmc.music.metadata.MusicMetadata;
import org.cmc.music.metadata.MusicMetadataSet;

/**
 * Reads and writes far fewer fields than the real MyID3 library: only title, artist, album, year
 * (or a TDRC date, kept as it stands) and genre from an ID3v2 tag, or title, artist, album and
 * year from an ID3v1 tag, whose genre byte is ignored. write puts out one ID3v2.3 tag holding just
 * those five frames, leaves out every other frame of the source along with its ID3v1 tag, and
 * never reads the set argument.
 */
public class MyID3 {

	private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

	public MusicMetadataSet read(File file) throws IOException {
		byte[] data = Files.readAllBytes(file.toPath());
		MusicMetadata values = new MusicMetadata();
		if (!readV2(data, values))
			readV1(data, values);
		return new MusicMetadataSet(values);
	}

	public void write(File src, File dst, MusicMetadataSet set, MusicMetadata values)
			throws IOException, ID3WriteException {
		if (values == null)
			throw new ID3WriteException("no values");
		byte[] data = Files.readAllBytes(src.toPath());
		int start = v2Length(data);
		int end = hasV1(data) ? data.length - 128 : data.length;
		if (start > end)
			throw new ID3WriteException("bad tag in " + src);

		ByteArrayOutputStream frames = new ByteArrayOutputStream();
		frame(frames, "TIT2", values.getSongTitle());
		frame(frames, "TPE1", values.getArtist());
		frame(frames, "TALB", values.getAlbum());
		frame(frames, "TYER", values.getYear());
		frame(frames, "TCON", values.getGenre());
		int size = frames.size();

		OutputStream out = new FileOutputStream(dst);
		try {
			out.write(new byte[] { 'I', 'D', '3', 3, 0, 0,
					(byte) ((size >> 21) & 0x7f), (byte) ((size >> 14) & 0x7f),
					(byte) ((size >> 7) & 0x7f), (byte) (size & 0x7f) });
			frames.writeTo(out);
			out.write(data, start, end - start);
		} finally {
			out.close();
		}
	}

	private static void frame(ByteArrayOutputStream out, String id, String value) throws IOException {
		if (value == null)
			return;
		boolean latin = LATIN1.newEncoder().canEncode(value);
		byte[] text = value.getBytes(latin ? LATIN1 : Charset.forName("UTF-16"));
		int size = text.length + 1;
		out.write(id.getBytes(LATIN1));
		out.write(new byte[] { (byte) (size >> 24), (byte) (size >> 16), (byte) (size >> 8), (byte) size, 0, 0 });
		out.write(latin ? 0 : 1);
		out.write(text);
	}

	/** Length of a leading ID3v2 tag (header, body and footer), 0 when there is none. */
	private static int v2Length(byte[] d) {
		if (d.length < 10 || d[0] != 'I' || d[1] != 'D' || d[2] != '3')
			return 0;
		int length = 10 + synchsafe(d, 6);
		if ((d[5] & 0x10) != 0)
			length += 10;
		return Math.min(length, d.length);
	}

	private static int synchsafe(byte[] d, int at) {
		return ((d[at] & 0x7f) << 21) | ((d[at + 1] & 0x7f) << 14) | ((d[at + 2] & 0x7f) << 7) | (d[at + 3] & 0x7f);
	}

	private static boolean readV2(byte[] d, MusicMetadata values) {
		int end = v2Length(d);
		if (end == 0)
			return false;
		int version = d[3];
		int pos = 10;
		if (version == 3 && (d[5] & 0x40) != 0 && end >= 14)
			pos += 4 + (((d[10] & 0xff) << 24) | ((d[11] & 0xff) << 16) | ((d[12] & 0xff) << 8) | (d[13] & 0xff));
		else if (version == 4 && (d[5] & 0x40) != 0 && end >= 14)
			pos += synchsafe(d, 10);
		int idLength = version == 2 ? 3 : 4;
		int headerLength = version == 2 ? 6 : 10;
		boolean found = false;
		while (pos + headerLength <= end && d[pos] != 0) {
			String id = new String(d, pos, idLength, LATIN1);
			int size;
			if (version == 2)
				size = ((d[pos + 3] & 0xff) << 16) | ((d[pos + 4] & 0xff) << 8) | (d[pos + 5] & 0xff);
			else if (version == 4)
				size = synchsafe(d, pos + 4);
			else
				size = ((d[pos + 4] & 0xff) << 24) | ((d[pos + 5] & 0xff) << 16) | ((d[pos + 6] & 0xff) << 8) | (d[pos + 7] & 0xff);
			int body = pos + headerLength;
			if (size < 0 || body + size > end)
				break;
			if (id.charAt(0) == 'T' && size > 0) {
				String text = text(d, body, size);
				if (id.equals("TIT2") || id.equals("TT2")) { values.setSongTitle(text); found = true; }
				else if (id.equals("TPE1") || id.equals("TP1")) { values.setArtist(text); found = true; }
				else if (id.equals("TALB") || id.equals("TAL")) { values.setAlbum(text); found = true; }
				else if (id.equals("TYER") || id.equals("TYE") || id.equals("TDRC")) { values.setYear(text); found = true; }
				else if (id.equals("TCON") || id.equals("TCO")) { values.setGenre(text); found = true; }
			}
			pos = body + size;
		}
		return found;
	}

	private static String text(byte[] d, int at, int size) {
		String charset;
		switch (d[at]) {
			case 1: charset = "UTF-16"; break;
			case 2: charset = "UTF-16BE"; break;
			case 3: charset = "UTF-8"; break;
			default: charset = "ISO-8859-1";
		}
		String text = new String(d, at + 1, size - 1, Charset.forName(charset));
		int zero = text.indexOf('\0');
		return zero >= 0 ? text.substring(0, zero) : text;
	}

	private static boolean hasV1(byte[] d) {
		return d.length >= 128 && d[d.length - 128] == 'T' && d[d.length - 127] == 'A' && d[d.length - 126] == 'G';
	}

	private static void readV1(byte[] d, MusicMetadata values) {
		if (!hasV1(d))
			return;
		int at = d.length - 128;
		values.setSongTitle(field(d, at + 3, 30));
		values.setArtist(field(d, at + 33, 30));
		values.setAlbum(field(d, at + 63, 30));
		values.setYear(field(d, at + 93, 4));
	}

	private static String field(byte[] d, int at, int length) {
		String text = new String(d, at, length, LATIN1);
		int zero = text.indexOf('\0');
		text = (zero >= 0 ? text.substring(0, zero) : text).trim();
		return text.length() > 0 ? text : null;
	}
}
