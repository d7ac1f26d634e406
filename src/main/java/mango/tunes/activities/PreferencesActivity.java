package mango.tunes.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.Toast;

import mango.tunes.R;

/**
 * 
 * The {@link PreferencesActivity} inflates the preferences xml from the application resources
 * and listens for when preferences change and processes them accordingly.
 * 
 */
public class PreferencesActivity extends PreferenceActivity 
	implements SharedPreferences.OnSharedPreferenceChangeListener {


	protected SharedPreferences.Editor editor;
	private SharedPreferences prefs;
	
    private String getLastFmUsername() {
    	// The empty-string default lets the equals("") checks below treat an unset value the same
    	// as a blank one.
    	return prefs.getString(getResources().getString(R.string.last_fm_username_key), "");
    }
    
    private String getLastFmPassword() {
    	return prefs.getString(getResources().getString(R.string.last_fm_password_key), "");
    }
    
    private boolean isLastFmEnabled(){
    	return prefs.getBoolean(getResources().getString(R.string.last_fm_account_key), false);
    }
	    	
    @Override
	public void onCreate(Bundle savedInstanceState){
	    // This has to come before super.onCreate, because PreferenceActivity sets its content view
	    // there and window features cannot be requested after that.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    super.onCreate(savedInstanceState);
	    addPreferencesFromResource(R.xml.preferences);
	    
	    prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    editor = prefs.edit();
	}
	
    /**
     * This listener fires only between onResume and onPause. A change to the enabled flag, the
     * username or the password re-checks both credentials. If either is blank, a toast is shown;
     * otherwise INITIALISE_LAST_FM_ACTION is sent to the playback service.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    	//when the last.fm is enabled
    	if(key.equals(getResources().getString(R.string.last_fm_account_key))){
    		//checks if the last.fm account is enabled but details not entered
        	if(isLastFmEnabled() == true){
        		//checks if account is enabled but username not set .. if so log toast
        		if(getLastFmUsername().equals("") || getLastFmPassword().equals("")){
        			ShowToast();
        		}
        	}
        	//if lastfm is enabled and the username is not empty
        	if(isLastFmEnabled() == true)
        	{
        		if(!getLastFmUsername().equals("") && !getLastFmPassword().equals("")){
	        		//create the service
	        		Intent serviceIntent = new Intent("mango.tunes.app.INITIALISE_LAST_FM_ACTION").setPackage(getPackageName());
	        		startService(serviceIntent);
        		}
        	}
    	 }
    	//if last.fm is enabled and the username has changed
    	 if(isLastFmEnabled() && key.equals(getResources().getString(R.string.last_fm_username_key))){
    		 
    		 //if the username or password is empty don't work
    		if(getLastFmUsername().equals("") || getLastFmPassword().equals("")){
       			ShowToast();
       		}
    		else{
    			//create the service
        		Intent serviceIntent = new Intent("mango.tunes.app.INITIALISE_LAST_FM_ACTION").setPackage(getPackageName());
        		startService(serviceIntent);
    		}
    	 }
    	 //if last.fm is enabled and the password has changed
   	 	if(isLastFmEnabled() && key.equals(getResources().getString(R.string.last_fm_password_key))){
   	 		//if the username or password is empty don't work
   	 		if(getLastFmUsername().equals("") || getLastFmPassword().equals("")){
   	 			ShowToast();
   	 		}
   	 		else{
   	 			//create the service
        		Intent serviceIntent = new Intent("mango.tunes.app.INITIALISE_LAST_FM_ACTION").setPackage(getPackageName());
                startService(serviceIntent);
   	 		}
   	 		
    	 }
   	 	//toggles the blackbox logging preference
		if(key.equals(getResources().getString(R.string.blackboxKey))){

			// Selecting the blackbox item flips blackboxEnabledKey and closes the screen. An unset
			// value counts as enabled, so the first toggle disables it. The toast is shown only
			// when logging is switched on.
			SharedPreferences.Editor editor = prefs.edit();
			//if black box is initially enabled
			if(prefs.getBoolean(getResources().getString(R.string.blackboxEnabledKey), true)){
				editor.putBoolean(getResources().getString(R.string.blackboxEnabledKey), false);
				editor.commit();
			}
			else{
				editor.putBoolean(getResources().getString(R.string.blackboxEnabledKey), true);
				editor.commit();
				Toast.makeText(this, getResources().getString(R.string.blackboxLoggingSet), Toast.LENGTH_LONG).show();
			}	

			finish();
		}
    }
	
    @Override
    public void onBackPressed(){
    	if(isLastFmEnabled())
    		if(getLastFmUsername().equals("") || getLastFmPassword().equals(""))
    			ShowToast();
    		else
    			finish();
    	else
    		finish();
    }
    
	public void ShowToast(){
		Toast.makeText(this, getResources().getString(R.string.last_fm_not_enabled), Toast.LENGTH_LONG).show();
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the listener from firing while the
        // screen is not in the foreground.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }
}
