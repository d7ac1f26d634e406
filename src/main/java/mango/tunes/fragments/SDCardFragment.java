/*
 * Browses the file system from SD_ROOT_DIRECTORY as a flat list of Folder rows. Row 0 is an "..."
 * entry whose path is the directory being shown. Tapping it lists that directory's parent, except
 * at the root, where it does nothing; tapping any other row lists that entry's children. Entries
 * whose path contains ".dat" are left out. folders and m_libraryItems end up as the same list
 * object, so edits from RemoveFolderItem and AddFolderItem are seen by onListItemClick, and each
 * edit rebuilds the FoldersAdapter.
 */
package mango.tunes.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mango.tunes.R;
import mango.tunes.adapters.FoldersAdapter;
import mango.tunes.app.Constants;
import mango.tunes.app.Folder;
import mango.tunes.app.LibraryItem;

import unnamed.SDCardItemLongClickListener;

public class SDCardFragment extends FixedListFragment
{	
	private String content = "    ";
	/**
	 * The same object as this; getSelf exposes it to code that needs the fragment instance.
	 */
	private SDCardFragment self = this;
	private FoldersAdapter folderAdapter;
	/**
	 * Set from outside through setSelectedFolder; AddFolderItem does nothing while it is null.
	 */
	private Folder selectedFolder;
	private File rootDirectory;
	private List<Folder> folders;
	
	public static SDCardFragment getSelf(SDCardFragment sdCardFragment)
	{
		return sdCardFragment.self;
	}
	
	public static Folder getSelectedFolder(SDCardFragment sdCardFragment)
	{
		return sdCardFragment.selectedFolder;
	}
	
	public static void setSelectedFolder(SDCardFragment sdCardFragment, Folder f)
	{
		sdCardFragment.selectedFolder = f;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        
        if (savedInstanceState != null 
        		&& savedInstanceState.containsKey("SDCardFragment:Content")) 
        {
            content = savedInstanceState.getString("SDCardFragment:Content");
        }
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		
		try
		{
		folders = new ArrayList<Folder>();
		
		rootDirectory 
			= new File(Constants.SD_ROOT_DIRECTORY);
		
		Folder rootFolder = new Folder();
		rootFolder.SetTitle("..." + rootDirectory.getName());
		rootFolder.SetPath(rootDirectory.getPath());
		
		folders.add(rootFolder);
		
		// listFiles returns null when the root is not a directory or cannot be listed. The loop
		// then throws, the catch prints the error, and the layout is still returned with no
		// adapter set.
		File[] files = rootDirectory.listFiles();
		
		for (int counter = 0 ; counter < files.length ; counter++)
		{
			Folder folder = new Folder();
			
			// A substring match on the full path, not an extension check.
			if (files[counter].getPath().contains(".dat") == false)
			{
				folder.SetTitle(files[counter].getName());
				folder.SetPath(files[counter].getPath());
				folders.add(folder);	
			}	
		}
		
		// From here on m_libraryItems and folders are the same list, viewed through an unchecked
		// cast.
		m_libraryItems = (List<LibraryItem>) (List<?>) folders;

		SetAdapter();
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
		return inflater.inflate(R.layout.main_library,container, false);
	}
	
	@Override
	public void SetAdapter() {

		try 
		{
			folderAdapter = new FoldersAdapter(
					getActivity(), 
					m_libraryItems, 
					self.GetSelector());
		
			setListAdapter(folderAdapter);		
		}
		catch (Throwable e) 
		{
			e.printStackTrace();
		}
	}
	
	@Override
    public void onSaveInstanceState(Bundle savedInstanceState) 
	{
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("SDCardFragment:Content", content);
    }
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) 
	{
		super.onListItemClick(l, v, position, id);
	
		Folder folder = folders.get(position);
		
		File selectedFile = new File(folder.GetPath());
		File[] files = null;
		
		// Three cases. Row 0 away from the root lists the parent of that row's directory; row 0 at
		// the root returns at once; any other row lists its own children, which is null for a
		// plain file.
		if (position == 0 
				&& folder.GetPath().equals(Constants.SD_ROOT_DIRECTORY) == false)
		{
			if (selectedFile.getParentFile() != null)
			{
				files = selectedFile.getParentFile().listFiles();	
			}
		}
		else if (position == 0 
				&& folder.GetPath().equals(Constants.SD_ROOT_DIRECTORY))
		{
			return;
		}
		else
		{
			files = selectedFile.listFiles();
		} 
		
		//Going back to parent
		if (files != null && files.length > 0 && position == 0)
		{
			// Both names refer to the same list here, so clearing either one empties both.
			m_libraryItems.clear();
			folders.clear();
			
			Folder parentFolder = new Folder();
			parentFolder.SetTitle("..." + selectedFile.getParentFile().getName());
			parentFolder.SetPath(selectedFile.getParentFile().getPath());
			
			folders.add(parentFolder);
			
			for (int counter = 0 ; counter < files.length ; counter++)
			{
				Folder subFolder = new Folder();
				
				if (files[counter].getPath().contains(".dat") == false)
				{
					subFolder.SetTitle(files[counter].getName());
					subFolder.SetPath(files[counter].getPath());
					folders.add(subFolder);
				}
			}
		} //into folder
		else if (files != null 
				&& files.length > 0 
				&& position > 0)
		{
			m_libraryItems.clear();
			folders.clear();
			
			//To allow going back up
			folder.SetTitle("..." + folder.GetTitle());
			folders.add(folder);
			
			for (int counter = 0 ; counter < files.length ; counter++)
			{
				Folder subFolder = new Folder();
				
				if (files[counter].getPath().contains(".dat") == false)
				{
					subFolder.SetTitle(files[counter].getName());
					subFolder.SetPath(files[counter].getPath());
					folders.add(subFolder);
				}
			}
		}
		
		// When the listing was null or empty, neither branch ran, so the old rows are kept and
		// simply rebound.
		m_libraryItems = (List<LibraryItem>) (List<?>) folders;
		
		this.SetAdapter();
		
		// The long-click listener is attached only after the first row tap and is replaced on
		// every tap.
		l.setOnItemLongClickListener(new SDCardItemLongClickListener(this));
	}
	
	/**
	 * Removes by path match, rebuilding the adapter after each removal.
	 */
	public void RemoveFolderItem(Folder folderToRemove)
	{
		for (int counter = 0 ; counter < m_libraryItems.size() ; counter++)
		{
			Folder folder = (Folder)m_libraryItems.get(counter);
			
			if (folder.GetPath().equals(folderToRemove.GetPath()))
			{
				m_libraryItems.remove(counter);
				this.SetAdapter();
			}
		}
	}
	
	/**
	 * Inserts the new folder directly below the row whose path matches selectedFolder, then
	 * rebinds. For example, if row 2 is the selected folder, the new entry becomes row 3.
	 */
	public void AddFolderItem(Folder folderToAdd)
	{
		if (selectedFolder != null)
		{
			for (int counter = 0 ; counter < m_libraryItems.size() ; counter++)
			{
				Folder folder = (Folder)m_libraryItems.get(counter);
				
				if (folder.GetPath().equals(selectedFolder.GetPath()))
				{
					m_libraryItems.add(counter + 1, folderToAdd);
					this.SetAdapter();
				}
			}	
		}
	}
}
