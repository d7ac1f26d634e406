package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import mango.tunes.activities.MediaSelectFragmentActivity;

/**
 * Lists the media select tabs again on every change of the search box.
 */
public class MediaSelectSearchWatcher implements TextWatcher {

	final MediaSelectFragmentActivity activity;

	public MediaSelectSearchWatcher(MediaSelectFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) { }

	@Override
	public void afterTextChanged(Editable s) {
		activity.Search();
	}
}
