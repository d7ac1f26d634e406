/*
 * Timer task that checks on each run whether the app's package owns the top running task and
 * passes the result to `Mobclix.a(mobclix, boolean)`.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Service;

import com.mobclix.android.sdk.Mobclix;

import java.util.TimerTask;

public class ForegroundPoller extends TimerTask {
    final Mobclix mobclix;
    private ForegroundPoller(Mobclix mobclix) {
        this.mobclix = mobclix;
    }

    // entry point for other classes; the second argument is ignored
    public ForegroundPoller(Mobclix mobclix, ForegroundPoller ignored) {
        this(mobclix);
    }

    public synchronized void run() {
        Mobclix.a(mobclix, isAppInForeground());
    }

    /**
     * Returns false when the check throws, for example when the task list is empty, so a failed
     * check counts as background.
     */
    public boolean isAppInForeground() {
        boolean inForeground = false;
        try{
            ActivityManager activityManager = (ActivityManager)Mobclix.b(mobclix).getSystemService( Service.ACTIVITY_SERVICE );
            inForeground = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName().equals(Mobclix.b(mobclix).getPackageName());
        }catch(Exception e){}
		return inForeground;
	}
}
