/*
 * Finishes the browser activity when the dialog this listener is attached to is cancelled.
 */
package unnamed;

import android.content.DialogInterface;

import com.mobclix.android.sdk.MobclixBrowserActivity;

public class BrowserCancelListener implements DialogInterface.OnCancelListener{
	final MobclixBrowserActivity activity;
	public BrowserCancelListener(MobclixBrowserActivity activity){
		this.activity = activity;
	}
	public void onCancel(DialogInterface dialog){
		this.activity.finish();
    }
}
