/*
 * Describes one search result through plain setters and getters. It holds the tag text (title,
 * artist, album, length) and the kind of file with its extension. It also holds an int source, the
 * download URL and an IMusicProvider, a storage directory and a LinearLayout view. Nested classes
 * hold the constant values for type, source and extension.
 */
package mango.tunes.app;

import android.widget.LinearLayout;

import mango.tunes.web.IMusicProvider;

public class SearchItem {

	private String m_Title;
	private String m_Artist;
	private String m_Album;
	private String m_Length;
	
	private String m_type; //Ringtone or Music
	/**
	 * The Extension values include the leading dot, e.g. Extension.MP3 is ".mp3".
	 */
	private String m_extension;
	
	/**
	 * Holds an int such as Source.HTTP or Source.FILE; as an int field it starts at 0, the same
	 * value as Source.HTTP, so an item never given SetSource reads as HTTP.
	 */
	private int m_source;
	private LinearLayout m_LinearLayout;
	
	private String m_DownloadURL;
	private IMusicProvider m_ServiceProvider;
	
	private String m_directory;
	
	
	public void SetSource(int source){
		m_source = source;
	}
	
	public int GetSource(){
		return m_source;
	}
	
	public void SetExtension(String ext){
		m_extension = ext;
	}
	
	public String GetExtension(){
		return m_extension;
	}
	
	public void SetTitle(String title){
		m_Title = title;
	}
	
	public String GetTitle(){
		return m_Title;
	}
	
	public void SetAlbum(String album){
		m_Album = album;
	}
	
	public String GetAlbum(){
		return m_Album;
	}
	
	public void SetArtist(String artist){
		m_Artist = artist;
	}
	
	public String GetArtist(){
		return m_Artist;
	}
		
	public LinearLayout GetView(){
		return m_LinearLayout;
	}
	
	public void SetView(LinearLayout view){
		m_LinearLayout = view;
	}
	
	public String GetLength(){
		return m_Length;
	}
	
	public void SetLength(String length){
		m_Length = length;
	}
	
	public String GetDownloadURL(){
		return m_DownloadURL;
	}
	
	public void SetDownloadURL(String url){
		m_DownloadURL = url;
	}
	
	public void SetServiceProvider(IMusicProvider prov){
		m_ServiceProvider = prov;
	}
	
	public IMusicProvider GetServiceProvider(){
		return m_ServiceProvider;
	}
	
	public void SetStorageDirectory(String directory){
		m_directory = directory;
	}
	
	public String GetStorageDirectory(){
		return m_directory;
	}
	
	public void SetType(String type){
		m_type = type;
	}
	
	public String GetType(){
		return m_type;
	}

	/**
	 * The values stored through SetType are the strings "is_music" and "is_ringtone", not the
	 * words in the field comment.
	 */
	public static class Type{
		public static String MUSIC = "is_music";
		public static String RINGTONE = "is_ringtone";
	}

	public static class Source {
		public static int HTTP = 0;
		public static int FILE = 1;
	}
	
	public static class Extension{
		public static String MP3 = ".mp3";
		public static String WMA = ".wma";
		public static String WAV = ".wav";
		public static String OGG = ".ogg";
	}
	
}
