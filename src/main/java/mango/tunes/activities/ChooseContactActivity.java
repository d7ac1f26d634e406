/*
 * Lists the device's contacts, starred ones first and then by name, and gives the tapped contact
 * the intent's data URI as its custom ringtone. onCreate queries the contacts and binds them to
 * the list through a SimpleCursorAdapter. ContactItemClickListener passes the tapped position to
 * selectContact, which reads that row from the adapter's cursor, updates the contact and finishes
 * with RESULT_OK.
 */
package mango.tunes.activities;

import android.app.ListActivity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import mango.tunes.R;

import unnamed.ContactItemClickListener;
import unnamed.ContactViewBinder;

/**
 * Started with ACTION_EDIT and a track's content URI: lists the contacts (starred first) and gives
 * the tapped one the track as its ringtone.
 */
public class ChooseContactActivity extends ListActivity {

	private SimpleCursorAdapter m_adapter;
	private Uri m_ringtoneUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_contact);
		setTitle(R.string.ringtone_maker_choose_contact_title);
		// Kept as given; selectContact stores its string form in the contact's custom ringtone
		// column.
		m_ringtoneUri = getIntent().getData();

		// managedQuery ties the cursor's life to this activity, and this sort order is the row
		// order that list positions index into.
		Cursor cursor = managedQuery(Contacts.CONTENT_URI,
				new String[] { Contacts._ID, Contacts.CUSTOM_RINGTONE, Contacts.DISPLAY_NAME, Contacts.STARRED },
				null, null, Contacts.STARRED + " DESC, " + Contacts.DISPLAY_NAME + " ASC");
		m_adapter = new SimpleCursorAdapter(this, R.layout.choose_contact_row, cursor,
				new String[] { Contacts.CUSTOM_RINGTONE, Contacts.STARRED, Contacts.DISPLAY_NAME },
				new int[] { R.id.choose_contact_row_ringtone, R.id.choose_contact_row_starred, R.id.choose_contact_row_name });
		m_adapter.setViewBinder(new ContactViewBinder(this));
		setListAdapter(m_adapter);
		getListView().setOnItemClickListener(new ContactItemClickListener(this));
	}

	/**
	 * Sets the ringtone of the contact at position and finishes.
	 */
	public static void selectContact(ChooseContactActivity activity, int position) {
		Cursor cursor = activity.m_adapter.getCursor();
		// The list shows the cursor's rows in order, so the tapped position is the cursor row to
		// read.
		cursor.moveToPosition(position);
		String contactId = cursor.getString(cursor.getColumnIndexOrThrow(Contacts._ID));
		String name = cursor.getString(cursor.getColumnIndexOrThrow(Contacts.DISPLAY_NAME));

		ContentValues values = new ContentValues();
		values.put(Contacts.CUSTOM_RINGTONE, activity.m_ringtoneUri.toString());
		activity.getContentResolver().update(Uri.withAppendedPath(Contacts.CONTENT_URI, contactId), values, null, null);

		Toast.makeText(activity, activity.getString(R.string.set_as_dialog_contact_set, name), Toast.LENGTH_SHORT).show();
		activity.setResult(RESULT_OK);
		activity.finish();
	}
}
