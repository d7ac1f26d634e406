package mango.tunes.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.TextView;

import unnamed.AllowAdsYesListener;
import unnamed.AllowAdsNoListener;

public class AllowAdsChallengeDialog extends Dialog{

	protected SharedPreferences app_preferences;
	public SharedPreferences.Editor editor;
	private Activity activity;
	public Handler m_handler;
	
	public static Activity getActivity(AllowAdsChallengeDialog dialog) {
		return dialog.activity;
	}
	
	public AllowAdsChallengeDialog(Activity activity) {
		super(activity, 2131558499);
        this.getWindow().getAttributes().windowAnimations = 2131558502;
        app_preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		editor = app_preferences.edit();
		this.activity = activity;
		// The Handler binds to the constructing thread's Looper. It must be built on a thread that
		// has one, usually the main thread.
		m_handler = new Handler();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903063);

		((TextView)findViewById(2131230989)).setText(activity.getResources().getString(2131624062));
		((TextView)findViewById(2131230988)).setText(activity.getResources().getString(2131624071));
		((Button)findViewById(2131230755)).setOnClickListener(new AllowAdsYesListener(this, null));
		((Button)findViewById(2131230756)).setOnClickListener(new AllowAdsNoListener(this, null));
				
		// Allows ads every time the dialog is created, before either button is pressed. Just showing
		// it records the value. commit writes synchronously.
		editor.putBoolean("allow_ads_value", true);
		editor.commit();
	}
}
