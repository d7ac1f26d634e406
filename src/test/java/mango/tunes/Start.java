/*
 * Prepares the device, boots the launcher activity with native graphics, then reports and renders
 * what it shows. Before launch, Device.setUp runs first, then the media store and contacts are
 * installed, each sample file gets ShadowMediaPlayer info, and the server is started, so the
 * activity's first create and resume already find them. After launch, one recursive walk prints
 * the visible text of the activity's decor view and of each dialog still showing. The same decor
 * view is then drawn into a bitmap and written as a PNG.
 */
package mango.tunes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;
import standin.contacts.ContactsStandIn;
import standin.mediastore.MediaStoreStandIn;

import static org.junit.Assert.assertNotNull;

/**
 * The start (see README): launches the app through the manifest's launcher intent on the device's
 * part (storage, media store, contacts, media player info, the stand-in web server), prints the
 * texts the screen shows and saves a picture of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Device.setUp();
		Context app = RuntimeEnvironment.getApplication();
		MediaStoreStandIn.install(app);
		ContactsStandIn.install(app);
		// Each SAMPLES entry's first element is a file name under Device.SD_CARD; keying media
		// info by that path lets a player set to it report a 180000 ms (three minute) duration
		// with no preparation delay.
		for (String[] sample : MediaStoreStandIn.SAMPLES)
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(Device.SD_CARD, sample[0]).getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
		StandInServer.start();
		Activity home = launch();
		print("screen", home.getWindow().getDecorView());
		// ShadowDialog lists every dialog shown during the test, including ones since dismissed,
		// so isShowing keeps only those still on screen.
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog.isShowing())
				print("dialog", dialog.getWindow().getDecorView());
		View root = home.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so an unlaid-out root still gets a 1x1
		// bitmap instead of an exception.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, and the target folder must
		// already exist or this throws.
		FileOutputStream out = new FileOutputStream(new File("target/start.png"));
		// PNG is lossless, so the quality argument of 100 has no effect here.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("picture: target/start.png");
	}

	/** Resolves the launcher intent through the package manager and starts what it names. */
	static Activity launch() throws Exception {
		// Restricting the intent to the app's package keeps resolution to this app's own launcher
		// entry.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no launcher activity", info);
		// Naming the class makes the intent explicit, matching the activity built below.
		intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
		// setup drives the activity through create, start, resume and visible, so its views are
		// laid out before printing.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Depth first: an invisible or gone view is skipped together with its whole subtree, and any
	 * TextView subclass with non-empty text is printed.
	 */
	private static void print(String where, View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(where + ": " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(where, ((ViewGroup) view).getChildAt(i));
	}
}
