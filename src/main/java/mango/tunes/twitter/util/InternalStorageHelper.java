package mango.tunes.twitter.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the Twitter users' avatars in the app's internal storage, one file per screen name.
 */
public class InternalStorageHelper {

	private final Context context;

	public InternalStorageHelper(Context context) {
		this.context = context;
	}

	private static String fileName(String screenName) {
		return "avatar_" + screenName;
	}

	/** The saved avatar of the user, or null. */
	public byte[] readImage(String screenName) {
		try {
			FileInputStream in = context.openFileInput(fileName(screenName));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}

	public void writeImage(String screenName, byte[] image) throws IOException {
		FileOutputStream out = context.openFileOutput(fileName(screenName), Context.MODE_PRIVATE);
		out.write(image);
		out.close();
	}
}
