package mango.tunes;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.file.Paths;

import mango.tunes.download.DownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's part for runs and tests: a named manufacturer, external storage mounted at one fixed
 * folder (target/sdcard, emptied each time), so that the paths the app keeps stay valid, and the
 * download service bound as the host would create it.
 */
public class Device {

	public static final File SD_CARD = new File("target/sdcard").getAbsoluteFile();

	public static void setUp() {
		ShadowBuild.setManufacturer("Mango");
		delete(SD_CARD);
		SD_CARD.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(Paths.get(SD_CARD.getPath()));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		Intent bind = new Intent("mango.tunes.app.BIND_DOWNLOAD_SERVICE_ACTION").setPackage(app.getPackageName());
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, DownloadService.class),
				Robolectric.setupService(DownloadService.class).onBind(bind));
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}
}
