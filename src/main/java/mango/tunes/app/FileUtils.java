/*
 * Scans storage for music files and manages the app's fixed state files. FindFiles builds one
 * suffix filter per configured extension and passes them to listFilesAsArray and listFiles. Those
 * walk the directory tree and report each match to an optional listener. CanMediaScan reports
 * whether any state file or directory is missing, EnsureStaticAppState creates the missing ones,
 * and RemoveStaticAppState deletes the files. saveArray and loadArray store a string list as a
 * gzipped, Java-serialized object.
 */
package mango.tunes.app;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class FileUtils
{
	int m_totalEntries = 0;

	public static List<String> FindFiles(Context context, ScanProgressListener listener, Runnable runnable, String path)
	{
		List<String> files = new ArrayList<String>();

		// One filter per extension from resources; an entry is kept if any filter accepts it.
		final String[] extensions = context.getResources().getStringArray(R.array.music_files_extensions);

		FilenameFilter[] filter = new FilenameFilter[extensions.length];

		int i = 0;
		for (final String ext : extensions) 
		{
			filter[i] = new FilenameFilter()
			{
				@Override
				public boolean accept(File dir, String name)
				{
					// The dot is prepended, so extension "mp3" matches "song.mp3" but not
					// "songmp3"; the test is case-sensitive, so "SONG.MP3" is not matched.
					return name.endsWith("." + ext);
				}
			};
			i++;
		}

		FileUtils filesUtil = new FileUtils();

		// A depth of -1 means unlimited recursion into subdirectories.
		File[] listFile = filesUtil.listFilesAsArray(new File(path), filter, -1, listener, runnable);
		
		for (File file : listFile)
			files.add(file.getAbsolutePath());

		return files;
	}

	public static boolean CanMediaScan()
	{		
		File applicationDirectory = new File(Constants.DATA_DIRECTORY);
		File jsonDirectory = new File(Constants.JSON_DIRECTORY);
		File libraryFile = new File(Constants.ALL_AUDIO_JSON_TRACKS);
		File playlistFile = new File(Constants.CURRENT_PLAYLIST);
		File scrobbleFile = new File(Constants.SCROBBLE_LIST);
		File artistThumbsDirectory = new File(Constants.ALBUM_THUMBS_DIRECTORY);
		File dynamicState = new File(Constants.DYNAMIC_STATE);
		File shuffleList = new File(Constants.QUE_AUDIO_JSON_TRACKS);
				
		// Returns true when at least one of the eight paths is missing, which marks the state as
		// incomplete and in need of a scan.
		if(!shuffleList.exists() || !dynamicState.exists() || !applicationDirectory.exists() || !jsonDirectory.exists() 
				|| !libraryFile.exists() || !playlistFile.exists() || !scrobbleFile.exists() || !artistThumbsDirectory.exists())
			return true;

		return false;
	}

	public static void RemoveStaticAppState()
	{
		// Only files are deleted and the directories are kept, so CanMediaScan returns true
		// afterwards; delete results are ignored.
		File libraryFile = new File(Constants.ALL_AUDIO_JSON_TRACKS);
		File playlistFile = new File(Constants.CURRENT_PLAYLIST);
		File scrobbleFile = new File(Constants.SCROBBLE_LIST);
		File dynamicState = new File(Constants.DYNAMIC_STATE);
		File queueFile = new File(Constants.QUE_AUDIO_JSON_TRACKS);
		
		if(queueFile.exists())
			queueFile.delete();

		if(libraryFile.exists())
			libraryFile.delete();

		if(playlistFile.exists())
			playlistFile.delete();

		if(scrobbleFile.exists())
			scrobbleFile.delete();

		if(dynamicState.exists())
			dynamicState.delete();
	}

	public static boolean EnsureStaticAppState()
	{
		boolean result = false;
		File scrobbleFile = new File(Constants.SCROBBLE_LIST);
		File artistThumbs = new File(Constants.ALBUM_THUMBS_DIRECTORY);
		File applicationDirectory = new File(Constants.DATA_DIRECTORY);
		File jsonDirectory = new File(Constants.JSON_DIRECTORY);
		File playlistFile = new File(Constants.CURRENT_PLAYLIST);
		File dynamicState = new File(Constants.DYNAMIC_STATE);
		File queueFile = new File(Constants.QUE_AUDIO_JSON_TRACKS);

		try 
		{
			// Nothing is created unless something is missing; the returned true tells the caller
			// the state was incomplete and a scan should follow.
			if (CanMediaScan())
			{
				result = true;

				// mkdir creates a single level, and its result is not checked.
				if (!applicationDirectory.exists())
					applicationDirectory.mkdir();
				
				if (!jsonDirectory.exists())
					jsonDirectory.mkdir();

				if (!playlistFile.exists())
					playlistFile.createNewFile();

				if (!queueFile.exists())
					queueFile.createNewFile();
				
				if (!dynamicState.exists())
					dynamicState.createNewFile();

				// The scrobble list gets a gzipped empty list rather than an empty file, so
				// loadArray reads it back as an empty list instead of null.
				if (!scrobbleFile.exists())
					CreateOrSaveCachedList(Constants.SCROBBLE_LIST, new ArrayList<String>());

				if (!artistThumbs.exists())
					artistThumbs.mkdir();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		return result;
	}

	public static void CreateOrSaveCachedList(String fileName, List<String> trackJson)
	{
		FileUtils filesUtil = new FileUtils();
		// A throwaway instance is made because saveArray is an instance method.
		filesUtil.saveArray(fileName, trackJson);
	}

	// saving the array list to disk
	public void saveArray(String filename, List<String> list)
	{
		try 
		{
			// serialize the List
			FileOutputStream fos = new FileOutputStream(filename);
			GZIPOutputStream gos = new GZIPOutputStream(fos);
			// Closing the outer ObjectOutputStream also closes the gzip and file streams and
			// writes the gzip trailer; on IOException the method returns quietly.
			ObjectOutputStream out = new ObjectOutputStream(gos);
			out.writeObject(list);
			out.flush();
			out.close();
		} 
		catch (IOException e) 
		{
			e.getStackTrace();
		}
	}

	// loading the array list from disk
	@SuppressWarnings("unchecked")
	public List<String> loadArray(String filename)
	{
		List<String> oldList = null;

		try
		{
			// read the serialized list
			FileInputStream fis = new FileInputStream(filename);
			GZIPInputStream gis = new GZIPInputStream(fis);
			ObjectInputStream in = new ObjectInputStream(gis);
			// The cast is unchecked; a missing, empty or corrupt file makes the method return
			// null.
			oldList = (List<String>)in.readObject();
			in.close();
		} 
		catch (Exception e) 
		{
			e.getStackTrace();
		}
		return oldList; 
	}

	public File[] listFilesAsArray(
			File directory,
			FilenameFilter[] fileNameFilter, 
			int depth,
			ScanProgressListener listener, 
			Runnable updateRunnable)
	{
		Collection<File> files = listFiles(directory, fileNameFilter, depth, listener, updateRunnable);

		File[] arr = new File[files.size()];
		return files.toArray(arr);
	}

	public Collection<File> listFiles(
			File directory, 
			FilenameFilter[] filter,
			int depth,
			ScanProgressListener listener, 
			Runnable updateRunnable)
	{
		Vector<File> files = new Vector<File>();
		// listFiles returns null for a plain file or an unreadable directory, so recursion into a
		// file yields an empty collection.
		File[] entries = directory.listFiles();

		if (entries == null)
			return files;

		for (File entry : entries) 
		{
			// An entry is added once per filter that accepts it, so two extensions matching the
			// same name put it in the list twice.
			for (FilenameFilter fileNameFilter : filter) 
			{
				if (filter == null || fileNameFilter.accept(directory, entry.getName())) 
				{
					if (null != listener)
					{
						try
						{
							listener.reportProgress(entry, updateRunnable);
							// Each match pauses 25 ms, so 400 matches add about 10 seconds to a
							// scan.
							Thread.sleep(25);
						} 
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}	

					files.add(entry);
				}
			}

			// a negative depth means unlimited recursion
			if ((depth <= -1) || (depth > 0 && entry.isDirectory())) 
			{
				Collection<File> deeperList = listFiles(entry, filter, --depth, listener, updateRunnable);
				files.addAll(deeperList);
				depth++;
			}
		}
		return files;
	}
}
