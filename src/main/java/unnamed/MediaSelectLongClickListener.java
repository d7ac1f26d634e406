package unnamed;

import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

import mango.tunes.activities.MediaSelectFragmentActivity;
import mango.tunes.controllers.MediaSelectController;

/**
 * A long press on a media select row moves the controller's cursor to that row (the rows are
 * listed in cursor order) and asks whether to delete it.
 */
public class MediaSelectLongClickListener implements AdapterView.OnItemLongClickListener {

	final MediaSelectFragmentActivity activity;
	final MediaSelectController controller;

	public MediaSelectLongClickListener(MediaSelectFragmentActivity activity, MediaSelectController controller) {
		this.activity = activity;
		this.controller = controller;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Cursor cursor = controller.GetCursor();
		if (cursor == null || !cursor.moveToPosition(position))
			return false;
		activity.ConfirmDelete(cursor);
		return true;
	}
}
