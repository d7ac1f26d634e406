/*
 * Confirmation dialog for deleting a PlayList. It holds the playlist, the item list, a
 * PlayerStandardDialog and the FixedListFragment, and hands them out through static getters; the
 * activity is used only for resources. Each button listener is built with a reference to this
 * dialog.
 */
package mango.tunes.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import mango.tunes.R;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.PlayList;
import mango.tunes.fragments.FixedListFragment;

import unnamed.DeletePlaylistCancelListener;
import unnamed.DeletePlaylistConfirmListener;

public class DeletePlaylistChallengeDialog extends Dialog{

	private Activity activity;
	private PlayerStandardDialog playerDialog;
	private PlayList playList;
	/**
	 * Like playerDialog and fragment, this list is not read here; it is stored as given for the
	 * getter.
	 */
	private List<LibraryItem> items;
	private FixedListFragment fragment;
	
	public static PlayerStandardDialog getPlayerDialog(DeletePlaylistChallengeDialog dialog) {
		return dialog.playerDialog;
	}
	
	public static PlayList getPlayList(DeletePlaylistChallengeDialog dialog) {
		return dialog.playList;
	}
	
	public static List<LibraryItem> getItems(DeletePlaylistChallengeDialog dialog) {
		return dialog.items;
	}
	
	public static FixedListFragment getFragment(DeletePlaylistChallengeDialog dialog) {
		return dialog.fragment;
	}
	
	/**
	 * The parameter order differs from the field order: fragment comes second and playerDialog
	 * third.
	 */
	public DeletePlaylistChallengeDialog(Activity activity, FixedListFragment fragment, PlayerStandardDialog playerDialog, PlayList playList, List<LibraryItem> items) {
		super(activity, R.style.mango_transparent_dialog);
        this.getWindow().getAttributes().windowAnimations = R.style.mango_dialog_animation;
		this.activity = activity;
		this.playerDialog = playerDialog;
		this.playList = playList;
		this.items = items;
		this.fragment = fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// playList must be non-null, since its title follows the delete text after a space.
		setContentView(R.layout.alert_dialog_abstract_twobutton);

		((TextView)findViewById(R.id.alert_dialog_title)).setText(activity.getResources().getString(R.string.alert_title_delete_playlist));
		((TextView)findViewById(R.id.alert_dialog_body)).setText(activity.getResources().getString(R.string.alert_text_delete_playlist) + " " + playList.GetTitle());
		((Button)findViewById(R.id.positive)).setOnClickListener(new DeletePlaylistConfirmListener(this, null));
		((Button)findViewById(R.id.negative)).setOnClickListener(new DeletePlaylistCancelListener(this, null));
	}
}
