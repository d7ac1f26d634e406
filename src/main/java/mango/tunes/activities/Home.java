/*
 * Home screen that wires five navigation buttons to one click listener and warns when neither
 * Wi-Fi nor mobile data is connected. It also registers a receiver for sleep-timer broadcasts,
 * built with the sleep-timer text view, and binds the download service on every resume. The static
 * methods expose the download API and container to code outside the class; the service connection
 * is constructed with this activity. The back key checks the download container and two stored
 * counters before letting the activity close.
 */
package mango.tunes.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

import mango.tunes.R;
import mango.tunes.app.AppUtils;
import mango.tunes.app.MangoApplication;
import mango.tunes.download.DownloadApi;
import mango.tunes.download.DownloadContainer;
import mango.tunes.download.DownloadService;
import mango.tunes.view.dialog.DownloadsNotSavedChallengeDialog;
import mango.tunes.view.dialog.RateAppChallengeDialog;
import mango.tunes.view.dialog.SleeperDialog;

import unnamed.HomeNavigationClickListener;
import unnamed.HomeServiceConnection;
import unnamed.ServiceStarterThread;
import unnamed.SleepTimerReceiver;

public class Home extends BaseActivity{

	private View.OnClickListener clickListener = new HomeNavigationClickListener(this);

	private DownloadApi				downloadApi;
	private DownloadContainer		downloadContainer;
	protected BroadcastReceiver		m_sleepReciever;
	private ServiceConnection		serviceConnection				= new HomeServiceConnection(this);
	
	public static DownloadApi getDownloadApi(Home home) {
		return home.downloadApi;
	}
	public static void setDownloadApi(Home home, DownloadApi downloadApi) {
		home.downloadApi = downloadApi;
	}
	public static void setDownloadContainer(Home home, DownloadContainer downloadContainer) {
		home.downloadContainer = downloadContainer;
	}

	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		getSupportActionBar().hide();
		setNavigationListeners();
		
		if(((MangoApplication)getApplication()).GiveItGas())
		{             
	        	
		}
		
		MangoApplication application = (MangoApplication)getApplication();
		
		// The toast appears only when both connection checks fail.
		if (!application.isConnectedToWIFI(m_Activity) && !application.isConnectedToMobile(m_Activity))
		{
		    Toast.makeText(m_Activity, m_Activity.getResources().getString(R.string.no_available_network_connection), Toast.LENGTH_LONG).show();
		}

		// Ads stay off when the preference was never stored.
		if(app_preferences.getBoolean("allow_ads_value", false))
		{
			PlaceAds();
		}
		
		AppUtils.FixBackgroundRepeat(this.findViewById(R.id.base_layout));
		
		IntentFilter filter = new IntentFilter();
		filter.addAction("mango.tunes.app.SLEEP_TIMER_ACTION");

		TextView sleepTimerText = ((TextView)findViewById(R.id.sleep_timer_text));
		m_sleepReciever = new SleepTimerReceiver(this,sleepTimerText);
		registerReceiver(m_sleepReciever, filter);
	}
	
	public void PlaceAds()
	{
	}
	
	public void OpenSleeperDialog()
	{
		SleeperDialog sleep = new SleeperDialog(this);
		sleep.show();
	}
	
	public void SetAlarm()
	{
		// Targets 15:10:00 today; if that moment has passed it moves one day ahead, so a call at
		// 16:00 schedules 15:10 tomorrow. Milliseconds keep whatever getInstance returned.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY,15);
		calendar.set(Calendar.MINUTE,10);
		calendar.set(Calendar.SECOND,0);
		if(calendar.getTimeInMillis() < System.currentTimeMillis())
			calendar.add(Calendar.DATE,1);
		Intent intent = new Intent("mango.tunes.app.WAKE_ALARM_ACTION");
		
		// FLAG_UPDATE_CURRENT with a fixed request code reuses one matching pending intent, so a
		// repeated call replaces the earlier alarm; RTC_WAKEUP wakes the device at that wall-clock
		// time.
		PendingIntent p = PendingIntent.getBroadcast(this, 1234, intent, PendingIntent.FLAG_UPDATE_CURRENT); 
		AlarmManager am = (AlarmManager)this.getSystemService(ALARM_SERVICE); 
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), p); 
	}

	@Override
	public void Init()
	{
		super.Init();
		
		// ServiceStarterThread is started only after the base class's Init has run.
		new ServiceStarterThread(this).start();
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		    	
	    // Setting the package keeps the action-only intent explicit to this app.
	    Intent serviceIntent = new Intent("mango.tunes.app.BIND_DOWNLOAD_SERVICE_ACTION");
	    serviceIntent.setPackage(getPackageName());
	    // The binding creates the service when needed. It runs on every resume.
	    bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
	}

	private void setNavigationListeners() {
		findViewById(R.id.nowPlaying).setOnClickListener(clickListener);
		findViewById(R.id.openLibrary).setOnClickListener(clickListener);
		findViewById(R.id.selectMedia).setOnClickListener(clickListener);
		findViewById(R.id.search_launch_button).setOnClickListener(clickListener);
		findViewById(R.id.sleeperButton).setOnClickListener(clickListener);
	}

	@Override
	public void onDestroy() {
	    super.onDestroy();
		
	    // Drawables are released before the service is unbound; an unbind error, such as when no
	    // binding is registered, is swallowed.
	    unbindDrawables(this.findViewById(R.id.base_layout));
	    
	    try
	    {
	    	unbindService(serviceConnection);
	    }
	    catch(Throwable t)
	    {
	    }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Pending downloads block the exit: the challenge dialog is shown and false is
			// returned without calling the superclass, so back doesn't close the screen.
			if(downloadContainer != null && downloadContainer.GetDownloads() != null && downloadContainer.GetDownloads().size()>0){
				DownloadsNotSavedChallengeDialog dialog = new DownloadsNotSavedChallengeDialog(this);
				dialog.setCancelable(false);
				dialog.show();
				return false;
			}
			// Both counters default to 0. When the app isn't rated, an exit count of 3 shows the
			// rate dialog and stops the exit. A count of 0 is stored as 1 and the exit proceeds,
			// while 1 or 2 are left unchanged; other keys and remaining cases fall through to
			// default handling.
			int exitCount = app_preferences.getInt("exit", 0);
			int isRated=app_preferences.getInt("rate", 0);
			if(exitCount==3 && isRated==0){
				RateAppChallengeDialog dialog = new RateAppChallengeDialog(this);
				dialog.setCancelable(false);
				dialog.show();
				return false;
			}
			if (isRated==0 && exitCount < 1)
			{
				editor.putInt("exit", exitCount + 1);
				editor.commit();
			}
			else if (isRated==0 && exitCount == 3)
			{
				editor.putInt("exit", 0);
				editor.commit();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
