package mango.tunes.activities;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.viewpagerindicator.TitlePageIndicator;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import mango.tunes.R;
import mango.tunes.adapters.ViewPagerAdapter;
import mango.tunes.app.MediaSelectItem;
import mango.tunes.fragments.AlarmsFragment;
import mango.tunes.fragments.RingtonesFragment;

import unnamed.CursorConfirmListener;
import unnamed.FinishDialogListener;
import unnamed.MediaSelectSearchWatcher;
import unnamed.NoOpDialogListener;

/**
 * Media select: tabs Ringtones and Alarms over the media store, a search box that filters both by
 * title, artist or album; a tapped item opens the ringtone maker, a long-pressed one can be
 * deleted.
 */
public class MediaSelectFragmentActivity extends BaseFragmentActivity {

	private RingtonesFragment m_ringtonesFragment;
	private AlarmsFragment m_alarmsFragment;
	private EditText m_searchInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_select);

		m_ringtonesFragment = new RingtonesFragment();
		m_alarmsFragment = new AlarmsFragment();
		Map<String, Fragment> fragments = new LinkedHashMap<String, Fragment>();
		fragments.put(getString(R.string.ringtone_editor_title_ringtones), m_ringtonesFragment);
		fragments.put(getString(R.string.ringtone_editor_title_alarms), m_alarmsFragment);

		ViewPager pager = (ViewPager)findViewById(R.id.media_select_pager);
		pager.setAdapter(new ViewPagerAdapter(fragments, getSupportFragmentManager()));
		((TitlePageIndicator)findViewById(R.id.media_select_indicator)).setViewPager(pager);

		m_searchInput = (EditText)findViewById(R.id.media_select_search);
		m_searchInput.addTextChangedListener(new MediaSelectSearchWatcher(this));
	}

	/**
	 * Filters both lists by the search box's text.
	 */
	public void Search() {
		String filter = m_searchInput.getText().toString();
		m_ringtonesFragment.Search(filter);
		m_alarmsFragment.Search(filter);
	}

	/**
	 * Opens the ringtone maker on the item's file, as the track dialog's "edit as ringtone" does.
	 */
	public void RunEditor(MediaSelectItem item) {
		Intent intent = new Intent(Intent.ACTION_EDIT, Uri.parse(item.GetPath()));
		intent.setClassName("mango.tunes.app", "mango.tunes.activities.RingtoneMakerActivity");
		startActivityForResult(intent, 1);
	}

	/**
	 * Asks whether to delete the media on the cursor's current row.
	 */
	public void ConfirmDelete(Cursor cursor) {
		new AlertDialog.Builder(this)
			.setTitle(R.string.ringtone_maker_delete_audio)
			.setMessage(R.string.ringtone_maker_confirm_delete)
			.setPositiveButton(R.string.ringtone_maker_context_menu_delete, new CursorConfirmListener(this, cursor))
			.setNegativeButton(R.string.ringtone_maker_file_save_button_cancel, new NoOpDialogListener(this))
			.show();
	}

	/**
	 * Deletes the file of the cursor's current row and its row in the media store volume named by
	 * the row's last column, then lists again.
	 */
	public static void handleCursor(MediaSelectFragmentActivity activity, Cursor cursor) {
		String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
		long id = cursor.getLong(cursor.getColumnIndexOrThrow(BaseColumns._ID));
		Uri volume = Uri.parse(cursor.getString(cursor.getColumnCount() - 1));

		if (!new File(path).delete()) {
			new AlertDialog.Builder(activity)
				.setTitle(R.string.ringtone_maker_delete_audio)
				.setMessage(R.string.ringtone_maker_delete_failed)
				.setPositiveButton(android.R.string.ok, new FinishDialogListener(activity))
				.setCancelable(false)
				.show();
			return;
		}

		activity.getContentResolver().delete(ContentUris.withAppendedId(volume, id), null, null);
		activity.Search();
	}
}
