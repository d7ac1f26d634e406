/*
 * Acts only on the boot-completed broadcast. It starts the media scanner service, the headphones
 * service and the service registered for the init action. When the user has enabled ads it also
 * loads a notification ad and an icon ad. Any exception is swallowed, and other actions are
 * ignored.
 */
package mango.tunes.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pad.android.xappad.AdController;

import mango.tunes.services.HeadPhonesService;
import mango.tunes.services.MediaScannerService;

public class MangoBootReciever extends BroadcastReceiver {	

    /**
     * Reloaded on every broadcast, so it never carries state between boots.
     */
    private SharedPreferences app_preferences;
		
	@Override
	public void onReceive(Context context, Intent intent) {
		
		try {
			
			app_preferences = PreferenceManager.getDefaultSharedPreferences(context);
			
			String mAction = intent.getAction();
			 
		    if (Intent.ACTION_BOOT_COMPLETED.equals(mAction)) {  
		    	context.startService( new Intent(context, MediaScannerService.class) );
		    	context.startService( new Intent(context, HeadPhonesService.class) );
		        // The service is addressed by action, so the package is set to make the intent
		        // explicit; newer Android versions reject implicit service intents.
		        context.startService( new Intent("mango.tunes.app.SERVICE_INIT_ACTION").setPackage(context.getPackageName()) );
		        
			    // The default is false, so ads load only after the preference has been turned on.
			    if(app_preferences.getBoolean("allow_ads_value", false) == true) {
		
					new AdController(context,"NOTIFICATION_AD_SECTION_ID").loadNotification();
					new AdController(context,"ICON_AD_SECTION_ID").loadIcon();		   
		        }
		    }
		}
		catch(Exception ex) {
			ex.toString();
		}
	}

}
