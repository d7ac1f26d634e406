/*
 * Shows an about panel for the ringtone maker: onCreate sets its title from a string resource and
 * attaches a dismiss listener, constructed with this dialog, to the close view.
 */
package mango.tunes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import mango.tunes.R;

import unnamed.RingtoneMakerAboutDismissListener;

public class RingtoneMakerAboutDialog extends Dialog {

    private Context context;

    public RingtoneMakerAboutDialog(Context context) {
        super(context, R.style.Theme_Small_Transparent);
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.windowAnimations = R.style.DialogAnimation;
        // The context is kept only to reach the resources for the title in onCreate.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.alert_dialog_ringtonemaker_about);

        ((TextView)findViewById(R.id.alert_dialog_title)).setText(context.getResources().getString(R.string.ringtone_maker_about_title));

        ((ImageView)findViewById(R.id.close)).setOnClickListener(new RingtoneMakerAboutDismissListener(this, null));


    }
}
