/*
 * Background service that holds the shared download container and listener list, hands out a
 * DownloadApi binder for one specific bind action, and reacts to the intents Download sends: a
 * downloading track posts the ongoing notification, and a track list with nothing left downloading
 * cancels it.
 */
package mango.tunes.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import mango.tunes.activities.DownloadActivity;

import unnamed.DownloadApiBinder;

public class DownloadService extends Service {

    private Service service = this;
    private final Object lock = new Object();
    private DownloadContainer downloadContainer = new DownloadContainer();
    private List<DownloadListener> listeners = new ArrayList<DownloadListener>();
    private DownloadApi.Stub binder = new DownloadApiBinder(this);

    // Getters for private variables
    public static Service getService(DownloadService instance) { return instance.service; }
    /**
     * Static accessors take the instance as a parameter; exposing the lock lets code outside the
     * class synchronize on the same monitor.
     */
    public static Object getLock(DownloadService instance) { return instance.lock; }
    public static DownloadContainer getDownloadContainer(DownloadService instance) { return instance.downloadContainer; }
    public static List getListeners(DownloadService instance) { return instance.listeners; }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY lets the system recreate the service after it is killed, and the intent may
        // then be null, which both action checks allow for.
        if(intent != null && intent.getAction() != null && intent.getAction().equals("mango.tunes.app.TRACK_DOWNLOADED_ACTION")) {
            Parcelable[] tracks = intent.getParcelableArrayExtra("Tracks");
            if(tracks != null) {
                boolean downCompleted = true;
                for(int i = 0; i < tracks.length; i++) {
                    // Any track still in DOWNLOADING keeps the notification; an empty array counts
                    // as all done and cancels it.
                    if(((Track)tracks[i]).GetState() == Download.STATE.DOWNLOAD_DOWNLOADING) {
                        downCompleted = false;
                        break;
                    }
                }

                if(downCompleted)
                    DownloadUtils.CancelNotification();
            }

            return START_STICKY;
        }

        if(intent != null && intent.getAction() != null && intent.getAction().equals("mango.tunes.app.TRACK_DOWNLOADING_ACTION")) {
            Track track = intent.getParcelableExtra("Track");

            DownloadUtils.PushOngoingNotification(this, new Intent(this, DownloadActivity.class), track);
        }

        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Any other action gets null, so that bind does not receive this service's API.
        return "mango.tunes.app.BIND_DOWNLOAD_SERVICE_ACTION".equals(intent.getAction()) ? binder : null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
