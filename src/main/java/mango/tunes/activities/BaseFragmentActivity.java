package mango.tunes.activities;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * top level fragment activity to which the pager activities extend from. provides the
 * ActionBarSherlock action bar, options menu and the support fragment manager
 */
public class BaseFragmentActivity extends SherlockFragmentActivity {
}
