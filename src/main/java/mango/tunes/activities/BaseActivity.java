/*
 * Base activity that the app's screens extend: it sets up shared state in onCreate, checks storage
 * and starts a library scan in onResume, and offers a pop-up menu, an info popup and a scan
 * progress dialog. onCreate loads preferences, registers the playback receiver and, only if
 * RunStandardPlayerLogic returns true, calls SetPlayers, SetAdapter and SetView in that order.
 * onResume runs an upgrade step once, then either calls Scan or the subclass's Init, but only when
 * external storage is mounted read/write. The static accessors let helper classes built with this
 * activity read and write its private scan and dialog state. Every lifecycle, menu and
 * content-view call is also forwarded to one lazily created ActionBarSherlock wrapper.
 */
package mango.tunes.activities;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.ActionBarSherlock;
import com.actionbarsherlock.ActionBarSherlock.OnActionModeFinishedListener;
import com.actionbarsherlock.ActionBarSherlock.OnActionModeStartedListener;
import com.actionbarsherlock.ActionBarSherlock.OnCreatePanelMenuListener;
import com.actionbarsherlock.ActionBarSherlock.OnMenuItemSelectedListener;
import com.actionbarsherlock.ActionBarSherlock.OnPreparePanelListener;
import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.MenuInflater;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mango.tunes.app.Constants;
import mango.tunes.app.FileUtils;
import mango.tunes.app.LibraryItem;
import mango.tunes.app.MangoApplication;
import mango.tunes.app.R;
import mango.tunes.app.ScanProgressListener;
import mango.tunes.app.Track;
import mango.tunes.view.SearchView;
import mango.tunes.view.dialog.TermsDialog;
import mango.tunes.widget.Menu;
import mango.tunes.widget.MenuItem;

import unnamed.ScanPathUpdateTask;
import unnamed.FinishClickListener;
import unnamed.LibraryItemClickListener;
import unnamed.MediaStoreScanThread;
import unnamed.PlayerStatusReceiver;
import unnamed.ScanCancelListener;
import unnamed.ScanProgressHandler;

/**
 * top level activity to which all other activities extend from. provides reusable
 * behavior and functionality
 */
public class BaseActivity extends Activity implements OnActionModeStartedListener,
        OnActionModeFinishedListener, OnCreatePanelMenuListener, OnMenuItemSelectedListener,
        OnPreparePanelListener, mango.tunes.widget.Menu.OnMenuItemSelectedListener {
    protected Animation m_fadeOutAnimation;
    protected Animation m_fadeInAnimation;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two must stay paired.
     */
    protected BroadcastReceiver m_playbackReciever;
    /**
     * Shared default preferences; editor below is created from them once in onCreate, so both are
     * null before onCreate runs.
     */
    public SharedPreferences app_preferences;
    public SharedPreferences.Editor editor;
    protected boolean ascending = true;
    protected boolean m_infoHot = false;
    protected String m_parentClassName = "";
    protected boolean m_actionSearchBarVisible = false;
    /**
     * In-memory scan flag; Scan also checks the persisted "isScanning" preference, and a scan
     * starts only when both are false.
     */
    public boolean m_isScanning = false;
    protected TextView m_title;
    protected TextView m_search;
    protected RelativeLayout m_contentLayout;
    protected RelativeLayout m_actionBarSearchContainer;
    protected WebView m_infoView;
    protected LayoutInflater m_inflater;
    public List<String> m_audioList;
    public ListView m_listView;
    public List<LibraryItem> m_libraryItems;
    /**
     * Static reference to the most recently created BaseActivity; SendPlayerBroadcast starts the
     * service and player through it rather than through this.
     */
    public static Activity m_Activity;
    private long lastUpdateTime;
    /**
     * When true, updateScanPath shows the file being scanned; only the Scan menu item or
     * setShowScanPath sets it here.
     */
    private boolean showScanPath = false;
    private ProgressBar scanProgressBar;
    private TextView scanPathText;
    public File m_file;
    public Handler m_handler;
    public ArrayAdapter<LibraryItem> m_adapter;
    public Bundle m_extras;
    public SearchView m_searchView;
    public static boolean running = false;

    private boolean dialogDisplayed;

    /**
     * Built on the first storage error and reused for later ones.
     */
    private Dialog sdCardDialog;
    private View sdCardDialogView;
    /**
     * Built once by showScanDialog; setting it back to null through setScanDialog lets the next
     * scan build a new one.
     */
    private Dialog scanDialog;
    private View scanDialogView;

    protected List<Track> m_tracks;

    /**
     * Non-null only while the info popup is open; RunInfoDialogs and onKeyDown both set it back to
     * null on dismiss.
     */
    private PopupWindow infoPopup;
    protected Menu m_menu;
    private List<LibraryItem> cachedLibraryItems;

    private ActionBarSherlock sherlock;

    /**
     * Listener built around this activity, ready to be handed to scanning code.
     */
    ScanProgressListener scanProgressListener = new ScanProgressHandler(this);

    /**
     * Static setters and getters take the activity as a parameter so helper classes can reach
     * these private fields.
     */
    public static void setDialogDisplayed(BaseActivity context, boolean dialogDisplayed) {
        context.dialogDisplayed = dialogDisplayed;
    }

    public static boolean isDialogDisplayed(BaseActivity context) {
        return context.dialogDisplayed;
    }

    public static long getLastUpdateTime(BaseActivity context) {
        return context.lastUpdateTime;
    }

    public static void setLastUpdateTime(BaseActivity context, long lastUpdateTime) {
        context.lastUpdateTime = lastUpdateTime;
    }

    public static void setScanDialog(BaseActivity context, Dialog scanDialog) {
        context.scanDialog = scanDialog;
    }

    public static Dialog getScanDialog(BaseActivity context) {
        return context.scanDialog;
    }

    public static void setShowScanPath(BaseActivity context, boolean showScanPath) {
        context.showScanPath = showScanPath;
    }

    public static void setScanProgressBar(BaseActivity context, ProgressBar scanProgressBar) {
        context.scanProgressBar = scanProgressBar;
    }

    public static void setScanPathText(BaseActivity context, TextView scanPathText) {
        context.scanPathText = scanPathText;
    }

    /**
     * Task built around this activity, kept as a Runnable so it can be posted, for example to
     * m_handler.
     */
    Runnable refreshRunnable = new ScanPathUpdateTask(this);

    /**
     * @return The {@link ActionBarSherlock} for this activity.
     */
    protected final ActionBarSherlock getSherlock() {
        // Created lazily with FLAG_DELEGATE, so whichever lifecycle or content-view call comes
        // first builds the one wrapper that later calls reuse.
        if (sherlock == null) {
            sherlock = ActionBarSherlock.wrap(this, ActionBarSherlock.FLAG_DELEGATE);
        }
        return sherlock;
    }

    /**
     * On resume, checks if app has been upgraded, and runs scan if needed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // manual app upgrade, and/or firsttime initialisation of input
        // for user
        MangoApplication application = (MangoApplication) this.getApplication();
        // The "upgraded" flag defaults to false, so RemoveStaticAppState runs once; later resumes
        // find the flag true and skip it.
        if (!app_preferences.getBoolean("upgraded", false)) {
            editor.putBoolean("upgraded", true);
            editor.commit();
            FileUtils.RemoveStaticAppState();
        }
        // finish() only marks the activity to close; the rest of this method still runs after it.
        if (application.Fire()) {
            finish();
        }
        if (!Constants.One().equals(this.getApplicationContext().getPackageName())) {
            finish();
        }
        // A scan or Init runs only when CheckSDCard returns true; otherwise the storage error
        // dialog is already showing.
        if (CheckSDCard()) {
            // When EnsureStaticAppState returns true Scan is called, otherwise the subclass's
            // Init.
            if (FileUtils.EnsureStaticAppState()) {
                Scan();
            } else {
                Init();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Method to be overriden by subclass which runs code required to initialise that
     * activity.
     */
    public void Init() {

    }

    /**
     * @return Whether there is an active or connecting network connection.
     */
    public boolean IsOnline(Application application) {
        // A missing active network gives null, which maps to false; otherwise the result is that
        // network's connected-or-connecting state.
        ConnectivityManager cm = (ConnectivityManager) application
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm.getActiveNetworkInfo() != null)
            return cm.getActiveNetworkInfo().isConnectedOrConnecting();

        return false;
    }

    /**
     * On create, runs code which is common to all activities.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwritten by every BaseActivity that is created, so it always holds the newest
        // instance.
        m_Activity = this;
        m_handler = new Handler();
        app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = app_preferences.edit();
        m_inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // init layout elements.
        m_actionBarSearchContainer = (RelativeLayout) findViewById(R.id.actionBarSearchContainer);
        m_title = (TextView) findViewById(R.id.actionBarTitle);
        m_fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.searchbox_close_anim);
        m_fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.search_box_appear_anim);
        m_listView = (ListView) m_inflater.inflate(R.layout.list_view, null);

        // register for playback broadcast receiver.
        IntentFilter playbackFilter = new IntentFilter();
        playbackFilter.addAction("mango.tunes.app.TRACK_ADDED_TO_QUE_ACTION");
        playbackFilter.addAction("mango.tunes.app.TRACK_FAULTY_ACTION");
        playbackFilter.addAction("mango.tunes.app.PLAY_PROGRESS_ACTION");
        m_playbackReciever = new PlayerStatusReceiver(this);
        // Receives the three playback actions above; onDestroy unregisters it.
        this.registerReceiver(m_playbackReciever, playbackFilter);
        // The order matters: SetView hands m_adapter to the list, so SetAdapter must have set it
        // first.
        if (RunStandardPlayerLogic()) {
            SetPlayers();
            SetAdapter();
            SetView();
        }
        // Runs on every create, so the terms dialog comes back until the "accepted_terms"
        // preference is non-zero.
        showTermsIfNeeded();
    }

    /**
     * Boolean value which decides whether to set general player listener attributes
     * as well as apply general listener attributes (play, stop buttons etc).
     * 
     * @return Should run.
     */
    protected boolean RunStandardPlayerLogic() {
        return false;
    }

    /**
     * Add list view to layout and set its on item click listener.
     */
    public void SetView() {
        // Uses whatever m_adapter SetAdapter left; if a subclass never sets it the list gets a
        // null adapter.
        m_listView.setAdapter(m_adapter);
        m_listView.setOnItemClickListener(new LibraryItemClickListener(this));
    }

    /**
     * Set the array adapter which will display the result set.
     */
    public void SetAdapter() {

    }

    /**
     * Shows a popup with the given HTML string resource formatted with data, or
     * dismisses it if it is already shown.
     * 
     * @param resourceID
     * @param layout
     * @param data
     */
    protected void RunInfoDialogs(int resourceID, ViewGroup.LayoutParams layout, String data) {
        // Acts as a toggle: the first call builds and shows the popup, the next call dismisses it.
        if (infoPopup == null) {
            m_contentLayout = (RelativeLayout) this.findViewById(R.id.content_layout);
            m_infoView = (WebView) m_inflater.inflate(R.layout.info_view_layout, null);
            // The string resource is a format pattern filled with data, so a resource of
            // "<b>%s</b>" with data "Rock" loads "<b>Rock</b>".
            m_infoView.loadData(String.format(this.getResources().getString(resourceID), data),
                    "text/html", "utf-16");
            m_infoView.setLayoutParams(layout);
            m_infoView.setBackgroundColor(Color.TRANSPARENT);
            // Fills the parent's width and wraps its height; the final false makes the popup
            // non-focusable.
            infoPopup = new PopupWindow(m_infoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            infoPopup.setAnimationStyle(R.style.dialogAnim);
            // Centred over the content_layout view, which must exist in the current layout for
            // showAtLocation to have an anchor.
            infoPopup.showAtLocation(m_contentLayout, Gravity.CENTER, 0, 0);
        } else {
            infoPopup.dismiss();
            infoPopup = null;
        }
    }

    /**
     * Run logic required to run and update the playback engine.
     */
    public void SetPlayers() {

    }

    /**
     * Sends a que update to the player service, then starts the player activity for
     * the given track.
     * 
     * @param item
     *        the track to play.
     */
    protected void SendPlayerBroadcast(final LibraryItem item) {
        // The item must be a Track; any other LibraryItem throws ClassCastException here.
        Track track = (Track) item;
        // create intent to send the que update to the service.
        Intent intent = new Intent();
        // Setting the package limits the intent to this app's own service.
        intent.setAction("mango.tunes.app.QUE_UPDATE_ACTION");
        intent.setPackage(m_Activity.getPackageName());
        m_Activity.startService(intent);
        // forward to playback activity.
        Intent playerIntent = new Intent(m_Activity, PlayerFragmentActivity.class);
        // The player screen receives the track's SD card location under the "trackSDLoc" extra.
        playerIntent.putExtra("trackSDLoc", track.GetSDCardLocation());
        m_Activity.startActivity(playerIntent);
    }

    /**
     * Clears all data associated to the apps internal state.
     */
    public void ClearInternalState() {
        // release memory from cached entries.
        cachedLibraryItems = null;
    }

    private void showTermsIfNeeded() {
        // show terms until they have been accepted.
        if (app_preferences.getInt("accepted_terms", 0) == 0) {
            TermsDialog termsDialog = new TermsDialog(this);
            // Not cancelable, so back cannot dismiss it.
            termsDialog.setCancelable(false);
            termsDialog.show();
        }
    }

    /**
     * Check that media is mounted before allowing access to folder.
     */
    public boolean CheckSDCard() {
        String state = Environment.getExternalStorageState();
        // make sure that the SD card is mounted as read/write.
        if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            showSdCardError(getResources().getText(R.string.sd_card_read_only_message));
            return false;
        } else if (state.equals(Environment.MEDIA_SHARED)) {
            showSdCardError(getResources().getText(R.string.sd_card_in_use_message));
            return false;
        } else if (!state.equals(Environment.MEDIA_MOUNTED)) {
            showSdCardError(getResources().getText(R.string.sd_card_not_mounted_message));
            return false;
        }
        return true;
    }

    private void showSdCardError(CharSequence message) {
        // The dialog and view are built only on the first call; later calls just show the existing
        // dialog again.
        if (sdCardDialog == null) {
            sdCardDialog = new Dialog(this, R.style.Theme_Menu_Contextual);
            sdCardDialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;

            if (sdCardDialogView == null) {
                LayoutInflater inflater = getLayoutInflater();

                // The inflated view is passed a root from the current layout, so it takes that
                // root's layout parameters.
                sdCardDialogView = inflater.inflate(R.layout.option_dialog_layout,
                        (ViewGroup) this.findViewById(R.id.option_dialog_layout_root));
            }
            sdCardDialog.setContentView(sdCardDialogView);

            TextView mTextViewCaption = (TextView) sdCardDialogView
                    .findViewById(R.id.textViewCaption);
            TextView mTextViewText = (TextView) sdCardDialogView.findViewById(R.id.textViewText);
            Button mButtonClose = (Button) sdCardDialogView.findViewById(R.id.buttonClose);

            // Each widget is null-checked, so a layout without one of these ids still shows the
            // dialog.
            if (mTextViewCaption != null)
                mTextViewCaption.setText(getResources().getText(R.string.sd_card_unavailable));
            if (mTextViewText != null)
                mTextViewText.setText(message);
            if (mButtonClose != null) {
                // The close button gets a listener built around this activity.
                mButtonClose.setOnClickListener(new FinishClickListener(this));
            }
        }
        // Not cancelable, so the back key cannot leave the error dialog.
        sdCardDialog.setCancelable(false);
        sdCardDialog.show();
    }

    /**
     * Menu key toggles the menu; back key closes an open info popup.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu always consumes the key; back is consumed only while the info popup is showing, and
        // every other key goes to the default handling.
        boolean response = false;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            RunMenu();
            response = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && infoPopup != null && infoPopup.isShowing()) {
            infoPopup.dismiss();
            infoPopup = null;
            return true;
        } else {
            response = super.onKeyDown(keyCode, event);
        }
        return response;
    }

    /**
     * Creates the menu on first use and toggles its visibility.
     */
    protected void RunMenu() {
        // The menu is built and filled once; later calls only toggle it between shown and hidden.
        if (m_menu == null) {
            m_menu = new Menu(this, this, getLayoutInflater());
            m_menu.setHideOnSelect(true);
            // Four items per line in portrait, which matches the four items LoadMenu adds.
            m_menu.setItemsPerLineInPortraitOrientation(4);
            LoadMenu();
        }
        if (m_menu.isShowing()) {
            m_menu.hide();
        } else {
            // A new, unattached View is passed to show.
            m_menu.show(new View(this));
        }
    }

    /**
     * Load menu.
     */
    protected void LoadMenu() {
        try {
            // Each item's id is its caption's string resource id, which is the value
            // MenuItemSelectedEvent switches on.
            ArrayList<MenuItem> items = new ArrayList<MenuItem>();
            MenuItem item = new MenuItem();
            item.setCaption(getResources().getString(R.string.scan_menu));
            item.setImageResourceId(R.drawable.scan_icon);
            item.setId(R.string.scan_menu);
            item.setCaptionColor(getResources().getColor(R.color.white));
            items.add(item);
            item = new MenuItem();
            item.setCaption(getResources().getString(R.string.rate_menu));
            item.setImageResourceId(R.drawable.rate);
            item.setId(R.string.rate_menu);
            item.setCaptionColor(getResources().getColor(R.color.white));
            items.add(item);
            item = new MenuItem();
            item.setCaption(getResources().getString(R.string.preferences_menu));
            item.setImageResourceId(R.drawable.preferences);
            item.setId(R.string.preferences_menu);
            item.setCaptionColor(getResources().getColor(R.color.white));
            items.add(item);
            item = new MenuItem();
            item.setCaption(getResources().getString(R.string.more_menu));
            item.setImageResourceId(R.drawable.more);
            item.setId(R.string.more_menu);
            item.setCaptionColor(getResources().getColor(R.color.white));
            items.add(item);
            // Items are replaced only while the menu is hidden.
            if (!m_menu.isShowing())
                m_menu.setMenuItems(items);
        } catch (Exception e) {
        }
    }

    /**
     * Handle menu click.
     */
    public void MenuItemSelectedEvent(MenuItem selection) {
        // Ids with no matching case are ignored.
        switch (selection.getId()) {
        case R.string.scan_menu:
            // Set before Scan so updateScanPath shows each file path; scans started from onResume
            // leave it as it was.
            showScanPath = true;
            Scan();
            break;
        case R.string.preferences_menu:
            try {
                startActivity(new Intent(getApplicationContext(), PreferencesActivity.class));
            } catch (Throwable t) {
                t.printStackTrace();
            }
            break;
        case R.string.more_menu:
            try {
                // Each startActivity is wrapped because no app may handle the intent; the error is
                // printed and the menu stays usable.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:Slap My Pixel")));
            } catch (Throwable t) {
                t.printStackTrace();
            }
            break;
        case R.string.player_slider_menu:
            try {
                startActivity(new Intent(this, PlayerFragmentActivity.class));
            } catch (Throwable t) {
                t.printStackTrace();
            }
            break;
        case R.string.download_menu:
            try {
                startActivity(new Intent(getApplicationContext(), DownloadActivity.class));
            } catch (Throwable t) {
                t.printStackTrace();
            }
            break;
        case R.string.rate_menu:
            // if rate, set true and pass through.
            if (app_preferences.getInt("rate", 0) == 0) {
                editor.putInt("rate", 1);
                editor.commit();
            }
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=mango.tunes.app"));
                startActivity(browserIntent);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            break;
        }
    }

    private void showScanDialog() {
        // Built and shown only when no dialog exists; while scanDialog is non-null this does
        // nothing.
        if (scanDialog == null) {
            scanDialog = new Dialog(this, R.style.Theme_Menu_Contextual);
            scanDialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;

            LayoutInflater inflater = getLayoutInflater();

            scanDialogView = inflater.inflate(R.layout.building_library_layout,
                    (ViewGroup) this.findViewById(R.id.building_library_layout_root));
            scanDialog.setContentView(scanDialogView);
            // The cancel listener still runs when code calls cancel() on the dialog, even though
            // the user cannot cancel it.
            scanDialog.setCancelable(false);
            scanDialog.setOnCancelListener(new ScanCancelListener(this));
            scanDialog.show();
        }
    }

    /**
     * Asks the playback service to refresh the library cache.
     */
    public void RefreshCache() {
        Intent intent = new Intent();
        intent.setAction("mango.tunes.app.REFRESH_CACHE_ACTION");
        intent.setPackage(getPackageName());
        startService(intent);
    }

    /**
     * Static bridge so helper classes built with this activity can reach the private
     * updateScanPath.
     */
    public static void updateScanPath(BaseActivity context) {
        context.updateScanPath();
    }

    private void updateScanPath() {
        // Needs scanDialogView from showScanDialog and a non-null m_file; it does nothing unless
        // showScanPath is true.
        if (showScanPath) {
            // The progress bar and text view are looked up once, hiding the bar and setting the
            // scanning caption; later calls only update the path.
            if (scanProgressBar == null || scanPathText == null) {
                scanProgressBar = (ProgressBar) scanDialogView.findViewById(R.id.progressFile);
                scanProgressBar.setVisibility(View.GONE);
                TextView mTextViewCaption = (TextView) scanDialogView
                        .findViewById(R.id.textViewCaption);
                mTextViewCaption.setText(getResources().getText(R.string.scanning_message));
                scanPathText = (TextView) scanDialogView.findViewById(R.id.textViewText);
            }
            // show the file currently being scanned.
            scanPathText.setText(m_file.getAbsolutePath());
        }
    }

    /**
     * Method invoked to refresh library, which than goes through and finds newly
     * added/removed items.
     */
    public void Scan() {
        // if no scan is running, show the progress dialog and start one.
        if (!m_isScanning && !app_preferences.getBoolean("isScanning", false)) {
            // The dialog is shown before the thread starts, so the thread can find scanDialogView.
            showScanDialog();
            MediaStoreScanThread mediaScanThread = new MediaStoreScanThread(this);
            mediaScanThread.start();
        }
    }

    /**
     * Recursively clears drawable callbacks and removes the child views of relative
     * layouts.
     * 
     * @param view
     */
    protected void unbindDrawables(View view) {
        // Only RelativeLayouts are walked and emptied; children of other ViewGroups keep their
        // drawable callbacks.
        if (view != null) {
            if (view.getBackground() != null)
                view.getBackground().setCallback(null);
            if (view instanceof RelativeLayout) {
                // Children are visited before removeAllViews because the loop reads them by index.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    unbindDrawables(((ViewGroup) view).getChildAt(i));
                }
                ((ViewGroup) view).removeAllViews();
            }
        }
    }

    /*
     * Beyond this point is code to support the action bar.
     */
    /**
     * @see ActionBarSherlock#getActionBar()
     */
    public ActionBar getSupportActionBar() {
        // Every action bar call goes through the one wrapper returned by getSherlock.
        return getSherlock().getActionBar();
    }

    /**
     * @see ActionBarSherlock#startActionMode(Callback)
     */
    public ActionMode startActionMode(ActionMode.Callback callback) {
        return getSherlock().startActionMode(callback);
    }

    public void onActionModeStarted(ActionMode mode) {
    }

    public void onActionModeFinished(ActionMode mode) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calls that set something up go to super first; onPause, onStop and onDestroy dispatch to
        // the wrapper before super.
        getSherlock().dispatchConfigurationChanged(newConfig);
    };

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getSherlock().dispatchPostResume();
    }

    @Override
    protected void onPause() {
        getSherlock().dispatchPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        getSherlock().dispatchStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (m_playbackReciever != null) {
            // Null-checked because a subclass may have cleared the receiver.
            this.unregisterReceiver(m_playbackReciever);
        }
        getSherlock().dispatchDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        getSherlock().dispatchPostCreate(savedInstanceState);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        getSherlock().dispatchTitleChanged(title, color);
        super.onTitleChanged(title, color);
    }

    @Override
    public final boolean onMenuOpened(int featureId, android.view.Menu menu) {
        // The wrapper's result wins; the default path runs only when it returns false.
        if (getSherlock().dispatchMenuOpened(featureId, menu))
            return true;
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, android.view.Menu menu) {
        getSherlock().dispatchPanelClosed(featureId, menu);
        super.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The wrapper sees every key event first; onKeyDown runs through super only when it does
        // not consume it.
        return getSherlock().dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSherlock().dispatchSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        getSherlock().dispatchRestoreInstanceState(savedInstanceState);
    }

    public MenuInflater getSupportMenuInflater() {
        return getSherlock().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        // Replaces the platform call without calling super, so menu invalidation is handled only
        // by the wrapper.
        getSherlock().dispatchInvalidateOptionsMenu();
    }

    public void supportInvalidateOptionsMenu() {
        getSherlock().dispatchInvalidateOptionsMenu();
    }

    @Override
    public final boolean onCreateOptionsMenu(android.view.Menu menu) {
        // These four are final so subclasses override the overloads below that take the wrapper's
        // Menu and MenuItem types.
        return getSherlock().dispatchCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onPrepareOptionsMenu(android.view.Menu menu) {
        return getSherlock().dispatchPrepareOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(android.view.MenuItem item) {
        return getSherlock().dispatchOptionsItemSelected(item);
    }

    @Override
    public void openOptionsMenu() {
        if (!getSherlock().dispatchOpenOptionsMenu()) {
            super.openOptionsMenu();
        }
    }

    @Override
    public void closeOptionsMenu() {
        if (!getSherlock().dispatchCloseOptionsMenu()) {
            super.closeOptionsMenu();
        }
    }

    public boolean onCreatePanelMenu(int featureId, com.actionbarsherlock.view.Menu menu) {
        // Only the options panel is handled; since menu has the wrapper's Menu type, this calls
        // the overload below that subclasses override. Other panels return false.
        return featureId == Window.FEATURE_OPTIONS_PANEL ? onCreateOptionsMenu(menu) : false;
    }

    /**
     * @see Activity#onCreateOptionsMenu(android.view.Menu)
     */
    public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        // Default returns true so the options panel is created even when empty.
        return true;
    }

    public boolean onPreparePanel(int featureId, View view,
            com.actionbarsherlock.view.Menu menu) {
        return featureId == Window.FEATURE_OPTIONS_PANEL ? onPrepareOptionsMenu(menu) : false;
    }

    /**
     * @see Activity#onPrepareOptionsMenu(android.view.Menu)
     */
    public boolean onPrepareOptionsMenu(com.actionbarsherlock.view.Menu menu) {
        return true;
    }

    public boolean onMenuItemSelected(int featureId, com.actionbarsherlock.view.MenuItem item) {
        return featureId == Window.FEATURE_OPTIONS_PANEL ? onOptionsItemSelected(item) : false;
    }

    /**
     * @see Activity#onOptionsItemSelected(android.view.MenuItem)
     */
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        // Default returns false so unhandled selections are not consumed.
        return false;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        // All content-view calls go through the wrapper so it can put the action bar around the
        // content.
        getSherlock().addContentView(view, params);
    }

    @Override
    public void setContentView(int layoutResId) {
        getSherlock().setContentView(layoutResId);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getSherlock().setContentView(view, params);
    }

    @Override
    public void setContentView(View view) {
        getSherlock().setContentView(view);
    }

    /**
     * Requests a window feature through the action bar wrapper.
     */
    public void requestWindowFeature(long featureId) {
        // An overload taking long, separate from the platform's final int version; the value is
        // cast to int before the wrapper receives it.
        getSherlock().requestFeature((int) featureId);
    }

    /**
     * The progress setters forward to the wrapper, which draws progress in its action bar.
     */
    public void setSupportProgress(int progress) {
        getSherlock().setProgress(progress);
    }

    public void setSupportProgressBarIndeterminate(boolean indeterminate) {
        getSherlock().setProgressBarIndeterminate(indeterminate);
    }

    public void setSupportProgressBarIndeterminateVisibility(boolean visible) {
        getSherlock().setProgressBarIndeterminateVisibility(visible);
    }

    public void setSupportProgressBarVisibility(boolean visible) {
        getSherlock().setProgressBarVisibility(visible);
    }

    public void setSupportSecondaryProgress(int secondaryProgress) {
        getSherlock().setSecondaryProgress(secondaryProgress);
    }

}
