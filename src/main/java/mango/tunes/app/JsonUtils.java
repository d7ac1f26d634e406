/*
 * Reads and writes library items as JSON through Gson, with only fields marked @Expose included.
 * DeserializeFromJson keeps the parsed list in a static cache, so later calls return it without
 * touching the disk unless overwrite is true. SerializeToJson makes sure the JSON directory exists
 * and opens a FileWriter on the tracks file path, which creates or truncates that file.
 */
package mango.tunes.app;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

public class JsonUtils {

	/**
	 * Shared by every caller and every file path: once filled, the same list comes back whatever
	 * path is passed, until a call with overwrite set replaces it.
	 */
	private static List<? extends ILibraryItem> m_cachedItems;
	
	public static <T> List<T> DeserializeFromJson(boolean overwrite, String jsonTrackFile) {	
		Gson gson;
		
		// When overwrite is false and a list is cached, the file is not read at all.
		if(m_cachedItems != null && !overwrite) {
	   		return (List<T>) m_cachedItems;
		}
	   			
		gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        
        try {
        	 BufferedReader reader = new BufferedReader( new FileReader(jsonTrackFile));
        	 Type list = new TypeToken< List<T> >() { } .getType();
        	 	        	 
        	 // Only the first line is parsed, so the whole JSON array must sit on one line. If
        	 // reading fails, the cache keeps its previous value, possibly null, and that is
        	 // returned.
        	 m_cachedItems = gson.fromJson( reader.readLine(), list);        	 
        	
		} 
        catch (IOException e) {			
			e.printStackTrace();
		} 	
		
		return  (List<T>) m_cachedItems;
	}
	
	public static <T> void SerializeToJson( List<T> items ) {
		
		Gson gson;
		FileWriter writer;
		File lastPlayedTrack;
		File dir;
		
		try {			
			dir = new File(Constants.JSON_DIRECTORY);
	        if (!dir.exists()) {
	        	// mkdir creates only the last directory level, so the parent of JSON_DIRECTORY
	        	// must already exist.
	        	dir.mkdir();
	        }
			
			gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();			
	        writer = new FileWriter( Constants.ALL_AUDIO_JSON_TRACKS );				        
	        lastPlayedTrack = new File(Constants.ALL_AUDIO_JSON_TRACKS);
	        	        
	        lastPlayedTrack.exists();
		} 
		catch (IOException e) {
			e.printStackTrace();
		}
		catch(Exception ex) {
			ex.getMessage();
		}
  }

	
}
