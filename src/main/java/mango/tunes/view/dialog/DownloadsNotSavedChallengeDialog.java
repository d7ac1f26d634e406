/*
 * Asks the user about downloads that are not saved, using the generic two-button layout with its
 * title and body taken from string resources. The activity passed in supplies those resources and
 * is exposed through getActivity. In onCreate the open and cancel listeners are attached, each
 * constructed with this dialog.
 */
package mango.tunes.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import mango.tunes.R;

import unnamed.DownloadsNotSavedCancelListener;
import unnamed.DownloadsNotSavedOpenListener;

public class DownloadsNotSavedChallengeDialog extends Dialog {
    private Activity activity;

    public static Activity getActivity(DownloadsNotSavedChallengeDialog dialog) {
        return dialog.activity;
    }

    public DownloadsNotSavedChallengeDialog(Activity activity) {
        // Every dialog in this package is built the same way: it uses the small transparent theme
        // and sets the dialog animation style on the window's layout parameters.
        super(activity, R.style.Theme_Small_Transparent);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.windowAnimations = R.style.DialogAnimation;
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_dialog_abstract_twobutton);

        ((TextView)findViewById(R.id.alert_dialog_title))
                .setText(activity.getResources().getString(R.string.downloads_not_saved_title));

        ((TextView)findViewById(R.id.alert_dialog_body))
                .setText(activity.getResources().getString(R.string.downloads_not_saved_body));

        ((Button)findViewById(R.id.positive)).setOnClickListener(new DownloadsNotSavedOpenListener(this, null));

        ((Button)findViewById(R.id.negative)).setOnClickListener(new DownloadsNotSavedCancelListener(this, null));
    }
}
