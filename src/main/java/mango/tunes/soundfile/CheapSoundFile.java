package mango.tunes.soundfile;

import java.io.File;
import java.io.IOException;

/**
 * A sound file read as a list of frames, from which a run of frames can be written to a new file
 * of the same format. The subclass is chosen by the file's extension.
 */
public abstract class CheapSoundFile {

	private static final String[] SUPPORTED_EXTENSIONS = { "aac" };

	protected int m_numFrames;
	protected int m_sampleRate;

	public static String[] getSupportedExtensions() {
		return SUPPORTED_EXTENSIONS;
	}

	/**
	 * Reads the file with the subclass for its extension; null when the extension is not supported.
	 */
	public static CheapSoundFile create(String fileName) throws IOException {
		String name = fileName.toLowerCase();
		CheapSoundFile soundFile;
		if (name.endsWith(".aac"))
			soundFile = new CheapAAC();
		else
			return null;
		soundFile.ReadFile(new File(fileName));
		return soundFile;
	}

	public abstract void ReadFile(File file) throws IOException;

	/**
	 * Writes numFrames frames from startFrame on to outputFile.
	 */
	public abstract void WriteFile(File outputFile, int startFrame, int numFrames) throws IOException;

	public abstract int getSamplesPerFrame();

	public abstract String getFiletype();

	public int getNumFrames() {
		return m_numFrames;
	}

	public int getSampleRate() {
		return m_sampleRate;
	}
}
