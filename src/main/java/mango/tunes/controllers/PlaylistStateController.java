/*
 * Saves the player's playlist state as JSON in the Constants.DYNAMIC_STATE file, and rebuilds it
 * from the default playlist when no state can be read. LoadPlayListState reads through
 * readStateFile; on null or a reset request it builds a paused state at position 0 on the default
 * playlist's first track and saves it through writeStateFile before returning it. Reads and writes
 * both use a Gson instance limited to @Expose fields.
 */
package mango.tunes.controllers;

import android.content.ContentResolver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;

import mango.tunes.app.Constants;
import mango.tunes.app.MangoApplication;
import mango.tunes.app.PlayList;
import mango.tunes.app.PlaylistState;

import unnamed.PlaylistStateTypeToken;

public class PlaylistStateController {
	
	public static void SavePlayListState(PlaylistState state){		
		
		writeStateFile(Constants.DYNAMIC_STATE, state);		
		
	}
	
	public static PlaylistState LoadPlayListState(MangoApplication application, ContentResolver holder,boolean reset){
		
		PlaylistState state = readStateFile(Constants.DYNAMIC_STATE);
		
		if (state == null || reset)
		{
			
			PlayList playList = PlaylistController.LoadDefault(application, holder);
			
			state = new PlaylistState();
			
			// An empty default playlist gives an empty track path instead of an index error.
			state.SetPlaylistTrack(playList.GetTracks() != null && playList.GetTracks().size() > 0 ? playList.GetTracks().get(0).GetSDCardLocation() : "");
			
			state.SetPaused(true);
			
			state.SetTrackPosition(0);
			
			// Default and current ids start equal, both taken from the default playlist.
			state.SetDefaultPlaylistID(playList.GetMediaID());
			
			state.SetCurrentPlayListID(playList.GetMediaID());
			
			state.SetState(PlayList.State.CHANGED);
			
			state.SetPlaylistHasChanged(true);
			
			SavePlayListState(state);			
		}	
		
		return state;
		
	}	
	
	private static void writeStateFile(String file, PlaylistState state){
		
		try 
		{
			// The JSON directory is created one level deep with mkdir, so its parent must already
			// exist.
			File dir = new File(Constants.JSON_DIRECTORY);
			
			if (!dir.exists()){
				
					dir.mkdir();
				
			}			
			
			Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();			

			// Opening the writer truncates any earlier state; the finally block closes it even if
			// serialization throws.
			FileWriter writer = new FileWriter(file);

			try {
			
				if (new File(file).exists()){
				
					writer.write(gson.toJson(state));
				
				}
			
			} finally {
			
				writer.close();
			
			}
			
		} catch (IOException e) {
			
			e.printStackTrace();
			
		} catch (Exception e) {
			
			
			
		}
		
	}
	
	private static PlaylistState readStateFile(String file)
	{
		PlaylistState state = null;
				
		Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
		
		try{
			
			if (new File(file).exists()
					)
			{
				
				BufferedReader reader = new BufferedReader(new FileReader(file));
				
				// Only the first line is parsed, matching the single-line output of
				// writeStateFile. A missing file, read error or bad JSON leaves null, which
				// LoadPlayListState turns into a fresh default state.
				String json = reader.readLine();
				
				reader.close();
				
				Type type = new PlaylistStateTypeToken().getType();
				
				state = gson.fromJson(json, type);
				
			}	
			
		} catch (IOException e) {
			
			e.printStackTrace();
			
		} catch (Throwable e) {
			
			e.printStackTrace();
			
		}
		
		return state;
		
	}
	
}
