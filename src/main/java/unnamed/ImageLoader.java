package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.mobclix.android.sdk.Mobclix;

/**
 * Loads the image at a URL on its own thread and hands it to the handler, which is told even when
 * loading failed.
 */
public class ImageLoader implements Runnable {
	private String imageUrl;
	private BitmapHandler handler;

	public ImageLoader(String url, BitmapHandler handler) {
		this.imageUrl = url;
		this.handler = handler;
	}

	public void run() {
		Bitmap bitmap = null;
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection)(new URL(imageUrl)).openConnection();
			if (Mobclix.y() != null)
				connection.setRequestProperty("User-Agent", Mobclix.y().s());
			InputStream in = connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		handler.setBitmap(bitmap);
		handler.sendEmptyMessage(0);
	}
}
