/*
 * Lists downloads, binds to the download service, and opens a dialog for a tapped download. A
 * custom menu, toggled by the menu key, offers clearing or cancelling all downloads. The static
 * methods at the top expose private state to code outside the class, and the service connection,
 * progress listener and play-state receiver are each constructed with this activity. Download
 * updates arriving through postDownloadUpdate go to the main-thread handler rather than touching
 * views directly. onCreate must run before any update is posted, since it creates that handler,
 * binds the service, registers the receiver and builds the menu; onDestroy undoes the binding and
 * registration.
 */
package mango.tunes.activities;

import android.app.Activity;
import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mango.tunes.R;
import mango.tunes.adapters.DownloadAdapter;
import mango.tunes.app.AppUtils;
import mango.tunes.app.Play;
import mango.tunes.controllers.TrackController;
import mango.tunes.download.Download;
import mango.tunes.download.DownloadApi;
import mango.tunes.download.DownloadListener;
import mango.tunes.download.Track;
import mango.tunes.view.dialog.CancelAllDownloadsChallengeDialog;
import mango.tunes.view.dialog.ClearAllDownloadsChallengeDialog;
import mango.tunes.view.dialog.TrackDownloadedDialog;
import mango.tunes.widget.Menu;
import mango.tunes.widget.Menu.OnMenuItemSelectedListener;
import mango.tunes.widget.MenuItem;

import unnamed.DownloadProgressListener;
import unnamed.DownloadServiceConnection;
import unnamed.DownloadViewUpdater;
import unnamed.PlayStateReceiver;

public class DownloadActivity extends ListActivity implements OnMenuItemSelectedListener{
	private Activity								activity						= this;
	private Menu									menu;
	private Handler									handler;
	private BroadcastReceiver						playStateReceiver;
	private Play									play;
	private SharedPreferences						preferences;
	private SharedPreferences.Editor				preferencesEditor;

	/**
	 * Both stay null until set from outside this class; m_adapter is checked in onListItemClick
	 * and m_downloadAPI in onDestroy before use.
	 */
	public DownloadAdapter							m_adapter;
	public DownloadApi								m_downloadAPI;

	/**
	 * Created with this instance at construction; onDestroy removes this same listener object from
	 * the download API, so it must not be replaced.
	 */
	private DownloadListener.Stub					downloadListener				= new DownloadProgressListener(this);
	private ServiceConnection						downloadServiceConnection		= new DownloadServiceConnection(this);

	public static void setPlay(DownloadActivity downloadActivity, Play play)
	{
		downloadActivity.play = play;
	}

	public static Activity getActivity(DownloadActivity downloadActivity)
	{
		return downloadActivity.activity;
	}

	public static DownloadListener.Stub getDownloadListener(DownloadActivity downloadActivity)
	{
		return downloadActivity.downloadListener;
	}

	public static void postDownloadUpdate(DownloadActivity downloadActivity, Download download)
	{
		downloadActivity.updateDownloadView(download);
	}

	/**
	 * Posting runs the view update on the looper the handler was created with in onCreate, the
	 * main thread, so callers on other threads may use it; a call before onCreate would
	 * dereference a null handler.
	 */
	private void updateDownloadView(Download download)
	{
		handler.post(new DownloadViewUpdater(this, download));
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.downloads);

		preferences			= PreferenceManager.getDefaultSharedPreferences(this);
		preferencesEditor	= preferences.edit();

		((TextView) findViewById(R.id.title)).setText(getResources().getText(R.string.page_title_downloads));

		handler = new Handler();
		
		// Setting the package makes the action-only intent explicit to this app, which bindService
		// requires on newer platform versions.
		Intent downloadServiceIntent = new Intent("mango.tunes.app.BIND_DOWNLOAD_SERVICE_ACTION");
		downloadServiceIntent.setPackage(getPackageName());
		// The binding creates the service when it is not running yet.
		bindService(downloadServiceIntent, downloadServiceConnection, BIND_AUTO_CREATE);
		
		RegisterPlayBackReciever();

		// Started after the play-state receiver is registered, so any play-state broadcast sent in
		// response finds the receiver in place.
		Intent intent = new Intent();
		intent.setAction("mango.tunes.app.LOAD_PLAY_ACTION");
		intent.setPackage(getPackageName());
		startService(intent);
		
		// Rows hold three items in portrait and eight in landscape; LoadMenu follows so the items
		// go into a configured menu that isn't showing yet.
		menu = new Menu(this,this,this.getLayoutInflater());
        menu.setHideOnSelect(true);
        menu.setItemsPerLineInPortraitOrientation(3);
        menu.setItemsPerLineInLandscapeOrientation(8);
        LoadMenu();
        
        AppUtils.FixBackgroundRepeat(this.findViewById(R.id.base_layout));
	}



	public void ResumePlay()
	{
		// Only a paused play is resumed; with no play set yet, or any other action, nothing is
		// sent.
		if (play != null)
		{
			if (play.GetAction() == Play.Action.PAUSED)
			{
				Intent playIntent = new Intent();
				playIntent.putExtra("Play", play);				
				playIntent.setAction("mango.tunes.app.PLAY_ACTION");
				playIntent.setPackage(getPackageName());
				startService(playIntent);
			}
		}
	}
	
	public void RegisterPlayBackReciever()
	{
		IntentFilter filter = new IntentFilter();
		filter.addAction("mango.tunes.app.PLAY_STATE_ACTION");
		// Registered once per onCreate and unregistered in onDestroy, so each activity instance
		// holds one registration.
		this.playStateReceiver = new PlayStateReceiver(this);
		registerReceiver(this.playStateReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These steps run in order under one catch-all. The listener is removed only once the
		// service has connected; any throw silently skips the steps after it.
		try {
			unbindDrawables(findViewById(R.id.base_layout));
			if (m_downloadAPI != null)
				m_downloadAPI.RemoveListener(downloadListener);
			unbindService(downloadServiceConnection);

			if (this.playStateReceiver != null)
			{
				unregisterReceiver(this.playStateReceiver);
			}
		} catch (Throwable t) {
		}
	}

    /**
     * Each visited view's background loses its callback, so the drawable no longer references the
     * view. Recursion descends only into RelativeLayout containers, which are emptied afterwards;
     * a null root returns at once.
     */
    protected void unbindDrawables(View view) {
		if (view == null)
		{
			return;
		}
		
    	if (view.getBackground() != null) {
    	view.getBackground().setCallback(null);
    	}
    	if (view instanceof RelativeLayout) {
    	for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
    	unbindDrawables(((ViewGroup) view).getChildAt(i));
    	}

		    	((ViewGroup) view).removeAllViews();
    	}
    	}

	@Override
	protected void onListItemClick (ListView l, View v, int position, long id) 
	{
		if (this.m_adapter != null)
		{
			// The click position indexes straight into the adapter's download list; a null entry
			// is skipped without opening a dialog.
			Download download = m_adapter.GetDownloads().get(position);
			
			if (download != null)
			{
				download.GetTrack().SetActivity(activity);
				 // setCancelable(false) keeps the back key and outside touches from dismissing the
				 // dialog.
				 TrackDownloadedDialog dialog = new TrackDownloadedDialog(this, download, m_adapter, m_adapter.GetDownloads(), m_downloadAPI);
				 dialog.setCancelable(false);
			     dialog.show();
			}
		}
	}
	
	public void DeleteTrack(Track track)
	{
		// The card location is first looked up as a media-store track; if one is found, deletion
		// goes through TrackController's media-store path with this activity attached, otherwise
		// the file at that location is deleted directly.
		mango.tunes.app.Track deviceTrack = TrackController.GetTrackByCardLocation(getContentResolver(), track.GetSDCardLocation());
		
		if (deviceTrack != null)
		{
			deviceTrack.SetActivity(this);
			TrackController.DeleteTrackFromMediaStore(deviceTrack);
		}
		else
		{
			TrackController.DeleteFileFromSDCard(track.GetSDCardLocation());
		}					
	}


	public void onClick(View v) {
	switch (v.getId()) {
		 case R.id.menuBtn:
					finish();
				break;
		}             
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  
	{
		boolean handled = false;

	    // The menu key toggles the custom menu and reports the event consumed; every other key
	    // gets the default handling.
	    if (keyCode == KeyEvent.KEYCODE_MENU) {	    	
		    	RunMenu();
		    	handled = true;
	    } else { 
	    	handled = super.onKeyDown(keyCode, event);
	    }
	    
	    return handled;
	}

	
	protected void RunMenu()
	{
		if (menu.isShowing())
		{
			menu.hide();
		}
		else
		{
			// A fresh, unattached view serves as the parent passed to show.
			View parentView = new View(this);
			menu.show(parentView);
		}
	}
	
	protected void LoadMenu()
	{
		try
		{	
			// Each item's id is its caption's string resource id, which is the value
			// MenuItemSelectedEvent switches on.
			ArrayList<mango.tunes.widget.MenuItem> menuItems = new ArrayList<mango.tunes.widget.MenuItem>();
			
				MenuItem deleteAllMenuItem = new MenuItem();
				deleteAllMenuItem.setCaption(getResources().getString(R.string.menu_options_delete_all));
				deleteAllMenuItem.setImageResourceId(R.drawable.delete_all_icon);
				deleteAllMenuItem.setId(R.string.menu_options_delete_all);
				deleteAllMenuItem.setCaptionColor(getResources().getColor(R.color.menu_text));
				menuItems.add(deleteAllMenuItem);
				
				MenuItem cancelAllMenuItem = new MenuItem();
				cancelAllMenuItem.setCaption(getResources().getString(R.string.menu_options_cancel_all));
				cancelAllMenuItem.setImageResourceId(R.drawable.cancel_all_icon);
				cancelAllMenuItem.setId(R.string.menu_options_cancel_all);
				cancelAllMenuItem.setCaptionColor(getResources().getColor(R.color.menu_text));
				menuItems.add(cancelAllMenuItem);
	        
	        // Items are replaced only while the menu is hidden; an exception while building is
	        // swallowed, leaving the menu as it was.
	        if (!menu.isShowing())
	        {
	        	menu.setMenuItems(menuItems);
	        }
		}
        catch(Exception ex)
		{		
		}
	}

	@Override
	public void MenuItemSelectedEvent(MenuItem item) {
		// Delete-all and cancel-all each open a challenge dialog that the back key can't dismiss;
		// the player id starts PlayerFragmentActivity.
		switch(item.getId())
		{
								   
			case R.string.menu_options_delete_all:
			{
				showClearAllDownloadsDialog();
			}
			break;
			case R.string.menu_options_cancel_all:
			{
				showCancelAllDownloadsDialog();
			}
			break;		
			case R.string.menu_options_player:
			{		
				Intent gotoBack = new Intent(this, PlayerFragmentActivity.class);
				startActivity(gotoBack);
			}
			break;				
		}
	}

	private void showClearAllDownloadsDialog(){
		ClearAllDownloadsChallengeDialog dialog = new ClearAllDownloadsChallengeDialog(this);
		dialog.setCancelable(false);
		dialog.show();
	}
	
	private void showCancelAllDownloadsDialog(){
		CancelAllDownloadsChallengeDialog dialog = new CancelAllDownloadsChallengeDialog(this);
		dialog.setCancelable(false);
		dialog.show();
	}
}
