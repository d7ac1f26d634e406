package mango.tunes.activities;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.adwhirl.AdWhirlLayout.AdWhirlInterface;

import java.util.ArrayList;
import java.util.List;

import mango.tunes.R;

import mango.tunes.app.AppUtils;
import mango.tunes.app.Constants;
import mango.tunes.app.MangoApplication;
import mango.tunes.download.DownloadApi;
import mango.tunes.view.SearchView;
import mango.tunes.view.navigation.INavigationSearchItem;
import mango.tunes.view.navigation.SearchNavigation;
import mango.tunes.web.providers.JamendoMusicProvider;
import mango.tunes.widget.Menu;
import mango.tunes.widget.MenuItem;

import unnamed.SearchServiceConnection;
import unnamed.SearchClickListener;
import unnamed.SearchClearClickListener;

//====================================
/**
 * 
 * The {@link SearchActivity} provides navigation and browsing of the third-party online media 
 * providers, such as jamendo.com.
 * 
 * The {@link SearchActivity} also queries the online music providers and binds the
 * download service so that results can be downloaded.
 * 
 */
public class SearchActivity extends BaseActivity implements AdWhirlInterface {
	
	//====================================
	//	MEMBERS	
	//====================================
	
	/**
	 *	The current search activity which contains the search views
	 */
	public SearchActivity m_Activity = this;		
	
	/**
	 *	The button which allows a search performed
	 */
	public Button m_search = null;
	
	/**
	 *	The edit text view which allows users to enter the search query
	 */
	public EditText m_query = null;		
	
	/**
	 *	The reset button which allows users to clear the current query
	 */
	public Button m_reset = null;
	
	/**
	 *	The popular button
	 */
	public Button m_popular = null;
	
	protected Menu m_menu;	
	
	//the navigation bar of the search views
	public SearchNavigation m_navigation;
	
	//the jamendo music provider
	public JamendoMusicProvider m_jamendoProvider;
	
	private ServiceConnection downloadServiceConnection;
	
	//the download api
	public DownloadApi downloadAPI;
	
	/**
	 * 
	 * Default constructor
	 * 
	 */
	public SearchActivity()
	{
		super();
		
		// The connection is made once in the constructor because unbindService in onDestroy must
		// receive the same object that was passed to bindService.
		downloadServiceConnection = new SearchServiceConnection(this);
	}		
	
	//====================================
	//	METHODS
	//====================================
	
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                
        getSupportActionBar().hide();
        
        setContentView(R.layout.main);
        
        //start and bind the download service
        bindDownloadService();
        
        // m_navigation must be assigned before showNavigation, which makes it visible.
        m_navigation = (SearchNavigation)findViewById(R.id.SearchNavigationLayout);
        
        initialiseSearch();
                
        showNavigation();
        
        View background = findViewById(R.id.main_layout);
        AppUtils.FixBackgroundRepeat(background);
        
        //creates the menu if not created yet
        if(m_menu == null){
			// The menu is built only once. RunMenu and LoadMenu assume m_menu is non-null, so they
			// rely on onCreate having run.
			m_menu = new Menu(this, this, getLayoutInflater());
			m_menu.setHideOnSelect(true);
			//set the items per line
			m_menu.setItemsPerLineInPortraitOrientation(2);
			//load menu
			LoadMenu();        
        }
    }
    

    
    private void bindDownloadService() {	
    	//Start the download service
		Intent intent = new Intent("mango.tunes.app.BIND_DOWNLOAD_SERVICE_ACTION");
		intent.setPackage(getPackageName());
	    // The service is started before it is bound, so unbinding does not stop it.
	    startService(intent);		

	    //bind download service to perform downloading
		bindService(intent, downloadServiceConnection, BIND_AUTO_CREATE);
	}
    
    private void showNavigation(){	
    	m_navigation.setVisibility(View.VISIBLE);
    }	
    
	@Override
	protected void LoadMenu() {	
		// Any exception here is caught and ignored, so a failure leaves the menu without items.
		// Items are replaced only while the menu is hidden.
		try
		{
			ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
			MenuItem item = null;
					
			item = new MenuItem();
			item.setCaption(getResources().getString(R.string.downloads));
			item.setImageResourceId(R.drawable.bottom_tabbar_downloads_icon);
			// The string resource ID doubles as the item ID, and MenuItemSelectedEvent switches on
			// it.
			item.setId(R.string.downloads);			
			item.setCaptionColor(getResources().getColor(R.color.grey_medium));
			menuItems.add(item);					
		  
		  //if not showing then set add the items
		  if(m_menu.isShowing() == false){
			  m_menu.setMenuItems(menuItems);	
		  }
		}
		catch(Exception ex){}
	}
    
    
	@Override
	public void MenuItemSelectedEvent(MenuItem menuItem) {
		switch(menuItem.getId()){
			
			case R.string.downloads:
				//when a menu item is selected start the downloads activity screen
				Intent downloadsActivityIntent = new Intent(getApplicationContext(), DownloadActivity.class);
				startActivity(downloadsActivityIntent);
				break;
		}
	}	
	
	@Override
	public void adWhirlGeneric(){
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		
		// The menu key toggles the custom menu and consumes the event; all other keys go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			RunMenu();
			result = true;
		}
		else{	
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
	
	/**
	 * show() takes an anchor view, and a new View that is not attached to any layout is passed
	 * here.
	 */
	@Override
	protected void RunMenu(){	
		  //if the menu is running
		if(m_menu.isShowing()){
			//hide menu
			m_menu.hide();
		}
		else{
			//display menu
			m_menu.show(new View(this));
		}
	}
		
	public void onMenuClick(View view) {	
		List<INavigationSearchItem> navigationItems = m_navigation.GetItems();
		
		// Only the item whose ID matches the clicked view gains focus, and only if it is not
		// already the search view's current item. Every other item loses focus.
		for(INavigationSearchItem navigationItem : navigationItems) {
			if(navigationItem.ItemID() == view.getId()) {
				if(m_searchView.GetCurrentItem().ItemID() != view.getId()) {
					navigationItem.SetFocus();
				}
			}
			if(navigationItem.ItemID() != view.getId()) {
				navigationItem.SetUnFocus();
			}
		}
	}

	private void initialiseSearch() {
		//gets the user preferences
		app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
		
		m_query = (EditText)findViewById(R.id.Query);
		
		m_search = (Button)findViewById(R.id.Search);
		
		MangoApplication application = ((MangoApplication)this.getApplication());
		//on the correct activity based on package
		if (!application.Fire() && Constants.One().equals(getApplicationContext().getPackageName())) {			
			// The on click listeners which determines when the search buttons are clicked.
			View.OnClickListener searchListener = new SearchClickListener(this, application);
			m_search.setOnClickListener(searchListener);
			
			
			m_reset = (Button)findViewById(R.id.Reset);
			
			View.OnClickListener resetListener = new SearchClearClickListener(this);			
			m_reset.setOnClickListener(resetListener);		
			
			m_searchView = (SearchView)findViewById(R.id.SearchView);
			m_searchView.LoadDefaultView();
		}
	}

	//when the activity is destroyed
	@Override
	public void onDestroy(){
		super.onDestroy();
		
		View view = findViewById(R.id.main_layout);
		unbindDrawables(view);
		
		//if the download service has been bound
		//unbind the service
		try{
			// unbindService throws if the connection is not bound, and the catch absorbs that so
			// onDestroy still completes.
			unbindService(this.downloadServiceConnection);	
		}
		catch(Throwable t){}
	}
	
}
