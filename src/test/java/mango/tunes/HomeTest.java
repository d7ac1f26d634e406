/*
 * Drives the start screen under Robolectric through Start.launch and checks what it shows or does:
 * the terms prompt and its accept and decline buttons, the toast when neither wifi nor mobile is
 * connected, the menu popup that the menu key toggles and its market links, and the dialog for
 * unmounted external storage. Each test calls Device.setUp first. Tests that go past the terms
 * prompt store accepted_terms as 1 in the default shared preferences before launching. The first
 * test shows that accepting the terms writes that same value.
 */
package mango.tunes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import mango.tunes.app.R;
import mango.tunes.view.dialog.TermsDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start screen's jobs, each through the real start (the launcher intent). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Application context from Robolectric, fetched again before each test and used for
	 * preferences, system services and resource strings.
	 */
	private Context context;

	@Before
	public void setUp() {
		Device.setUp();
		context = RuntimeEnvironment.getApplication();
	}

	/**
	 * Returns the first TermsDialog among all dialogs Robolectric recorded as shown, or null when
	 * none was shown, so a caller that dereferences the result fails with a NullPointerException
	 * if the prompt never appeared.
	 */
	private static Dialog terms() {
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof TermsDialog)
				return dialog;
		return null;
	}

	/**
	 * Stores the key and value that the first test expects the accept button to write; commit
	 * writes synchronously, so the flag is in place before Start.launch runs.
	 */
	private void acceptedTerms() {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("accepted_terms", 1).commit();
	}

	@Test
	public void firstStartShowsTermsAndAcceptLeavesHomeWithItsButtons() throws Exception {
		Activity home = Start.launch();
		Dialog terms = terms();
		assertTrue(terms.isShowing());
		// The accept button has the id yesLogout; the read below defaults to 0, so a missing key
		// fails the check just as a wrong value would.
		terms.findViewById(R.id.yesLogout).performClick();
		assertFalse(terms.isShowing());
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("accepted_terms", 0));
		// All five home buttons must be visible once the terms are accepted.
		for (int id : new int[] { R.id.nowPlaying, R.id.openLibrary, R.id.selectMedia, R.id.sleeperButton, R.id.search_launch_button })
			assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
		assertFalse(home.isFinishing());
	}

	@Test
	public void declineClosesTheApp() throws Exception {
		Activity home = Start.launch();
		// The decline button has the id noLogout; clicking it must finish the start activity.
		terms().findViewById(R.id.noLogout).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void noNetworkGivesTheToast() throws Exception {
		acceptedTerms();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Both network types are reported DISCONNECTED before launch, so the toast can only come
		// from the launch's own connectivity check.
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE })
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		Start.launch();
		assertEquals(context.getString(R.string.no_available_network_connection), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuKeyTogglesTheMenuAndRateOpensTheMarket() throws Exception {
		acceptedTerms();
		Activity home = Start.launch();
		// The latest popup window recorded by the application shadow is taken to be the menu
		// opened by this key press.
		home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(menu.isShowing());
		// Menu entries are found by their visible text rather than by ids; rate, scan, preferences
		// and more must all be present.
		View rate = find(menu.getContentView(), context.getString(R.string.rate_menu));
		assertNotNull(find(menu.getContentView(), context.getString(R.string.scan_menu)));
		assertNotNull(find(menu.getContentView(), context.getString(R.string.preferences_menu)));
		assertNotNull(find(menu.getContentView(), context.getString(R.string.more_menu)));
		rate.performClick();
		// Rate must start a market details intent for the app's package and close the popup.
		Intent market = shadowOf(home).getNextStartedActivity();
		assertEquals("market://details?id=mango.tunes.app", market.getDataString());
		assertFalse(menu.isShowing());
		home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(again.isShowing());
		find(again.getContentView(), context.getString(R.string.more_menu)).performClick();
		assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("market://search"));
		home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		PopupWindow third = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// A second menu key press while the menu is showing must close it, so the key toggles the
		// popup.
		home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(third.isShowing());
		// a device without a market app: rate leaves Home as it is
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// checkActivities(true) makes the shadow throw ActivityNotFoundException when no activity
		// resolves an intent, so this rate click checks that the failure does not finish Home.
		home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), context.getString(R.string.rate_menu)).performClick();
		assertFalse(home.isFinishing());
	}

	@Test
	public void storageNotMountedShowsTheDialogAndCloseFinishes() throws Exception {
		acceptedTerms();
		// Unmounted external storage must make the launch show a dialog whose textViewText holds
		// the not-mounted message.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		Activity home = Start.launch();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(context.getString(R.string.sd_card_not_mounted_message),
				((TextView) dialog.findViewById(R.id.textViewText)).getText().toString());
		dialog.findViewById(R.id.buttonClose).performClick();
		// The main looper is idled after the close click so that any work the click posts runs
		// before the finishing check.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	/**
	 * Depth-first search for a TextView whose text equals the string exactly; it returns the first
	 * match in child order, or null. Buttons extend TextView, so menu entries that are buttons
	 * match as well.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
