package mango.tunes.app;

import android.app.Activity;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;

/**
 * Small helpers shared by the screens.
 */
public class AppUtils {

	/** True when external storage is mounted read/write. */
	public static boolean CheckSDCard()
	{
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Makes a bitmap background tile again (it can lose its repeat mode). */
	public static void FixBackgroundRepeat(View view)
	{
		if (view == null)
			return;
		Drawable background = view.getBackground();
		if (background instanceof BitmapDrawable)
		{
			BitmapDrawable bitmap = (BitmapDrawable) background;
			bitmap.mutate();
			bitmap.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		}
	}

	/** Shows or hides the activity's progress view with the given animation. */
	public static void StartProgressBarAnimation(Activity activity, int visibility, Animation animation, int viewId)
	{
		View progress = activity.findViewById(viewId);
		if (progress == null)
			return;
		progress.setVisibility(visibility);
		if (visibility == View.VISIBLE && animation != null)
			progress.startAnimation(animation);
		else
			progress.clearAnimation();
	}
}
