/*
 * Shows a tag dialog for the search screen and starts fetching tags as soon as the dialog is
 * created. onCreate sets the title and wires the dismiss view. It then builds a Search that holds
 * one JamendoMusicProvider and passes it to a TagSearchTask constructed with this dialog. The task
 * and the listener reach the activity and the dialog through the static accessors.
 */
package mango.tunes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mango.tunes.R;
import mango.tunes.activities.SearchActivity;
import mango.tunes.app.Search;
import mango.tunes.web.IMusicProvider;
import mango.tunes.web.providers.JamendoMusicProvider;

import unnamed.TagSearchTask;
import unnamed.TagDismissListener;

public class TagDialog extends Dialog {

	private SearchActivity activity;
	/**
	 * Holds a reference to this same instance, which getDialog returns.
	 */
	private Dialog dialog = this;
	
	// Accessors used by the listener and the search task
	public static SearchActivity getActivity(TagDialog tagDialog) {
		return tagDialog.activity;
	}
	
	public TagDialog(Context context) {
		super(context, R.style.DialogLogout);
		this.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		// The context must be a SearchActivity, or this cast throws ClassCastException.
		this.activity = (SearchActivity)context;
	}

	public static Dialog getDialog(TagDialog tagDialog) {
		return tagDialog.dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tag_dialog);
		
		TextView trackName = (TextView)findViewById(R.id.trackName);
		trackName.setText(activity.getResources().getString(R.string.Tags));
		
		ImageView dismiss = (ImageView)findViewById(R.id.dialogSetAsPlaylist);
		dismiss.setOnClickListener(new TagDismissListener(this, null));
		
		List<IMusicProvider> providers = new ArrayList<IMusicProvider>();
		Search search = new Search();
		providers.add(new JamendoMusicProvider(activity));
		search.SetProviders(providers);
		
		new TagSearchTask(this, null).execute(search);
	}
	
	

}
