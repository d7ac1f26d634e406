/*
 * Builds and posts the download status-bar notifications: one ongoing notification that shows
 * summed progress for a list of downloads, plus per-track completion notices that may also
 * vibrate. All state is static and shared by every caller: a lazily cached NotificationManager,
 * the last ongoing notification, and the time of the last progress redraw. PushOngoingNotification
 * must run before UpdateNotification, because the update redraws the stored ongoing notification.
 * CancelNotification removes that notification by its fixed id.
 */
package mango.tunes.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.util.List;

import mango.tunes.R;

public class DownloadUtils {

    /**
     * Fixed id of the ongoing notification; posting again with it replaces the old one, and
     * CancelNotification removes it.
     */
    public static int DOWNLOAD_NOTIFICATION = 0;
    /**
     * Base for completion ids, which PushOneTimeNotification offsets by the queue size.
     */
    public static int DOWNLOAD_NOTIFICATION_SUCCESS_START = 4;
    private static NotificationManager notificationManager;
    private static Notification ongoingNotification;
    /**
     * Starts at 0, so the first UpdateNotification call always passes the throttle.
     */
    private static long lastUpdateTime;

    public static void PushOngoingNotification(Context context, Intent intent, Track track) {

        // Any exception in building or posting is caught and dropped, so the caller is not told
        // when no notification appears.
        try {
            SetNotificationManager(context);

            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
            ongoingNotification = new Notification(R.drawable.ic_statusbar, String.format(context.getResources().getString(R.string.notification_title_download_start), track.GetTitle()),
                    System.currentTimeMillis());
            // FLAG_ONGOING_EVENT keeps the notification in place until it is cancelled by its id.
            ongoingNotification.flags |= Notification.FLAG_ONGOING_EVENT;
            ongoingNotification.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_download);
            ongoingNotification.contentIntent = contentIntent;
            ongoingNotification.contentView.setImageViewResource(R.id.notification_list_image_container, R.drawable.ic_download_ongoing);
            ongoingNotification.contentView.setTextViewText(R.id.notification_list_item_title, context.getResources().getString(R.string.now_downloading));
            notificationManager.notify(DOWNLOAD_NOTIFICATION, ongoingNotification);
        } catch (Exception e) {

        }
    }

    /**
     * Posts a completion notification and vibrates if the preference allows it. The stored ongoing
     * notification is left as it is. There is no try/catch here, so exceptions reach the caller.
     */
    public static void PushOneTimeNotification(Context context, Intent intent, Track currentTrack, int downloadQueueSize) {

        SetNotificationManager(context);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
        Notification notification = new Notification(R.drawable.ic_next_episode,
                context.getResources().getString(R.string.notification_title_download_successful), System.currentTimeMillis());
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_one_time);
        notification.contentIntent = contentIntent;
        notification.contentView.setImageViewResource(R.id.notification_list_item_image, R.drawable.ic_next_episode);
        notification.contentView.setTextViewText(R.id.notification_list_item_title, currentTrack.GetArtist() + " - " + currentTrack.GetTitle());

        // With a queue size of 2 the id is 4 + 2 = 6. Notices posted at different queue sizes sit
        // side by side, while a later one posted at the same size replaces the earlier one.
        notificationManager.notify(DOWNLOAD_NOTIFICATION_SUCCESS_START + downloadQueueSize, notification);

        if (CanVibrate(context)) {
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(300);
        }
    }

    public static boolean CanVibrate(Context context) {
        // Reads the completion preference; when it has never been set, the default of true allows
        // vibration.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getResources().getString(R.string.download_successfull_notify_key), true);
    }

    public static NotificationManager GetNotificationMananager() {
        return notificationManager;
    }

    public static void SetNotificationManager(Context context) {
        // Only the first context's service is cached; later calls with other contexts keep that
        // manager.
        if (notificationManager == null)
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static void CancelNotification() {

        // Before any notification has been pushed, the manager is null and this does nothing.
        // Completion notices are not cancelled here.
        if (notificationManager != null)
            notificationManager.cancel(DOWNLOAD_NOTIFICATION);
    }

    public static void UpdateNotification(List<Download> downloadList) {

        int totalDownloadProgress = 0;
        int totalDownloadLength = 0;

        // Example: tracks with lengths 100 and 300 and progress 50 and 150 give a bar maximum of
        // 400 and a progress of 200.
        for (int i = 0; i < downloadList.size(); i++) {
            totalDownloadLength += downloadList.get(i).GetTrack().GetLengthInt();
            totalDownloadProgress += downloadList.get(i).GetTrack().GetDownloadProgress();
        }

        long now = System.currentTimeMillis();

        // Throttle updates to at most one every two seconds.
        if ((now - lastUpdateTime) > 2000) {
            // Only the stored RemoteViews is changed and then reposted under the ongoing id, so it
            // must already exist from PushOngoingNotification.
            ongoingNotification.contentView.setProgressBar(R.id.notification_list_item_progress, totalDownloadLength, totalDownloadProgress, false);
            notificationManager.notify(DownloadUtils.DOWNLOAD_NOTIFICATION, ongoingNotification);
            lastUpdateTime = now;
        }
    }

    public static Parcelable[] convert(List<Track> tracks) {
        Parcelable[] parcelables = new Parcelable[tracks.size()];
        // The array is filled from the end, but each track keeps its own index. An empty list
        // gives an empty array.
        for (int i = tracks.size() - 1; i >= 0; --i) {
            parcelables[i] = tracks.get(i);
        }
        return parcelables;
    }
}
