/*
 * Dialog for naming a playlist, used both to create a new one and to rename an existing one. The
 * isExisting flag is fixed in the constructor. In onCreate it picks the title text and which of
 * the two action controls is made visible, but both controls get listeners either way. The
 * activity, adapter, item list and library item are held for outside code through public static
 * getters, and each listener is built with a reference to this dialog.
 */
package mango.tunes.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.app.ILibraryItem;

import unnamed.CreatePlaylistClickListener;
import unnamed.AddPlaylistCancelListener;
import unnamed.RenamePlaylistClickListener;

public class AddPlayListDialog extends Dialog{
	private ILibraryItem libraryItem;
	private Activity activity;
	private ArrayAdapter<ILibraryItem> adapter;
	private List<ILibraryItem> items;
	/**
	 * Has no getter; it is read only in onCreate.
	 */
	private boolean isExisting;
	
	public static Activity getActivity(AddPlayListDialog dialog) {
		return dialog.activity;
	}
	
	public static ArrayAdapter<ILibraryItem> getAdapter(AddPlayListDialog dialog) {
		return dialog.adapter;
	}
	
	public static List<ILibraryItem> getItems(AddPlayListDialog dialog) {
		return dialog.items;
	}
	
	public static ILibraryItem getLibraryItem(AddPlayListDialog dialog) {
		return dialog.libraryItem;
	}
	
	public AddPlayListDialog(Activity activity, ArrayAdapter<ILibraryItem> adapter, List<ILibraryItem> items, boolean isExisting, ILibraryItem libraryItem) {
		super(activity, R.style.mango_transparent_dialog);
        this.getWindow().getAttributes().windowAnimations = R.style.mango_dialog_animation;
		this.activity = activity;
		this.adapter = adapter;
		this.items = items;
		this.isExisting = isExisting;
		this.libraryItem = libraryItem;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog_add_playlist);
		TextView header = (TextView) findViewById(R.id.alert_dialog_title);
		TextView createPlaylist = (TextView)findViewById(R.id.positive);
		createPlaylist.setOnClickListener(new CreatePlaylistClickListener(this, null));
		((ImageView)findViewById(R.id.negative)).setOnClickListener(new AddPlaylistCancelListener(this, null));
		TextView renamePlaylist = (TextView)findViewById(R.id.rename);
		renamePlaylist.setOnClickListener(new RenamePlaylistClickListener(this, null));
		
		// Only one action is made visible here; the other keeps the visibility given by the
		// layout. For example, with isExisting false the header gets the add title, the create
		// control is shown, and libraryItem is never read.
		if(!isExisting)
		{
			header.setText(this.activity.getResources().getString(R.string.dlg_add_playlist_title));
			createPlaylist.setVisibility(View.VISIBLE);
		}
		else
		{
			// In edit mode libraryItem must be non-null, since its title is formatted into the
			// edit title string.
			header.setText(String.format(this.activity.getResources().getString(R.string.dlg_edit_playlist_title), libraryItem.GetTitle()));
			renamePlaylist.setVisibility(View.VISIBLE);
		}
		
	}
}
