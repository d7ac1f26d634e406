/*
 * Dialog for a folder picked from the SD card view: it titles itself with the folder's file name
 * and offers add, delete and close actions. Delete takes two steps. requestDeleteConfirmation
 * shows a yes/no AlertDialog, and requestDeleteFolder removes the folder from disk and, on
 * success, from the SDCardFragment. The File is built once from the Folder path in the constructor
 * and reused by every later step. Listeners are built with a reference to this dialog.
 */
package mango.tunes.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import mango.tunes.R;
import mango.tunes.app.Folder;
import mango.tunes.fragments.SDCardFragment;

import unnamed.DirectoryDialogConfirmListener;
import unnamed.DirectoryDialogDismissListener;
import unnamed.DirectoryDialogAddClickListener;
import unnamed.DirectoryDialogCancelListener;
import unnamed.DirectoryDialogDeleteClickListener;

public class DirectoryDialog extends Dialog {
	
	public SharedPreferences app_preferences;
	public SharedPreferences.Editor editor;
	private Folder folder;
	private File file;
	private SDCardFragment sdCardFragment;
	private Activity activity;
	
	public static Activity getActivity(DirectoryDialog dialog) {
		return dialog.activity;
	}
	
	public static Folder getFolder(DirectoryDialog dialog) {
		return dialog.folder;
	}
	
	public static SDCardFragment getSdCardFragment(DirectoryDialog dialog) {
		return dialog.sdCardFragment;
	}
	
	public DirectoryDialog(Context context, SDCardFragment sdCardFragment, Folder folder) {
        super(context, R.style.mango_transparent_dialog);
        this.getWindow().getAttributes().windowAnimations = R.style.mango_dialog_animation;
        this.folder = folder;
        // context must be an Activity, or the cast throws ClassCastException.
        this.activity = (Activity)context;
         
        app_preferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = app_preferences.edit();
		// folder must be non-null with a non-null path; the File keeps that path for the title and
		// for deletion.
		file = new File(this.folder.GetPath());
		this.sdCardFragment = sdCardFragment;
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_directory);

        ((TextView)findViewById(R.id.alert_dialog_title)).setText(file.getName());
        ((TextView)findViewById(R.id.positive)).setOnClickListener(new DirectoryDialogAddClickListener(this, null));
        ((TextView)findViewById(R.id.negative)).setOnClickListener(new DirectoryDialogDeleteClickListener(this, null));
        ((ImageView)findViewById(R.id.close)).setOnClickListener(new DirectoryDialogCancelListener(this, null));
	}
    
    public static void requestDeleteFolder(DirectoryDialog dialog) {
    	dialog.deleteFolder();
    }
    
    private void deleteFolder()
    {
    	// If the path no longer exists, nothing happens: no toast is shown and the fragment keeps
    	// the item.
    	if(file.exists())
    	{
    		// File.delete removes a directory only when it is empty, so a folder with contents
    		// fails here and the toast shows the path.
    		if(!file.delete())
    		{
    			Toast.makeText(activity, String.format(activity.getResources().getString(R.string.library_directory_cant_be_deleted), file), Toast.LENGTH_SHORT).show();
    		}
    		else
    		{
    			this.sdCardFragment.RemoveFolderItem(folder);
    		}
    	}
    }
    
    public static void requestDeleteConfirmation(DirectoryDialog dialog) {
    	dialog.showDeleteConfirmation();
    }
    
    private void showDeleteConfirmation()
    {
    	// A plain AlertDialog on the activity: yes goes to the confirm listener and no to the
    	// dismiss listener, both built with this dialog.
    	new AlertDialog.Builder(activity)
		.setTitle(activity.getResources().getString(R.string.library_directory_deleted_title))
		.setMessage(String.format(activity.getResources().getString(R.string.library_directory_deleted_text), file.getName()))
		.setPositiveButton(activity.getResources().getString(R.string.alert_yes),
				new DirectoryDialogConfirmListener(this))
		.setNegativeButton(activity.getResources().getString(R.string.alert_no), new DirectoryDialogDismissListener(this)).show();
    }
}
