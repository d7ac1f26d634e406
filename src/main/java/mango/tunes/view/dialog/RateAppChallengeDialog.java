/*
 * Asks the user to rate the app, using the generic two-button layout with its title and body taken
 * from string resources. onCreate attaches the market and exit listeners, each constructed with
 * this dialog. The preferences, editor and handler are public fields, so code holding the dialog
 * can use them directly.
 */
package mango.tunes.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import mango.tunes.R;

import unnamed.RateAppExitClickListener;
import unnamed.RateAppMarketClickListener;

public class RateAppChallengeDialog extends Dialog {

    private Activity activity;
    public SharedPreferences app_preferences;
    public SharedPreferences.Editor editor;
    public Handler m_handler;

    public static Activity getActivity(RateAppChallengeDialog dialog) {
        return dialog.activity;
    }

    public RateAppChallengeDialog(Activity activity) {
        super(activity, R.style.Theme_Small_Transparent);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.windowAnimations = R.style.DialogAnimation;
        app_preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // A single editor is created here and shared by every user of the dialog; its changes are
        // stored only after commit or apply is called on it.
        editor = app_preferences.edit();
        this.activity = activity;
        // m_handler binds to the looper of the constructing thread, so work posted to it runs on
        // that thread.
        m_handler = new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_abstract_twobutton);

        ((TextView)findViewById(R.id.alert_dialog_title))
                .setText(activity.getResources().getString(R.string.rate_app_title));

        ((TextView)findViewById(R.id.alert_dialog_body))
                .setText(activity.getResources().getString(R.string.rate_app_body));

        ((Button)findViewById(R.id.positive)).setOnClickListener(new RateAppMarketClickListener(this, null));

        ((Button)findViewById(R.id.negative)).setOnClickListener(new RateAppExitClickListener(this, null));
    }



}
