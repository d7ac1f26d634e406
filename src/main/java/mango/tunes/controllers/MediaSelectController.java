/*
 * Searches audio files in both the external and the internal MediaStore tables and returns one
 * MediaSelectItem per row. Search asks buildCursor for a cursor, stores it for GetCursor, and
 * copies the ID, title, album, artist and path from each row. buildCursor assembles a LIKE
 * selection whose ? arguments must stay in placeholder order, runs it against both stores, and
 * merges the results.
 */
package mango.tunes.controllers;

import android.database.Cursor;
import android.database.MergeCursor;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.Media;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import mango.tunes.app.MediaSelectItem;
import mango.tunes.soundfile.CheapSoundFile;

public class MediaSelectController {
	/**
	 * The last entry is the content URI in double quotes, which SQLite returns as a constant text
	 * column, so every row from this store carries the same value.
	 */
	private static final String[] INTERNAL_PROJECTION = { BaseColumns._ID,
		MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
		MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
		MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_ALARM,
		MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_MUSIC, 
		"\"" + MediaStore.Audio.Media.INTERNAL_CONTENT_URI + "\"" };
	private static final String[] EXTERNAL_PROJECTION = { BaseColumns._ID,
		MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
		MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
		MediaStore.Audio.Media.IS_RINGTONE, MediaStore.Audio.Media.IS_ALARM,
		MediaStore.Audio.Media.IS_NOTIFICATION, MediaStore.Audio.Media.IS_MUSIC,
		"\"" + MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "\"" };
	
	private Cursor cursor;
	private FragmentActivity activity;
	/**
	 * While false, buildCursor restricts paths to CheapSoundFile extensions; when true it matches
	 * any path.
	 */
	private boolean anyFileType;
	
	public MediaSelectController(FragmentActivity activity) {
		this.activity = activity;
	}
	
	public Cursor GetCursor() {
		return this.cursor;
	}
	
	/**
	 * Searches media store to see which files contain that string.
	 * @param filter text matched against title, artist and album
	 * @param selection custom selection, or null to build one
	 */
	public List<MediaSelectItem> Search(String filter, String selection) {
		List<MediaSelectItem> items = new ArrayList<MediaSelectItem>();
		// The new cursor replaces the stored one that GetCursor returns.
		cursor = buildCursor(filter, selection);
		
		if (cursor != null && !cursor.isClosed()) {
			
			if (cursor.moveToFirst()) {
				do {
					// Each item is built while the cursor sits on the current row, before
					// moveToNext advances it.
					MediaSelectItem item = new MediaSelectItem(cursor);
					
					item.SetMediaID(cursor.getString(cursor.getColumnIndexOrThrow(android.provider.BaseColumns._ID)));
					item.SetTitle(cursor.getString(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Audio.Media.TITLE)));
					item.SetAlbum(cursor.getString(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Audio.Media.ALBUM)));
					item.SetArtist(cursor.getString(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Audio.Media.ARTIST)));
					item.SetPath(cursor.getString(cursor.getColumnIndexOrThrow(android.provider.MediaStore.Audio.Media.DATA)));
					
					items.add(item);
				} while (cursor.moveToNext());
			}
		}
		
		return items;
	}
	
    private Cursor buildCursor(String filter, String selection) {
		String[] selectionArgs;
		List<String> selectionParts = new ArrayList<String>();
    	
		// A caller-supplied selection is used as it is, with no arguments added ahead of the
		// filter's.
		if (selection == null) {
			if (!anyFileType) {
				String base = "(";
				
				// Only pick up file types supported by CheapSoundFile:
				for (String extension :
						CheapSoundFile.getSupportedExtensions()) {
					selectionParts.add("%." + extension);
					
					// OR is added only before the second and later terms, since base holds just
					// "(" until the first term is appended.
					if (base.length() > 1) {
						base += " OR ";
					}
					
					base += "(_DATA LIKE ?)";
				}

				selection = base + ")";
				// Example with two extensions, say mp3 and wav: the selection becomes (((_DATA
				// LIKE ?) OR (_DATA LIKE ?))) AND (_DATA NOT LIKE ?), with the arguments %.mp3,
				// %.wav and %espeak-data/scratch% in that order.
				selection = "(" + selection + ") AND (_DATA NOT LIKE ?)";
				selectionParts.add("%espeak-data/scratch%"); // Don't want to list this path
			} else {
				// Match every file:
				selection = "(_DATA LIKE ?)";
				selectionParts.add("%");
			}
		}

		// The filter narrows a built or a caller-supplied selection; the latter holds no ?
		// placeholders. The filter is wrapped in %, so any % or _ inside it also acts as a
		// wildcard. The three copies fill the title, artist and album placeholders.
		if (filter != null && filter.length() > 0) {
			String filterWild = "%" + filter + "%";
			selection = "(" + selection + " AND "
					+ "((TITLE LIKE ?) OR (ARTIST LIKE ?) OR (ALBUM LIKE ?)))";
			selectionParts.add(filterWild);
			selectionParts.add(filterWild);
			selectionParts.add(filterWild);
		}

		// One argument array serves both queries, since both use the same selection and the same
		// column names.
		selectionArgs = selectionParts.toArray(new String[selectionParts.size()]);
		
		Cursor external = queryExternal(selection, selectionArgs);
		Cursor internal = queryInternal(selection, selectionArgs);
		

		// Rows from the external store come first, then the internal ones. Each part keeps its own
		// default sort order, so the merged result is not sorted as a whole.
		MergeCursor mergeCursor = new MergeCursor(new Cursor[]{external, internal});
		
		// Ties the merged cursor to the activity's lifecycle, as managedQuery already does for its
		// two parts.
		activity.startManagingCursor(mergeCursor);
		
		return mergeCursor;
	}

    private Cursor queryInternal(String selection, String[] selectionArgs) {
        return activity.managedQuery(Media.INTERNAL_CONTENT_URI,
                                    INTERNAL_PROJECTION,
                                    selection,
                                    selectionArgs,
                                    Media.DEFAULT_SORT_ORDER);
    }
    
    private Cursor queryExternal(String selection, String[] selectionArgs) {
        return activity.managedQuery(Media.EXTERNAL_CONTENT_URI,
                                    EXTERNAL_PROJECTION,
                                    selection,
                                    selectionArgs,
                                    Media.DEFAULT_SORT_ORDER);
    }
}
