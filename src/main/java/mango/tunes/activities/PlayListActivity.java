/*
 * Lists the stored playlists and adds a pending set of tracks to one of them. onCreate loads the
 * playlists, builds a PlayListAdapter over them and binds it with an item click listener. When
 * extras are present, they switch the bar title to the add-to-playlist text and supply adapterType
 * and title for helpers that read them through the static accessors. addTracksToPlaylist copies
 * the tracks in the ADD_TO_PLAYLIST static list into the chosen playlist and updates the saved
 * copy of the current playlist when needed. It then queues a PlayListStatusTask.
 */
package mango.tunes.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

import mango.tunes.R;
import mango.tunes.adapters.PlayListAdapter;
import mango.tunes.app.AppUtils;
import mango.tunes.app.Constants;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.MangoApplication;
import mango.tunes.app.PlayList;
import mango.tunes.app.PlaylistState;
import mango.tunes.app.Track;
import mango.tunes.controllers.PlaylistController;
import mango.tunes.controllers.PlaylistStateController;
import mango.tunes.controllers.TrackController;
import mango.tunes.view.dialog.AddPlayListDialog;

import unnamed.PlayListStatusTask;
import unnamed.PlayListItemClickListener;

public class PlayListActivity extends BaseActivity
{	
	public List<PlayList> m_playLists;
	private int adapterType;
	private String title;
	private Bundle extras;
	/**
	 * These persist across addTracksToPlaylist calls within one activity instance and are read
	 * through hasMultipleArtists.
	 */
	private boolean multipleArtists = false;
	private String firstArtist = null;

	public static int getAdapterType(PlayListActivity pl)
	{
		return pl.adapterType;
	}

	public static String getPlaylistTitle(PlayListActivity pl)
	{
		return pl.title;
	}

	public static Bundle getExtras(PlayListActivity pl)
	{
		return pl.extras;
	}

	public static boolean hasMultipleArtists(PlayListActivity pl)
	{
		return pl.multipleArtists;
	}

	public void onDestroy() {
		super.onDestroy(); 
		unbindDrawables(findViewById(R.id.playListMainLayout));	
	}
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.play_list);

        m_listView = (ListView)findViewById(R.id.listView);
        		
        extras = getIntent().getExtras(); 
        if(extras != null)
        {
        	// getInt gives 0 when adapterType is missing from the extras.
        	adapterType = extras.getInt("adapterType");
        	title = extras.getString("title");
        	getSupportActionBar().setTitle(getResources().getString(R.string.add_to_play_list));
        }else
        {
        	getSupportActionBar().setTitle(getResources().getString(R.string.playlist));
        }
        
        // The order matters: SetAdapter reads the list SetPlayers fills, and SetView binds the
        // adapter SetAdapter builds.
        SetPlayers();
        
        SetAdapter();
        
        SetView();

        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg));
        getSupportActionBar().setSplitBackgroundDrawable(getResources().getDrawable(R.drawable.gradient_bg));
        AppUtils.FixBackgroundRepeat(findViewById(R.id.playListMainLayout));
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// The submenu item gets an icon and always shows in the action bar with its text; the
		// playlistactivity menu fills it.
		SubMenu optionsMenu = menu.addSubMenu("Options");
		new MenuInflater(this).inflate(R.menu.playlistactivity, optionsMenu);
		MenuItem optionsItem = optionsMenu.getItem();
		optionsItem.setIcon(R.drawable.selector_actionbar_options);
		optionsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
	    return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean ret = true;
		
		switch (item.getItemId()) {
	        case R.id.action_about_app:
					// The dialog shows the title of the playlist whose id is stored as current in
					// the playlist state; while that playlist is gone from the store nothing is shown.
					PlaylistState playListState = PlaylistStateController.LoadPlayListState((MangoApplication) getApplicationContext(), getContentResolver(), false);
					PlayList playlist = PlaylistController.GetPlayListByID((MangoApplication) getApplication(),getContentResolver(), playListState.GetCurrentPlayListID());
				
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					// setMargins takes left, top, right, bottom in pixels, placing the dialog 100
					// below the top and 20 from the right.
					params.setMargins(0, 100, 20, 0);

					if(playlist != null)
						RunInfoDialogs(R.string.playlist_info,params,playlist.GetTitle());
	        break;
	        
	        case R.id.action_add_list:
	        	// The dialog gets the adapter and the very list that the adapter shows.
	        	AddPlayListDialog addPlayListDialog = new AddPlayListDialog(m_Activity, (ArrayAdapter)m_adapter, (List)m_playLists, false,null);
	        	addPlayListDialog.show();
            break;
            
            
	        // Items not handled here go to the base class, whose result is returned.
	        default:
	            ret = super.onOptionsItemSelected(item);
		}
		
		return ret;
	}
	
	
	public static void addTracksToPlaylist(PlayListActivity pl,PlayList playList)
	{
		pl.addTracksToPlaylist(playList);
	}
	
	private void addTracksToPlaylist(PlayList playList)
	{
		// Tracks are added before the status task is posted, so when it runs the additions, the
		// serialization and multipleArtists are already settled.
		this.addSelectedTracks(playList);
		
		PlayListStatusTask taskPlayList = new PlayListStatusTask(this,playList);
		m_handler.post(taskPlayList);
	}
	
	private void addSelectedTracks(PlayList playList)
	{
		List<Track> tracks = TrackController.GetTracksByStaticPlaylist(getContentResolver(), PlaylistController.GetStaticPlayList(Constants.ADD_TO_PLAYLIST));
		
		// Example with artists A, none, A, B: firstArtist becomes A, the track with no artist
		// skips the check but is still added, and B sets multipleArtists to true.
		for(Track track : tracks)
		{
			
			if(track.GetArtist() != null && track.GetArtist().GetTitle() != null)
			{
				if(firstArtist == null)
					firstArtist = track.GetArtist().GetTitle();
				
				if(!multipleArtists && !firstArtist.equals(track.GetArtist().GetTitle()))
				{
					multipleArtists = true;
				}
			}
			PlaylistController.AddTrackToCustomPlaylist(playList, track);
		}

		PlaylistState playListState = PlaylistStateController.LoadPlayListState((MangoApplication) getApplicationContext(),getContentResolver(),false);
		
		if(playListState != null)
		{
			PlayList currentPlayList = PlaylistController.GetPlayListByID((MangoApplication) getApplicationContext(),getContentResolver(),playListState.GetCurrentPlayListID());
			
			// Only when the current playlist type is not 1 are the tracks also appended to the
			// serialized playlist. In that case the state is set to 3, saved, and the service is
			// asked for a cache refresh.
			if(currentPlayList != null && currentPlayList.GetPlayListType() != PlayList.INAPP_PLAYLIST)
			{
				PlayList deserializedPlayList = PlaylistController.DeserializePlaylistFromJson(true);
					
				if(deserializedPlayList != null && deserializedPlayList.GetTracks() != null)
				{
					// The pending tracks are appended in place to the saved copy's own list.
					deserializedPlayList.GetTracks().addAll(tracks);
				}else
				{
					// With no saved copy yet, the current playlist starts one.
					if(deserializedPlayList == null)
						deserializedPlayList = currentPlayList;
					// Here the whole track list is replaced by the pending tracks, whether the
					// copy was loaded with no tracks or taken from currentPlayList.
					deserializedPlayList.SetTracks(tracks);
				}
				PlaylistController.SerializePlaylistToJson(deserializedPlayList);
				
				
				playListState.SetState(PlayList.State.CHANGED);
				
				PlaylistStateController.SavePlayListState(playListState);
				
				Intent intent = new Intent();
				intent.setAction("mango.tunes.app.REFRESH_CACHE_ACTION");
				intent.setPackage(getPackageName());
				// The cache refresh is started through the activity that the chosen playlist
				// returns.
				playList.GetActivity().startService(intent);
			}
		}

	}
	
	public void SetPlayers()  
	{
		m_playLists = PlaylistController.GetPlayLists(((MangoApplication) m_Activity.getApplicationContext()),m_Activity.getContentResolver());
		// The double cast through List<?> is needed because generic lists are invariant; both
		// fields refer to the same list object.
		m_libraryItems = (List<LibraryItem>) (List<?>) m_playLists;
		
	}
	
	public void SetAdapter()
	{ 
		try
		{
			// If construction throws, the error is printed and m_adapter keeps its previous value.
			m_adapter = new PlayListAdapter(m_Activity,m_libraryItems,null);
		}catch(Throwable ex)
		{
			ex.printStackTrace();
		}
	}
	
	public void SetView()
	{
		this.m_listView.setAdapter(this.m_adapter);
		this.m_listView.setOnItemClickListener(new PlayListItemClickListener(this));
	}

	public boolean RunStandardPlayerLogic() {
		return false;
	}

	

}
