/*
 * Finishes the browser activity when the close button created in `BrowserLayout`'s minimal mode is
 * clicked.
 */
package unnamed;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final BrowserLayout layout;
    CloseClickListener(BrowserLayout layout) {
    	super();
    	this.layout = layout;
    }

    public void onClick(View v) {
    	this.layout.activity.finish();
    }
}
