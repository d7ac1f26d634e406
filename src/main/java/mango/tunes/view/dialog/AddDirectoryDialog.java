/*
 * Dialog for creating a folder. It inflates a layout with a path field and create and cancel
 * buttons, and keeps the context (as an Activity), the Folder and the SDCardFragment it was opened
 * for. Public static getters hand these private fields to outside code, and each button listener
 * is built with a reference to this dialog.
 */
package mango.tunes.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import mango.tunes.R;
import mango.tunes.app.Folder;
import mango.tunes.fragments.SDCardFragment;

import unnamed.CreateFolderClickListener;
import unnamed.AddDirectoryCancelListener;

public class AddDirectoryDialog extends Dialog{
	private EditText pathInput;
	private Activity activity;
	private Folder folder;
	private SDCardFragment sdCardFragment;
	
	public static EditText getPathInput(AddDirectoryDialog dialog) {
		return dialog.pathInput;
	}
	
	public static Activity getActivity(AddDirectoryDialog dialog) {
		return dialog.activity;
	}
	
	public static Folder getFolder(AddDirectoryDialog dialog) {
		return dialog.folder;
	}
	
	public static SDCardFragment getSdCardFragment(AddDirectoryDialog dialog) {
		return dialog.sdCardFragment;
	}
	
	public AddDirectoryDialog(Context context, SDCardFragment sdCardFragment, Folder folder) {
		
		super(context, R.style.mango_transparent_dialog);
        this.getWindow().getAttributes().windowAnimations = R.style.mango_dialog_animation;
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        activity = (Activity)context;
        this.folder = folder;
        this.sdCardFragment = sdCardFragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog_add_directory);

		((Button) findViewById(R.id.create_folder))
		.setOnClickListener(new CreateFolderClickListener(this, null));
		((Button) findViewById(R.id.cancel_folder))
		.setOnClickListener(new AddDirectoryCancelListener(this, null));
		// pathInput is only set once onCreate runs, so getPathInput returns null for a dialog that
		// has not been shown yet.
		pathInput = (EditText)findViewById(R.id.path_input);
		
	}
}
