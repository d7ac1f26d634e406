package mango.tunes.app;

public class Preset {
	
	private String m_title;
	private int m_mode;
	
	/**
	 * All four modes are 0, so a mode value cannot tell them apart, and a new Preset matches each.
	 */
	public static class Mode {
		public static final int GENRE = 0;
		public static final int ARTIST = 0;
		public static final int ALBUM = 0;
		public static final int TRACK = 0;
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
