package mango.tunes.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import org.cmc.music.common.ID3WriteException;
import org.cmc.music.metadata.IMusicMetadata;
import org.cmc.music.metadata.MusicMetadata;
import org.cmc.music.metadata.MusicMetadataSet;
import org.cmc.music.myid3.MyID3;

/**
 * The MPEG standards specify tagging mechanisms intended to hold metadata
 * within the MPEG files in ID3 tags.
 * 
 * Whereas the ID3 tag structure described in the MPEG standards is directly
 * related to MP3 audio content, the same structure was borrowed for similar
 * uses in AAC files (another MPEG audio format).
 * 
 * The MPEG-4 standards further specify tagging mechanisms for other content
 * formats (e.g., MPEG video).
 */
public class TrackMetaInfo
{
	/**
	 * In the OFFSET pairs, FROM is the start and TO is the exclusive end. Each field begins where
	 * the one before it ends, e.g. title 3..33 is 30 bytes and year 93..97 is 4 bytes. Album lies
	 * between artist and year even though it is listed last.
	 */
	public final static int BYTE_128 = 128;
	public final static String ID3_TAG = "TAG";
	public final static int FROM = 0;
	public final static int TO = 1;

	/**
	 * Default strings for Unknown Information
	 */
	public static final String DEFAULT_TITLE = "Unknown Title";
	public static final String DEFAULT_ARTIST = "Unknown Artist";
	/**
	 * Computed once when the class loads, so it is the year at load time.
	 */
	public static final String DEFAULT_YEAR = String.valueOf( Calendar.getInstance().get( Calendar.YEAR ) );
	public static final String DEFAULT_ALBUM = "Unknown Album";
	public static final String DEFAULT_GENRE = "Unknown Genre";

	/**
	 * Offsets on ID3 Tags
	 */
	public static final int[] OFFSET_TAG = new int[]{ 0, 3 };
	public static final int[] OFFSET_TITLE = new int[]{ 3, 33 };
	public static final int[] OFFSET_ARTIST = new int[]{ 33, 63 };
	public static final int[] OFFSET_YEAR = new int[]{ 93, 97 };
	public static final int[] OFFSET_ALBUM = new int[]{ 63, 93 };
	
	// Private properties
	private File audioFile;

	/**
	 * Keys on ID3 Tag Map
	 */
	public static final String TITLE = "Title";
	public static final String ARTIST = "Artist";
	public static final String YEAR = "Year";
	public static final String ALBUM = "Album";
	public static final String GENRE = "Genre";

	/**
	 * Private properties
	 */
	// path
	private String mFile;
	// audio tag's properties
	private String mTitle = DEFAULT_TITLE;
	private String mArtist = DEFAULT_ARTIST;
	private String mYear = DEFAULT_YEAR;
	private String mAlbum = DEFAULT_ALBUM;
	private String mGenre = DEFAULT_GENRE;
	// error log
	private String mErrorLog;
	
	

	
	
	/**
	 * Creates the info for the given file and parses its tags
	 * 
	 * 
	 */
	public TrackMetaInfo( final String aFile )
	{
		// Parsing runs here. parseAudio catches every exception, so construction does not throw
		// for a missing or unreadable file.
		this.mFile = aFile;
		this.parseAudio();
	}

	/**
	 * Gets audio tag's title
	 * 
	 * 
	 */
	public String getTitle()
	{
		// Empty maps to the default, and any other value is trimmed. A tag of only spaces
		// therefore returns "", not the default. The other getters follow the same rule.
		return ( !mTitle.equals("") ) ? this.mTitle.trim() : DEFAULT_TITLE;
	}

	/**
	 * Gets audio tag's artist
	 * 
	 * 
	 */
	public String getArtist()
	{
		return ( !mArtist.equals("") ) ? this.mArtist.trim() : DEFAULT_ARTIST;
	}

	/**
	 * Gets audio tag's year
	 * 
	 * 
	 */
	public String getYear()
	{
		// A year of "0000" from GetDateValue is returned as is, not replaced by DEFAULT_YEAR.
		return ( !mYear.equals("") ) ? this.mYear.trim() : DEFAULT_YEAR;
	}

	/**
	 * Gets audio tag's album
	 * 
	 * 
	 */
	public String getAlbum()
	{
		return ( !mAlbum.equals("") ) ? this.mAlbum.trim() : DEFAULT_ALBUM;
	}

	/**
	 * Gets audio tag's genre
	 * 
	 * 
	 */
	public String getGenre()
	{
		return ( !mGenre.equals("") ) ? this.mGenre.trim() : DEFAULT_GENRE;
	}

	/**
	 * Gets error's log
	 * 
	 * 
	 */
	public String getErrorLog()
	{
		return this.mErrorLog;
	}

	/**
	 * Gets audio file (MP3)
	 * 
	 * 
	 */
	public File AudioFile()
	{
		return this.audioFile;
	}
	
	
	/**
	 * Change song meta information
	 * 
	 * @param info
	 */
	public void writeAudioTags(HashMap<String,String> info)
	{
	
		try {
			File preAudioFile = this.AudioFile();
			MyID3 myID3 = new MyID3();
			MusicMetadataSet metadata = myID3.read(preAudioFile);
			IMusicMetadata info_set = metadata.getSimplified();
			// Keys missing from info reach these setters as null.
			info_set.setSongTitle(info.get(TrackMetaInfo.TITLE));
			info_set.setArtist(info.get(TrackMetaInfo.ARTIST));
			info_set.setAlbum(info.get(TrackMetaInfo.ALBUM));
			info_set.setYear(info.get(TrackMetaInfo.YEAR));
			info_set.setGenre(info.get(TrackMetaInfo.GENRE));
			
			// Writes a sibling file first, then deletes the original and copies the tagged file
			// back under the original name, e.g. "a.MP3" to "a.MP3_tagged.mp3" and back to "a.MP3".
			String dest = this.mFile;
	        dest += "_tagged.mp3";
			File copyAudioFile = new File(dest);	
			
			try {
				myID3.write(preAudioFile, copyAudioFile, metadata, (MusicMetadata) info_set);
				// The original is deleted only after the tagged copy is written. Until the copy
				// loop ends, the audio exists only under the _tagged name.
				preAudioFile.delete();
				String final_of_dest = preAudioFile.getAbsolutePath();
				FileInputStream in = new FileInputStream(copyAudioFile);
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(final_of_dest);
					byte[] buf = new byte[1024];
					int len;
					// read returns -1 at end of stream, which ends the loop. Only len bytes of each
					// chunk are written.
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
				} finally {
					in.close();
					if (out != null)
						out.close();
				}
				copyAudioFile.delete();
			} catch (ID3WriteException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			// mErrorLog holds only the latest message and is never cleared after a later success.
			this.mErrorLog = e.getMessage();
		} catch (IOException e) {
			this.mErrorLog = e.getMessage();
		}
	}

	/**
	 * Parse MP3 audio file
	 * 
	 * 
	 */
	private boolean parseAudio()
	{	
		
		try	
		{	
			this.audioFile = new File(mFile);
			MyID3 myId3 = new MyID3();
			MusicMetadataSet metadata = myId3.read(audioFile);
			IMusicMetadata info_set = metadata.getSimplified();
			this.mTitle = (info_set.getSongTitle() != null)  ? info_set.getSongTitle() : DEFAULT_TITLE;
			this.mArtist = (info_set.getArtist() != null)  ? info_set.getArtist() : DEFAULT_ARTIST;
			// Year and genre come from parsing info_set.toString(), not from typed getters.
			this.mYear = GetDateValue(info_set.toString());
			this.mAlbum = (info_set.getAlbum() != null) ? info_set.getAlbum() : DEFAULT_ALBUM;
			this.mGenre = GetGenreValue(info_set.toString());	
		}
		
		catch (Exception e) 
		{
			e.printStackTrace();
		}

	return true;
	}
	
	
	/**
	 * Return the genre value
	 * 
	 * @param value
	 * @return
	 */
	private String GetGenreValue( String value )
	{
	       // Splits on commas and takes the part after the first colon of the first piece that
	       // contains "genre", dropping "}". For example, " genre: Rock}" gives " Rock", which
	       // getGenre trims. It falls back to DEFAULT_GENRE.
	       String cur_genre = "";
	       String[] values = value.toString().split(",");
	       for (int i=0; i < values.length; i++){
	           String istr = values[i];
	           if (istr.contains("genre")){
	               String[] gnr = istr.split(":");
	               cur_genre = gnr[1].replace("}", "");
	               return cur_genre;
	           }
	       }
		cur_genre = DEFAULT_GENRE;
		return cur_genre;
	}
	
	
	
	/**
	 * Return the year value, or "0000" when there is none
	 * 
	 * @return
	 */
	private String GetDateValue( String value )
	{
	       // Same parsing as GetGenreValue but keyed on "year". With no match it returns "0000",
	       // so DEFAULT_YEAR is never used here.
	       String year = "";
	       String[] values = value.toString().split(",");
	       for (int i=0; i < values.length; i++){
	           String istr = values[i];
	           if (istr.contains("year")){
	               String[] date = istr.split(":");
	               year = date[1].replace("}", "");
	               return year;
	           }
	       }
	       year = "0000";
	       return year;
	}
	
	
	
	/**
	 * Return the tag values of a file
	 * 
	 * @param sdcard_path
	 * @return
	 */
	public  static HashMap<String,String> getInfo( final String sdcard_path )
	{
		// The map has no GENRE key, so info.get(GENRE) on this map gives null.
		HashMap<String,String> song_info = new HashMap<String,String>();
		
		TrackMetaInfo file_initializer = new TrackMetaInfo( sdcard_path );
		
		song_info.put( TrackMetaInfo.ARTIST, file_initializer.getArtist() );
		
		song_info.put( TrackMetaInfo.TITLE, file_initializer.getTitle() );
		
		song_info.put( TrackMetaInfo.YEAR, file_initializer.getYear() );
		
		song_info.put( TrackMetaInfo.ALBUM, file_initializer.getAlbum() );
		
		return song_info;
	}
	
	
}
