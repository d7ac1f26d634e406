/*
 * Binds each row of a users cursor to a twitter_user_row view, and loads the avatar from the file
 * InternalStorageHelper keeps for the row's screen name, falling back to the default user drawable
 * when there is none.
 */
package mango.tunes.twitter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import mango.tunes.R;
import mango.tunes.activities.PlayerFragmentActivity;
import mango.tunes.twitter.util.InternalStorageHelper;

/**
 * Lists Twitter users from the TwitterUsers provider: avatar, name, screen name and location.
 */
public class TwitterUserAdapter extends CursorAdapter {

	private final InternalStorageHelper m_helper;

	public TwitterUserAdapter(PlayerFragmentActivity activity, Cursor cursor) {
		super(activity, cursor);
		m_helper = new InternalStorageHelper(activity);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// The row is not attached here, because the list adds the returned view itself.
		return LayoutInflater.from(context).inflate(R.layout.twitter_user_row, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// The screen name is read once: it is shown with an @ prefix and is also the key of the
		// avatar file.
		String screenName = cursor.getString(cursor.getColumnIndex("user_screenname"));
		((TextView) view.findViewById(R.id.twitter_user_row_name)).setText(cursor.getString(cursor.getColumnIndex("name")));
		((TextView) view.findViewById(R.id.twitter_user_row_screenname)).setText("@" + screenName);
		((TextView) view.findViewById(R.id.twitter_user_row_location)).setText(cursor.getString(cursor.getColumnIndex("location")));
		ImageView avatar = (ImageView) view.findViewById(R.id.twitter_user_row_avatar);
		// readImage gives null when the file can't be read, so users with no saved avatar, like
		// rows with no screen name, get R.drawable.user.
		byte[] image = screenName == null ? null : m_helper.readImage(screenName);
		if (image != null)
			avatar.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
		else
			avatar.setImageResource(R.drawable.user);
	}
}
