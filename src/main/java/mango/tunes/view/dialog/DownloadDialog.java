/*
 * Shows a download prompt for one search result. The constructor stores the item, the download API
 * and the owner context; onCreate then sets the title and attaches the download, preview and close
 * listeners, each constructed with this dialog. The static accessors expose the private fields to
 * other classes, and setPlayer lets them replace the media player. PausePlayBack asks a service in
 * the owner's package to pause playback.
 */
package mango.tunes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import mango.tunes.R;
import mango.tunes.app.SearchItem;
import mango.tunes.download.DownloadApi;

import unnamed.DownloadDialogCloseListener;
import unnamed.DownloadDialogStartListener;
import unnamed.PreviewClickListener;

public class DownloadDialog extends Dialog {
	
	/**
	 * The preferences and their editor are public and shared by every holder of the dialog. An
	 * edit made through editor is stored only once commit or apply is called on it.
	 */
	public SharedPreferences app_preferences;
	public SharedPreferences.Editor editor;
	private SearchItem searchItem;
	private DownloadApi downloadApi;
	private Context ownerContext;
	/**
	 * Nothing in this class creates a player, so this field stays null until setPlayer assigns
	 * one.
	 */
	private MediaPlayer player;
    private TextView previewButton;
    private ProgressBar progressBar;
    private Handler handler;

    public static SearchItem getSearchItem(DownloadDialog dialog) {
        return dialog.searchItem;
    }

    public static Context getOwnerContext(DownloadDialog dialog) {
        return dialog.ownerContext;
    }

    public static DownloadApi getDownloadApi(DownloadDialog dialog) {
        return dialog.downloadApi;
    }

    public static MediaPlayer getPlayer(DownloadDialog dialog) {
        return dialog.player;
    }

    public static void setPlayer(DownloadDialog dialog, MediaPlayer player) {
        dialog.player = player;
    }

    public static Handler getHandler(DownloadDialog dialog) {
        return dialog.handler;
    }

    public static ProgressBar getProgressBar(DownloadDialog dialog) {
        return dialog.progressBar;
    }

    public static TextView getPreviewButton(DownloadDialog dialog) {
        return dialog.previewButton;
    }
	
    public DownloadDialog(final Context context, SearchItem searchItem, DownloadApi downloadApi) {
        super(context, R.style.Theme_Small_Transparent);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.windowAnimations = R.style.DialogAnimation;
        this.ownerContext = context;
		this.searchItem = searchItem;
		this.downloadApi = downloadApi;
		// The no-argument Handler binds to the looper of the thread running the constructor, so
		// the dialog must be built on a thread that has one, normally the UI thread.
		handler = new Handler();
		
		app_preferences = PreferenceManager.getDefaultSharedPreferences(context);
		editor = app_preferences.edit();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_download);
        
        ((TextView)findViewById(R.id.alert_dialog_title))
        	.setText(searchItem.GetTitle());

        
        ((TextView)findViewById(R.id.positive)).setOnClickListener(new DownloadDialogStartListener(this, null));
        
        // The negative view is stored because it serves as the preview button, which listeners
        // reach through getPreviewButton.
        previewButton = ((TextView)findViewById(R.id.negative));
        previewButton.setOnClickListener(new PreviewClickListener(this, null));
        
        ((ImageView)findViewById(R.id.close)).setOnClickListener(new DownloadDialogCloseListener(this, null));
        // The preview button and progress bar are looked up only when onCreate runs, so their
        // getters return null before the dialog is first shown.
        progressBar = (ProgressBar)findViewById(R.id.progress);
    }
    
    /**
     * The pause request is sent with startService, not as a broadcast.
     */
    public void PausePlayBack(){
    	Intent iPause = new Intent();
		iPause.setAction("mango.tunes.app.PAUSE_ACTION");
		// Setting the package limits the action-only intent to this app's components, which lets
		// startService accept an intent that names no component class.
		iPause.setPackage(ownerContext.getPackageName());
		ownerContext.startService(iPause);
    }    
   
}
