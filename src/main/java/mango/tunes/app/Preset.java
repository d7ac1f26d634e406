package mango.tunes.app;

public class Preset {
	
	private String m_title;
	private int m_mode;
	
	/**
	 * Each mode has its own value; a new Preset is a genre preset.
	 */
	public static class Mode {
		public static final int GENRE = 0;
		public static final int ARTIST = 1;
		public static final int ALBUM = 2;
		public static final int TRACK = 3;
	}
	
	public Preset() {
		m_mode = 0;
	}
	
	public int GetMode() {
		return m_mode;
	}
	
	public void SetMode(int mode) {
		m_mode = mode;
	}
	
	public String GetTitle() {
		return m_title;
	}
	
	public void SetTitle(String title) {
		m_title = title;
	}
}
