/*
 * Yes/no dialog asking whether ads may be shown, laid out from the shared two-button layout with
 * the ads title and body. The constructor opens the app's default SharedPreferences and an Editor,
 * and exposes the Editor and a Handler as public fields. The Handler is created on the
 * constructing thread, so runnables posted to it run on that thread's Looper. Each button listener
 * is built with a reference to this dialog.
 */
package mango.tunes.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import mango.tunes.R;

import unnamed.AllowAdsYesListener;
import unnamed.AllowAdsNoListener;

public class AllowAdsChallengeDialog extends Dialog{

	protected SharedPreferences app_preferences;
	/**
	 * One Editor is made per dialog and kept, so edits made through it are held until a commit or
	 * apply on it.
	 */
	public SharedPreferences.Editor editor;
	private Activity activity;
	public Handler m_handler;
	
	public static Activity getActivity(AllowAdsChallengeDialog dialog) {
		return dialog.activity;
	}
	
	public AllowAdsChallengeDialog(Activity activity) {
		super(activity, R.style.mango_transparent_dialog);
        this.getWindow().getAttributes().windowAnimations = R.style.mango_dialog_animation;
        app_preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		editor = app_preferences.edit();
		this.activity = activity;
		m_handler = new Handler();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog_abstract_twobutton);

		((TextView)findViewById(R.id.alert_dialog_title)).setText(activity.getResources().getString(R.string.alert_title_allow_ads));
		((TextView)findViewById(R.id.alert_dialog_body)).setText(activity.getResources().getString(R.string.alert_text_allow_ads));
		((Button)findViewById(R.id.positive)).setOnClickListener(new AllowAdsYesListener(this, null));
		((Button)findViewById(R.id.negative)).setOnClickListener(new AllowAdsNoListener(this, null));
				
		// Allows ads every time the dialog is created, before either button is pressed. Just showing
		// it records the value. commit writes synchronously.
		editor.putBoolean("allow_ads_value", true);
		editor.commit();
	}
}
