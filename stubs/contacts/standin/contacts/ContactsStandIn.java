/*
 * Stand-in for the device's contacts provider (authority com.android.contacts; the host has none):
 * a small catalogue of contacts in an in-memory database, answering the contacts list query
 * (_id, display_name, custom_ringtone, starred) and the update of one contact's custom_ringtone.
 * Runs and tests register it with install(context).
 */
package standin.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class ContactsStandIn extends ContentProvider {

	public static final String AUTHORITY = "com.android.contacts";

	private static final String[][] CATALOGUE = { { "Alice Archer", "1" }, { "Bob Baker", "0" }, { "Carol Cooper", "0" } };

	private SQLiteDatabase db;

	/** Registers the stand-in with the host (Robolectric, on the test class path). */
	public static ContactsStandIn install(Context context) {
		try {
			// Robolectric is on the tests' class path only
			return (ContactsStandIn) Class.forName("org.robolectric.Robolectric")
					.getMethod("setupContentProvider", Class.class, String.class)
					.invoke(null, ContactsStandIn.class, AUTHORITY);
		} catch (Exception e) {
			throw new IllegalStateException("cannot register the contacts stand-in", e);
		}
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT, custom_ringtone TEXT, starred INTEGER)");
		for (String[] contact : CATALOGUE)
			db.execSQL("INSERT INTO contacts (display_name, starred) VALUES (?, ?)", contact);
		return true;
	}

	/** content://com.android.contacts/contacts or .../contacts/ID: the id is added as the last argument. */
	private static boolean byId(Uri uri) {
		if (!"contacts".equals(uri.getPathSegments().get(0)))
			throw new IllegalArgumentException("unknown uri " + uri);
		return uri.getPathSegments().size() > 1;
	}

	private static String where(Uri uri, String selection) {
		if (!byId(uri))
			return selection;
		return selection == null ? "_id = ?" : "(" + selection + ") AND _id = ?";
	}

	private static String[] args(Uri uri, String[] selectionArgs) {
		if (!byId(uri))
			return selectionArgs;
		int n = selectionArgs == null ? 0 : selectionArgs.length;
		String[] args = new String[n + 1];
		if (n > 0)
			System.arraycopy(selectionArgs, 0, args, 0, n);
		args[n] = uri.getLastPathSegment();
		return args;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = db.query("contacts", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = db.update("contacts", values, where(uri, selection), args(uri, selectionArgs));
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
