package mango.tunes.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TitlePageIndicator;
import com.viewpagerindicator.TitlePageIndicator.IndicatorStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import mango.tunes.R;
import mango.tunes.adapters.ViewPagerAdapter;
import mango.tunes.app.AppUtils;
import mango.tunes.app.Constants;
import mango.tunes.app.FileUtils;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.MangoApplication;
import mango.tunes.app.PlayList;
import mango.tunes.app.PlaylistState;
import mango.tunes.app.Track;
import mango.tunes.controllers.PlaylistController;
import mango.tunes.controllers.PlaylistStateController;
import mango.tunes.controllers.TrackController;
import mango.tunes.fragments.ArtistInfoFragment;
import mango.tunes.fragments.EqualiserFragment;
import mango.tunes.fragments.PlayerFragment;
import mango.tunes.view.MangoViewPager;
import mango.tunes.view.navigation.IMangoView;

import unnamed.PlayerBroadcastReceiver;
import unnamed.PlayerCloseClickListener;
import unnamed.TwitterLoginTask;
import unnamed.TwitterAuthTask;
import unnamed.TwitterLoginResultReceiver;
import unnamed.TwitterLogoutTask;

/**
 * 
 * The {@link PlayerFragmentActivity} is responsible for showing information
 * about the currently playing track.
 * 
 * Has a view pager with 3 views, one for artists and its info,
 * one for displaying an album cover and player controls and one for the equaliser.
 * 
 */
public class PlayerFragmentActivity extends BaseFragmentActivity{
	
	//URI scheme used for web based oauth login
	private static final Uri APP_URI = Uri.parse("my-app://mangotunes");
	
	//progress dialog of the current operation on this activity
	private ProgressDialog progressDialog;	
	
	//this activity instance
	private Activity activity = this;
	
	//used to retrieve the activity instance
	public static Activity getActivity(PlayerFragmentActivity parent){
		// These static accessors take the activity as an argument so other classes can read and
		// replace its private fields; they hand back the live fields, so changes made through them
		// affect this instance.
		return parent.activity;
	}
	
	//used to set the current saved bundle
	public static void setSavedBundle(PlayerFragmentActivity parent, Bundle bundle){
		parent.savedBundle = bundle;
	}
	
	//used to get the current saved bundle
	public static Bundle getSavedBundle(PlayerFragmentActivity parent){
		return parent.savedBundle;
	}
	
	//gets the current Track playing
	public static Track getCurrentTrackOf(PlayerFragmentActivity parent){
		return parent.currentTrack;
	}
	
	//gets the cover view of the activity
	public static ImageView getCoverView(PlayerFragmentActivity parent){
		return parent.coverView;
	}
	
	//gets the background of the player activity
	public static ImageView getBackgroundView(PlayerFragmentActivity parent){
		return parent.backgroundView;
	}
	
	//gets the artists fragment in the pager
	public static ArtistInfoFragment getArtistInfoFragment(PlayerFragmentActivity parent){
		return parent.artistInfoFragment;
	}
	
	//gets the PlayerFragment in the pager
	public static PlayerFragment getPlayerFragment(PlayerFragmentActivity parent){
		return parent.playerFragment;
	}
	
	//returns the URI scheme for MangoTunes
	public static Uri getAppUri(){
		return APP_URI;
	}
	
	//sets the progress dialog of the current operation
	public static void setProgressDialog(PlayerFragmentActivity parent, ProgressDialog progressDialog){
		parent.progressDialog = progressDialog;
	}
	
	//gets the progress dialog associated with the current operation
	//on this activity
	public static ProgressDialog getProgressDialog(PlayerFragmentActivity parent){
		return parent.progressDialog;
	}
	
	
	
	
	/**
	 * LOGIN_RESULT_ACTION is the action the Twitter login result receiver is registered for in
	 * onCreate; LOGIN_RESULT names the result value, and LOGIN_SUCCESS and LOGIN_FAILURE must stay
	 * distinct.
	 */
	public static final int LOGIN_SUCCESS = 1;
	public static final int LOGIN_FAILURE = 2;
	public static final String LOGIN_RESULT = "twitter_login_result";
	public static final String LOGIN_RESULT_ACTION = "twitter_login_result_action";

	
	//saved bundle of this activity
	private Bundle savedBundle;
	
	//audio manager to manage audio states
	private AudioManager audioManager;      
	
	//observes the play state of the tracks on this activity
	private BroadcastReceiver playStateReceiver;
	
    //shared preference object to access stored user account settings
    public SharedPreferences app_preferences;
    
    public Handler m_handler;
	
    public SharedPreferences.Editor editor;	

    private ImageView coverView;
    
    private ImageView backgroundView;
    
    //the view pagers adapter
	private ViewPagerAdapter pagerAdapter;
	
	//view pager to house the fragment views
	private MangoViewPager viewPager;
	
	//page indicator for swiping views
	private PageIndicator pageIndicator;
	
	//this fragments
	private ArtistInfoFragment artistInfoFragment;
	private PlayerFragment playerFragment;
	private HashMap fragmentMap;
	
	//the currently playing track on this activity
	private Track currentTrack;

	
	private View errorView;
	private Dialog errorDialog;
	
	//the receiver for the twitter login results
	private TwitterLoginResultReceiver twitterLoginReceiver;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: the fragments are created before the adapter that is built from them,
		// and the adapter is set before the indicator is bound to the pager.
		super.onCreate(savedInstanceState);
		
	    setContentView(R.layout.fragment_main);
	    coverView = (ImageView)findViewById(R.id.widget_cover);
	    backgroundView = (ImageView)findViewById(R.id.widget_background);
	    
	    //sets the audio manager to handle any volume settings
	    audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);	
	    
	    //handler object to send messages back to the main UI thread from any threads
	    m_handler = new Handler();	
	    
	    //gets any user preferences for setting of the activity
	    app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
	    editor = app_preferences.edit();
	    
	    
		//create fragment views
	    artistInfoFragment = new ArtistInfoFragment();
	    playerFragment = new PlayerFragment();
	    
	    //sets fragments in map, in page order
	    fragmentMap = new LinkedHashMap();
	    // The fragments are also kept in fields, so getArtistInfoFragment and getPlayerFragment
	    // return the same instances the adapter was given.
	    fragmentMap.put("ARTIST INFO", artistInfoFragment);
	    fragmentMap.put("PLAYER", playerFragment);
	    fragmentMap.put("EQUALISER", new EqualiserFragment());
	    
	    //create the adapter
	    pagerAdapter = new ViewPagerAdapter(fragmentMap, getSupportFragmentManager());
	      
	    //get and inflate the view pager in the layout
	    viewPager = (MangoViewPager)findViewById(R.id.PlayerActivityPager);
	    viewPager.setPagingEnabled(false);
	    
	    //sets the adapter to the view pager
	    viewPager.setAdapter(pagerAdapter);
	    
	    //get the page indicator and set the view pager
	    pageIndicator = (TitlePageIndicator)findViewById(R.id.PlayerActivityPagerIndicator);
	    
	    //set the style of the indicator
	    TitlePageIndicator indicator = (TitlePageIndicator)pageIndicator;
	    indicator.setFooterIndicatorStyle(IndicatorStyle.Underline);
	    indicator.setFooterColor(getResources().getColor(R.color.grey_medium));
	    indicator.setTextColor(getResources().getColor(R.color.grey_medium)); 
	    indicator.setSelectedColor(getResources().getColor(R.color.grey_medium));
	    // The 10 goes through GetPixelsByDeviceDensity before it is used as the text size.
	    indicator.setTextSize(((MangoApplication)getApplication()).GetPixelsByDeviceDensity(this, 10));
	    indicator.setTypeface(Typeface.DEFAULT_BOLD);
	    indicator.setBackgroundColor(getResources().getColor(R.color.grey_bar));
	    // This reassigns the same object, because indicator is only pageIndicator cast to
	    // TitlePageIndicator.
	    pageIndicator = indicator;
	    pageIndicator.setViewPager(viewPager, 1);
	    
	    getSupportActionBar().setTitle(getResources().getString(R.string.now_playing));
	    
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbarbackground));
		getSupportActionBar().setSplitBackgroundDrawable(getResources().getDrawable(R.drawable.actionbarbackground));
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

	    

	    // Any non-null intent data is taken as the web login callback and passed to
	    // TwitterLoginTask, and the player page at index 1 is shown instead of the artist page.
	    Uri uri = getIntent().getData();
		if(uri != null){
			TwitterLoginTask login = new TwitterLoginTask(this, null);
			login.execute(uri);
			
			//show the player page
			pageIndicator.setViewPager(viewPager, 1);
		}
	    
	    //register a broadcast receiver to receive playstate
	    IntentFilter intentFilter = new IntentFilter();
	    // A broadcast reaches PlayerBroadcastReceiver only if its action is in this filter. The
	    // receiver lives as long as the activity and is unregistered in onDestroy.
	    intentFilter.addAction("mango.tunes.app.PLAY_PROGRESS_ACTION");
		intentFilter.addAction("mango.tunes.app.PLAY_STATE_ACTION");
		intentFilter.addAction("mango.tunes.app.DISABLE_PLAY_PANEL_ACTION");
		intentFilter.addAction("mango.tunes.app.RESET_PLAY_VIEW_ACTION");
		playStateReceiver = new PlayerBroadcastReceiver(this);
	    this.registerReceiver(playStateReceiver, intentFilter);
	    
	    
	    //register a receiver to receive twitter login dialog results for processing
	    intentFilter = new IntentFilter(LOGIN_RESULT_ACTION);
	    twitterLoginReceiver = new TwitterLoginResultReceiver(this, null);
	    this.registerReceiver(twitterLoginReceiver, intentFilter);
	    
	    View background = findViewById(R.id.main_layout);
	    AppUtils.FixBackgroundRepeat(background);
	}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// All player menu items are inflated into one "Options" submenu. Its icon is always shown
		// in the action bar, with text.
		SubMenu subMenuFile = menu.addSubMenu("Options");
		MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.playeractivity, subMenuFile);
		
		MenuItem subMenuFileItem = subMenuFile.getItem();
		subMenuFileItem.setIcon(R.drawable.ic_menu_more_dark);
		subMenuFileItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		

		// Returning true is what makes the menu appear.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
	        // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up finishes this activity rather than starting a parent, and the event still
                // passes to the superclass.
                finish();
                return super.onOptionsItemSelected(item);
			case R.id.savequeuemenuitem:
				SaveQueueToPlaylist();	
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	

	/**
	 * The current playlist's track file locations are copied into the cached ADD_TO_PLAYLIST list,
	 * and then PlayListActivity is opened. A null list does nothing. A list whose media ID is
	 * "999" is not copied and shows a toast instead. GetMediaID() must not return null, because
	 * equals is called on it.
	 */
	public void SaveQueueToPlaylist(){
		PlaylistState state = PlaylistStateController.LoadPlayListState((MangoApplication)this.getApplication(), this.getContentResolver(), false);
		
		PlayList list = null;
		if(state.GetState() == PlayList.State.PENDING_CHANGE){
			 list = PlaylistController.GetPlayListByID((MangoApplication)this.getApplication(),
					  this.getContentResolver(), state.GetCurrentPlayListID());
		}
		else{
			 list = PlaylistController.GetPlayListByID((MangoApplication)this.getApplication(),
					  this.getContentResolver(), state.GetCurrentPlayListID());
		}
		
		if(list != null){
			if(!list.GetMediaID().equals("999")){
				// This runs before GetTracks() is iterated.
				list.ParseTracks(this.getContentResolver());
				
				List<String> tracks = new ArrayList<String>();
				
				for(Track track : list.GetTracks()){
					// Each entry is a path on the SD card, in GetTracks() order.
					tracks.add(track.GetSDCardLocation());
				}
				
				// The cached list is written before PlayListActivity is started.
				FileUtils.CreateOrSaveCachedList(Constants.ADD_TO_PLAYLIST, tracks);
				
				Intent i = new Intent(this, PlayListActivity.class); 

				i.putExtra("title", list.GetTitle());
				// PlayListActivity reads adapterType; the title extra carries the source list's
				// title.
				i.putExtra("adapterType", LibraryItem.PLAYLIST_TRACKS);
				this.startActivity(i);
			}
			else{
				Toast.makeText(this, getResources().getString(R.string.cannot_save_to_queue), Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * 
	 * Gets the currently playing Track
	 * 
	 * @return Track - currently activity track playing
	 */
	public Track getCurrentTrack(){
		// The track is looked up lazily from the player fragment's current track location and then
		// cached. If the lookup returns null, nothing is cached and the next call tries again.
		// After setCurrentTrack, the stored value is returned without a new lookup.
		if(currentTrack == null){
			currentTrack = TrackController.GetTrackFromStaticStateByTrackLocation(playerFragment.getCurrentTrackLocation());
			if(currentTrack != null)
				currentTrack.SetActivity(this);
		}
		return currentTrack;  
	}
	
	/**
	 * 
	 * Sets the playing Track of this activity
	 * 
	 * @param track - the currently playing track
	 */
	public void setCurrentTrack(Track track){
		currentTrack = track;
	}
	
	/**
	 * 
	 * Returns the current ArtistFragment within this activity
	 * 
	 * @return ArtistInfoFragment - the artist view
	 */
	public ArtistInfoFragment getArtistFragment(){
		return this.artistInfoFragment;
	}
	
	/**
	 * 
	 * Set the Repeat Preference
	 * 
	 * @param context - the current context of the activities
	 * @param repeat - whether repeat function is enabled or not
	 */
	public static void SetRepeat(Context context, boolean repeat){
	    // The static and instance repeat methods share the "player_repeat" key, and commit writes
	    // it synchronously. An unset key reads as false.
	    SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(context);
	    SharedPreferences.Editor editor = app_preferences.edit();
	    editor.putBoolean("player_repeat", repeat);
	    editor.commit();
	}
	
	/**
	 *
	 * Get the Repeat Preference
	 *
	 * @param context - the current context of the activities
	 * @return boolean - whether repeat preference is on or off
	 */
	public static boolean GetRepeat(Context context){
	    SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(context);
	    return app_preferences.getBoolean("player_repeat", false);
	}
	
	/**
	 * 
	 * Check the sd card is accessible
	 * 
	 * @return boolean - whether the sdcard state can be accessed or not
	 */
	public boolean CheckSDCard(){
	    
	    //get the state of the sd card
	    String state = Environment.getExternalStorageState();    
	   
	    // The read-only and shared states are tested before the general "not mounted" check so
	    // each gets its own message. The method returns true only for MEDIA_MOUNTED.
	    if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {        
	    	showMessageDialog(getResources().getText(R.string.ro_card));
	        return false;   
	    }   
	    else if(state.equals(Environment.MEDIA_SHARED)){     
	    	showMessageDialog(getResources().getText(R.string.shared_card));
	        return false;  
	    } 
	    else if(!state.equals(Environment.MEDIA_MOUNTED)){     
	    	showMessageDialog(getResources().getText(R.string.no_card));
	        return false;
	    }
	    
	    return true;
	}
	
	/**
	 * The dialog, its header, its message and its close listener are set up on the first call
	 * only. Later calls show the same dialog again without setting the message.
	 */
	private void showMessageDialog(CharSequence message) {
		//if the dialog is not yet created create it
		if(errorDialog == null)
		{
		    errorDialog = new Dialog(this, R.style.theme_dialog);
		    errorDialog.getWindow().getAttributes().windowAnimations = R.style.dialog_slide;
		    
		    //if the view is not yet set, set it
		    if(errorView == null)
		    	errorView = getLayoutInflater().inflate(R.layout.custom_dialog_layout, (ViewGroup)findViewById(R.id.dialog_rl_root));	    
		    
		    //sets the content view of the dialog
		    errorDialog.setContentView(errorView);
	
		    TextView header = (TextView)errorView.findViewById(R.id.customAlertTitle);
		    TextView body = (TextView)errorView.findViewById(R.id.customAlertMessage);
		    
		    Button cancelButton = (Button)errorView.findViewById(R.id.CloseBtn);
		    
		    if(header != null)
		    	header.setText(getResources().getText(R.string.warning_header));
		    
		    if(body != null)
		    	body.setText(message);
		    
		    if(cancelButton != null)
		    	cancelButton.setOnClickListener(new PlayerCloseClickListener(this));
		    
		}
		
		// When the dialog is not cancelable, the back key does not dismiss it, so the CloseBtn
		// listener is the way out.
		errorDialog.setCancelable(false);
		    
		errorDialog.show();
	}
	
	/**
	 * 
	 * Sets the music stream volume to zero
	 * 
	 */
	public void LoadAudioStreamVolume(){
		// FLAG_REMOVE_SOUND_AND_VIBRATE also drops any queued or playing sound or vibration tied
		// to the volume change.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
	}	
	
	/**
	 *
	 * Get the Repeat Preference
	 *
	 * @return boolean - whether repeat preference is on or off
	 */
	public boolean GetRepeat(){
	    return app_preferences.getBoolean("player_repeat", false);
	}
	
	/**
	 * 
	 * Set the Repeat Preference in the user preferences
	 * 
	 * @param repeat - whether repeat function is enabled or not
	 */
	public void SetRepeat(boolean repeat){
	    // This uses the editor created in onCreate, so it must not be called before onCreate has
	    // run.
	    editor.putBoolean("player_repeat", repeat);
	    editor.commit();
	}

	//when the activity is destroyed
	@Override
	public void onDestroy(){
		// The background callbacks are cleared so that drawables no longer refer back to the view
		// tree. Each receiver is unregistered only if its field is non-null.
		super.onDestroy();

		//clean bitmaps from view and background
		View view = findViewById(R.id.main_layout);
		unbindDrawables(view);
		
        if(playStateReceiver != null)
        	this.unregisterReceiver(playStateReceiver);
        
        if(twitterLoginReceiver != null)
        	this.unregisterReceiver(twitterLoginReceiver);
	}
	
	/**
	 * This recurses only into RelativeLayout children and then removes them. Other container types
	 * keep their children and only have their own background callback cleared. A null view is
	 * ignored.
	 */
	protected void unbindDrawables(View view)
	{
		if(view == null)
			return;
		
	    if (view.getBackground() != null) 
	    	view.getBackground().setCallback(null);
	    if (view instanceof RelativeLayout) 
	    {
	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) 
	            unbindDrawables(((ViewGroup) view).getChildAt(i));
	        ((ViewGroup) view).removeAllViews();
	    }
	}
	    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back steps the artist page's current view back one index and consumes the key.
		// super.onKeyDown is skipped, so the default back handling does not run. At index 0, or
		// when there is no view, back falls through to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(artistInfoFragment.getPlayerView() != null){
				IMangoView view = artistInfoFragment.getPlayerView().GetCurrentView();
				
				//if the current view is not null
				if(view != null){
					if(view.GetCurrentIndex() > 0){
						view.SetView(view.GetViews().get(view.GetCurrentIndex()-1), view.GetCurrentIndex()-1);
						return false;
					}
				}
			}				
	    }
		
		return super.onKeyDown(keyCode, event);
	}	

	
	
    /********************	Twitter Oauth Login/OAuth Token processing   ************************/
 	    
    
    /**
	 * 
	 * 	Attempts to logout the user from Twitter
	 * 
	 */
	public static void LogoutFromTwitter(Context context){
    	// The logout runs as an asynchronous task and this method returns before it finishes.
    	TwitterLogoutTask logout = new TwitterLogoutTask();
    	logout.execute(context);
	}
	
	/**
	 * 
	 * 	Checks whether the user is logged into Twitter
	 * 	
	 * 
	 * @return boolean - whether the access token, secret and twitter id are stored
	 */
	public boolean isLoggedIntoTwitter(){
		//if the user, secret and ID is available
		if(hasAccessToken(this) && hasAccessTokenSecret(this) && getTwitterId(this) != null)
			return true;
		else if (hasAccessToken(this) && hasAccessTokenSecret(this)){
			//if the access token exists but the twitter id...sync twitter
		    Intent intent = new Intent("mango.tunes.app.TWITTER_SYNCH_ACTION");
			// If the tokens are stored but there is no Twitter ID, a sync request is sent to the
			// service. The call still returns false.
			intent.putExtra("synch_request", 0);
			intent.setPackage(getPackageName());
			startService(intent); 
		}
		else if(hasRequestToken(this) && hasRequestTokenSecret(this)){
			//the request token...we need the verifier and access token.
			//not logged in
			setRequestToken(null, this);
			// Storing null removes the preference keys, so hasRequestToken and
			// hasRequestTokenSecret become false before a fresh authorisation task starts.
			setRequestTokenSecret(null, this);
			TwitterAuthTask auth = new TwitterAuthTask(this, null);
			auth.execute();
		}
		else{
			//create a new task to authorise twitter
			TwitterAuthTask auth = new TwitterAuthTask(this, null);
			auth.execute();
		}
		// Only the branch with the token, the secret and the ID returns true. Every other path
		// starts a task or service and returns false, so callers must check again later.
		return false;
	}
    
 	/**
 	 *	 
	 * Stores the access token
	 * 
	 * @param token - the access token of the user
	 */
	public static void setAccessToken(String token,Context context){
	    // The Twitter values live in the default shared preferences under fixed keys and are
	    // written synchronously with commit. Passing null removes the key, and the matching has*
	    // method then returns false.
	    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
	    editor.putString("twitter_access_token", token);
	    editor.commit();
	}
	 
	/**
	 * Stores the access token secret 
	 * 
	 * @param tokenSecret - the access secret of the user
	 */	 
	public static void setAccessTokenSecret(String tokenSecret, Context context){
	    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
	    editor.putString("twitter_access_token_secret", tokenSecret);
	    editor.commit();
	}
	 
	/**Gets the user access token
	 * 
	 * @return String - the users access token
	 */
	public static String getAccessToken(Context context){
	    SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
	    String accessToken = shared.getString("twitter_access_token", null);
	     
	    return accessToken;
	}
	 
	/**Gets the user access secret
	 * 
	 * @return String - the users access secret
	 */	 
	public static String getAccessTokenSecret(Context context){
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
	    String accessTokenSecret = shared.getString("twitter_access_token_secret", null);
	     
	    return accessTokenSecret;
	}
	
	/**
	 * 	 
	 * Check whether an access token has been previously obtained
	 *  
	 * @return boolean - whether an access token is stored
	 */
	public static boolean hasAccessToken(Context context){
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
	    String accessToken = shared.getString("twitter_access_token", null);
	    return accessToken != null;
	}
	
	/**
	 * 
	 * Check whether an access token secret has been previously obtained
	 * 
	 * @return boolean - whether an access token secret is stored
	 */
	public static boolean hasAccessTokenSecret(Context context){
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
	    String accessTokenSecret = shared.getString("twitter_access_token_secret", null);
	    return accessTokenSecret != null;
	}
	
	
	/**
	 * 
	 *	Stores the request token
	 * 
	 * @param request_token - the request token
	 * @param context
	 */
	public static void setRequestToken(String request_token, Context context){
	    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
	    editor.putString("twitter_request_token", request_token);
	    editor.commit();
	}
	 
	/**Stores the request secret
	 * 
	 * @param request_secret - the request secret
	 * @param context
	 */	 
	public static void setRequestTokenSecret(String request_secret, Context context){
	    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
	    editor.putString("twitter_request_token_secret", request_secret);
	    editor.commit();
	}
	 
	/**Check if whether a request token has previously been stored
	 * 
	 * @return boolean - whether a request token is stored
	 */
	public static boolean hasRequestToken(Context context){
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
	    String request_token = shared.getString("twitter_request_token", null);
	    return request_token != null;
	}
	 
	/**Check if whether a request token secret has previously been stored
	 * 
	 * @return boolean - whether a request token secret is stored
	 */	 
	public static boolean hasRequestTokenSecret(Context context){
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
	    String request_token_secret = shared.getString("twitter_request_token_secret", null);
	    return request_token_secret != null;
	}
	
	/**Gets the stored request token
	 * 
	 * @return String - the request token
	 */
	public static String getRequestToken(Context context){
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
	    String request_token = shared.getString("twitter_request_token", null);
	     
	    return request_token;
	}
	 
	/**Gets the stored request secret
	 * 
	 * @return String - the request secret
	 */	 
	public static String getRequestTokenSecret(Context context){
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
	    String request_secret = shared.getString("twitter_request_token_secret", null);    
	    return request_secret;
	}
	
	/**
	 * 
	 * Store the twitter users id
	 * 
	 * @param twitter_id - the twitter user id
	 * @param context
	 */
	public static void setTwitterId(String twitter_id, Context context){
	    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
	    editor.putString("twitter_id", twitter_id);
	    editor.commit();
	}
	 
	/**
	 * 
	 * Gets the stored twitter id
	 *  
	 * @return String - the twitter user id
	 */
	public static String getTwitterId(Context context){
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
	    String twitter_id = shared.getString("twitter_id", null);
	    return twitter_id;
	}
	
	/**
	 * 
	 * Check if whether there is a stored id for a twitter user
	 * 
	 * @return boolean - whether a twitter id is stored
	 */
	public static boolean hasTwitterId(Context context){
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
	    String twitter_id = shared.getString("twitter_id", null);
	    return twitter_id != null;
	}
	
	/**
	 * 
	 * Store the twitter screename
	 * 
	 * @param screen_name - the twitter screename
	 * @param context
	 */
	public static void setTwitterScreenname(String screen_name, Context context){
	    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
	    editor.putString("twitter_screenname", screen_name);
	    editor.commit();
	}
	 
	/**
	 * 
	 * Gets the stored twitter screenname
	 * 
	 * @return String - the twitter screenname
	 */
	public static String getTwitterScreenname(Context context){
		SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(context);
	    String twitter_screenname = shared.getString("twitter_screenname", null);
	    return twitter_screenname;
	}
}
