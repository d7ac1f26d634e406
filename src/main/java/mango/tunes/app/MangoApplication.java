/*
 * Process-wide Application that serves playlist titles from resources, screen and density helpers,
 * a trial-period check kept in default SharedPreferences, and network checks. onCreate fetches the
 * WindowManager that DeviceDisplay and DeviceResolutionRatio depend on, so those two work only
 * after it runs.
 */
package mango.tunes.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MangoApplication extends Application {
	
	/**
	 * Null until onCreate assigns it.
	 */
	WindowManager windowManager;	
	
	public String GetRecentPlayListTitle() {
		return getResources().getString(R.string.playlist_recent_title);
	}
	
	public String GetQueuePlayListTitle() {
		return getResources().getString(R.string.playlist_queue_title);
	}
	
	public String GetDefaultPlayListTitle() {
		return getResources().getString(R.string.playlist_default_title);
	}
	
	public Display DeviceDisplay() {
		return windowManager.getDefaultDisplay();
	}
	
	public int DefaultHeight() {
		return 420;
	}
	
	public int DefaultWidth() {
		return 300;
	}
	
	public boolean Fire() {
		// True only when the manufacturer string is exactly "unknown".
		return Build.MANUFACTURER.equals("unknown");
	}
	
	/**
	 * Stores the install date on the first call, then returns true once the current day number is
	 * more than trials days past it. With an install day of 100 and trials of 1, days 100 and 101
	 * return false and day 102 onward returns true. A ParseException leaves the result false.
	 */
	public boolean GiveItGas() {		
		
		boolean itsOver = false;
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();
				
		try {
			
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");					
			String currentDate = dateFormat.format(new Date());			
			int trials = 1;
			
			// An empty stored value means no install date yet, so today's date is saved before
			// both dates are parsed.
			if(preferences.getString("installDate", "").equals("")) {
				editor.putString("installDate", currentDate);
				editor.commit();
			}			
						
			Date one = dateFormat.parse(currentDate);
			Date two = dateFormat.parse(preferences.getString("installDate", ""));
		
			// Both dates come from the day-only format, so dividing their millis by 86,400,000
			// gives whole day numbers that can be compared directly.
			int days= (int) (one.getTime()/ (1000 * 60 * 60 * 24) );	
			int compareTo = (int) (two.getTime()/ (1000 * 60 * 60 * 24) );
			
			if(days > compareTo + trials) {
				itsOver = true;
			}
			
		} catch (ParseException e) {
			e.printStackTrace();			
		}
		
		return itsOver;
	}
	
	/**
	 * Maps the LOW, MEDIUM and HIGH density buckets to 1, 2 and 3. Any other bucket, including
	 * higher ones, keeps the default of 4.
	 */
	public int DeviceDensity() {
		
		int density = 4;
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		
		switch (metrics.densityDpi) {
			case DisplayMetrics.DENSITY_LOW: {
				density =  1;
				break;
			}
			
			case DisplayMetrics.DENSITY_MEDIUM: {
				density = 2;
				break;
			}
			
			case DisplayMetrics.DENSITY_HIGH: {
				density = 3;
				break;
			}
		}
		
		return density;
	}
	
	public int GetPixelsByDeviceDensity(Context context, int dp) {	
		// Converts dp to pixels, rounding half up: 7 dp at density 1.5 is 10.5, plus 0.5 gives
		// 11.0, cast to 11.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);	
	}
		
	/**
	 * Matches exact portrait width and height pairs only, so landscape metrics or any unlisted
	 * size give the default 4. An exception, for example before onCreate sets windowManager, also
	 * gives 4. The codes do not follow the order of sizes: 720x1280 gives 8, while 768x1024 gives
	 * 7.
	 */
	public int DeviceResolutionRatio() {
		
		int ratio = 4;
		
		try {
			
			DisplayMetrics metrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(metrics);
			
			if(metrics.widthPixels == 240 && metrics.heightPixels == 320) {
				ratio = 1;				
			}	
			else if(metrics.widthPixels == 240 && metrics.heightPixels == 400) {
				ratio = 2;
			}
			else if(metrics.widthPixels == 320 && metrics.heightPixels == 480) {
				ratio = 3;
			}
			else if(metrics.widthPixels == 480 && metrics.heightPixels == 800) {
				ratio = 4;
			}							
			else if(metrics.widthPixels == 480 && metrics.heightPixels == 854) {
				ratio = 5;
			}
			else if(metrics.widthPixels == 540 && metrics.heightPixels == 960) {
				ratio = 6;
			}				
			else if(metrics.widthPixels == 720 && metrics.heightPixels == 1280) {
				ratio = 8;
			}
			else if(metrics.widthPixels == 768 && metrics.heightPixels == 1024) {
				ratio = 7;
			}			
			else if(metrics.widthPixels == 768 && metrics.heightPixels == 1280) {
				ratio = 10;
			}
			else if(metrics.widthPixels == 800 && metrics.heightPixels == 1280) {
				ratio = 9;
			}
		}
		catch(Exception ex) { }
		
		return ratio;
		
	} 
	
	public boolean isConnectedToWIFI(Context context) {
		
		ConnectivityManager CM = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		
		NetworkInfo WIFIInfo = CM.getNetworkInfo(ConnectivityManager.TYPE_WIFI); 
		// No Wi-Fi network info, as on a device without that radio, counts as connected.
		return WIFIInfo != null ? WIFIInfo.isConnected() : true;
	}
	
	public boolean isConnectedToMobile(Context context) {
		
		ConnectivityManager CM = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = CM.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); 
		// Same as the Wi-Fi check: missing mobile network info yields true.
		return mobileInfo != null ? mobileInfo.isConnected() : true;
	}
	
	@Override
	public void onLowMemory() {				
		super.onLowMemory();
	}
	
	@Override
	public void onCreate() {		
		super.onCreate();										
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);				
	}
}
