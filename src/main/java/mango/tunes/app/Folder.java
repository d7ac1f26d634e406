/*
 * A folder node in the library tree, holding a path, a parent link, child folders, open and apply
 * flags, a level and a Context. AddChild keeps child paths unique. RemoveChildren prunes a subtree
 * from a list of checked folders. ParseTracks turns the path into tracks, either a single file or
 * every music file under a directory. The directory case needs SetContext first, or it returns an
 * empty list.
 */
package mango.tunes.app;

import android.content.ContentResolver;
import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mango.tunes.controllers.TrackController;

public class Folder extends LibraryItem
{
	private String m_path;
	private Folder m_parent;
	private List<Folder> m_children;
	private boolean m_isOpen, m_apply;
	private Context m_context;
	private int m_level;
	
	/**
	 * Creates the list on first use and compares by path, so adding two Folders for "/music/a"
	 * keeps only the first.
	 */
	public void AddChild(Folder folder)
	{
		boolean isNew = true;
		if (m_children != null)
		{
			for (int i = 0; i < m_children.size(); i++)
			{
				if (m_children.get(i).GetPath().equals(folder.GetPath()))
					isNew = false;
			}
			
			if (isNew)
				m_children.add(folder);
		}
		else
		{
			m_children = new ArrayList<Folder>();
			m_children.add(folder);
		}
	}
	
	/**
	 * Walks the subtree depth-first, removing from checkedFolders the first entry whose path
	 * matches each descendant. It then clears this folder's children.
	 */
	public void RemoveChildren(List<Folder> checkedFolders)
	{
		if (m_children != null && m_children.size() > 0)
		{
			// Runs from the end of the list, and because the recursive call clears each child's
			// own list, the whole subtree ends up empty; checked entries are matched by path, not
			// identity.
			for (int i = m_children.size() - 1; i > -1; i--)
			{
				Folder child = m_children.get(i);
				
				if (child.HasChildren())				
					child.RemoveChildren(checkedFolders);
								
				for (int j = checkedFolders.size() - 1; j > -1; j--)
				{
					if (checkedFolders.get(j).GetPath().equals(child.GetPath()))
					{
						checkedFolders.remove(j);
						break;
					}
				}
			}
			
			m_children.clear();
		}
	}
	
	public void SetCanApply(boolean apply)
	{
		m_apply = apply;
	}
	
	public boolean GetCanApply()
	{
		return m_apply;
	}
	
	public void SetParent(Folder parent)
	{
		m_parent = parent;
	}
	
	public Folder GetParent()
	{
		return m_parent;
	}
	
	public void SetOpen(boolean open)
	{
		m_isOpen = open;
	}
	
	public boolean GetOpen()
	{
		return m_isOpen;
	}
	
	public void SetPath(String path)
	{
		m_path = path;
	}
	
	public String GetPath()
	{
		return m_path;
	}
	
	public void SetLevel(int level)
	{
		m_level = level;
	}
	
	public int GetLevel()
	{
		return m_level;
	}
	
	public boolean HasChildren()
	{
		// False both when no child was ever added and after RemoveChildren has cleared the list.
		return m_children != null && m_children.size() > 0;
	}
	
	public void SetContext(Context context)
	{
		m_context = context;
	}
				
	@Override
	public int Type() 
	{	
		return FOLDER_TRACKS;
	}
	
	@Override
	public List<Track> ParseTracks(ContentResolver contentResolver)
	{
		List<Track> tracks = new ArrayList<Track>();
		
		if (m_path != null)
		{
			File fileInfo = new File(m_path);
			
			// If the path names a file that TrackController can resolve, a one-track list is
			// returned. Otherwise the directory check below fails for a file, and the result is
			// empty.
			if (fileInfo != null && fileInfo.exists() && fileInfo.isFile())
			{
				Track track = TrackController.GetTrackByCardLocation(contentResolver, m_path);
				if (null != track)
				{
					tracks.add(track);
					return tracks;
				}
			}
	
			// The Context is needed because FindFiles reads the extension list from resources; no
			// listener is passed, and the search recurses without limit.
			if (fileInfo != null && fileInfo.exists() && fileInfo.isDirectory() && m_context != null)
				tracks = TrackController.GetTracksByStaticPlaylist(contentResolver, FileUtils.FindFiles(m_context, null, null, fileInfo.getAbsolutePath()));
		}
		
		return tracks;
	}
}
